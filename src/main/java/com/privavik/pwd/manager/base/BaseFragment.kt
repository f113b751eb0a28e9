/*
 * initView runs from onViewCreated each time a view is made, while onLazyLoad runs once per
 * fragment instance, at its first onResume. Pages that call registerEventBus are unregistered in
 * onDestroy. The tip methods forward to the host activity, which must be a BaseActivity or the
 * cast throws.
 */
package com.privavik.pwd.manager.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * Base of the main screen's pages: inflates getLayoutId, runs initView once the view exists and
 * onLazyLoad the first time the page is resumed.
 */
abstract class BaseFragment : Fragment() {

    protected val mContext: Context get() = requireContext()
    /**
     * Never reset, even when the view is recreated, so onLazyLoad does not run twice for the same
     * instance.
     */
    private var lazyLoaded = false

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected open fun onLazyLoad() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    protected fun registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun showSuccessTip(view: View, msg: String) = (requireActivity() as BaseActivity).showSuccessTip(view, msg)

    fun showErrorTip(view: View, msg: String) = (requireActivity() as BaseActivity).showErrorTip(view, msg)
}
