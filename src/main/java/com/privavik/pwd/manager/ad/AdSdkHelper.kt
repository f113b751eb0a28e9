package com.privavik.pwd.manager.ad

import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.util.SpUtils

/**
 * The personalised-ads notice and the user's choice, kept across starts.
 */
object AdSdkHelper {
    private const val KEY_PERSONAL_ADS = "personalAds"

    private fun prefs() = SpUtils(App.getContext(), "AdConfig")

    // no ad service is built in to turn the notice off, so it always shows
    fun opNoticeState(): Boolean = true

    /**
     * Personalised ads count as on until the user turns them off; the choice is kept in the
     * AdConfig preferences.
     */
    fun isAdNoticeOpen(): Boolean = prefs().get(KEY_PERSONAL_ADS, true)

    fun setPersonalAds(open: Boolean) {
        prefs().put(KEY_PERSONAL_ADS, open)
    }
}
