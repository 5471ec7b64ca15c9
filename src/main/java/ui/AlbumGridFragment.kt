package ui

import androidx.fragment.app.Fragment

open class AlbumGridFragment : Fragment()
