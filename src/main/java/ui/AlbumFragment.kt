package ui

import androidx.fragment.app.Fragment

open class AlbumFragment : Fragment() {
    /** A grid page has jumped to a previewed item and its rows are in place. */
    open fun onDataReady() {
    }
}
