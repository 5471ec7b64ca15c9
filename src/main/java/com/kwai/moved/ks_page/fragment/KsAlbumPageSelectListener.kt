/*
 * Declares two callbacks, one for when a page is selected and one for when it is unselected.
 */
package com.kwai.moved.ks_page.fragment

interface KsAlbumPageSelectListener {
    fun onPageSelect()
    fun onPageUnSelect()
}
