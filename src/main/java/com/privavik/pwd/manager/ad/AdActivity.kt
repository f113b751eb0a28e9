package com.privavik.pwd.manager.ad

import com.privavik.pwd.manager.base.BaseActivity

/**
 * A screen that may show an ad before an action. No ad SDK is built in: the ad ends at once and
 * the action goes on in onAdDismissed.
 */
abstract class AdActivity : BaseActivity() {

    fun showAd() {
        onAdDismissed()
    }

    fun showAdOnce(tag: String) {
        onAdDismissed()
    }

    /**
     * Called synchronously from showAd, before showAd returns. Override it to continue the action.
     */
    open fun onAdDismissed() {
    }
}
