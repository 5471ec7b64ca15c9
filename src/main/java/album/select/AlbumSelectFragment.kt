package album.select

import androidx.fragment.app.Fragment

open class AlbumSelectFragment : Fragment()
