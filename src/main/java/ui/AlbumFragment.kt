package ui

import androidx.fragment.app.Fragment

open class AlbumFragment : Fragment()
