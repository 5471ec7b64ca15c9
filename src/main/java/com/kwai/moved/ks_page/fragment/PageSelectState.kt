/*
 * Holds a selected flag as a subject that starts true and replays its latest value.
 */
package com.kwai.moved.ks_page.fragment

import io.reactivex.subjects.BehaviorSubject

class PageSelectState {

    @JvmField
    val selectedState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
}
