/*
 * LiveData observer that reports the page at index as loaded each time the value turns true; false
 * is ignored.
 */
package ui

import androidx.lifecycle.Observer

class LoadFinishObserver<T>(val index: Int, val fragment: AlbumGridFragment) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val loadFinish = value as Boolean
        if (loadFinish) {
            fragment.onPageLoaded(index)
        }
    }
}
