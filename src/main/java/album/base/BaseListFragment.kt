package album.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * A fragment of the album whose view comes from its view binder: the binder inflates the view,
 * finds its views once it exists and is released with it.
 */
abstract class BaseListFragment : Fragment() {
    private var binder: ViewBinder? = null

    abstract fun getBinder(): ViewBinder

    /** The owner the list rows observe with. */
    abstract fun getLifecycleOwner(): LifecycleOwner

    abstract fun initViews()

    abstract fun initData()

    fun currentBinder(): ViewBinder = binder ?: getBinder().also { binder = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = getBinder()
        binder = created
        return created.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentBinder().onViewCreated(view)
        initViews()
        initData()
    }

    override fun onDestroyView() {
        binder?.release()
        binder = null
        super.onDestroyView()
    }
}
