package ui

import androidx.fragment.app.Fragment

open class AlbumHomeFragment : Fragment()
