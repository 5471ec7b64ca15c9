/*
 * Declares one callback, onLayoutInit, with no arguments and no result.
 */
package com.velbeno.gifshow.live.presenter.comment.listeners

interface ILayoutInitListener {
    fun onLayoutInit()
}
