package com.privavik.pwd.manager.ad

import com.privavik.pwd.manager.base.BaseFragment

/**
 * A page that may show an ad before an action; as in AdActivity, the ad ends at once.
 */
abstract class AdFragment : BaseFragment() {

    fun showAd() {
        onAdDismissed()
    }

    /**
     * Runs synchronously inside showAd; override it to continue the action.
     */
    open fun onAdDismissed() {
    }
}
