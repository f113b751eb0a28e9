package com.privavik.pwd.manager

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.privavik.pwd.manager.account.ServiceConfig
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.litepal.LitePal
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

/**
 * The application: sets up the database, the account server's base URL, the customer-service
 * setting and the update checker before any screen starts.
 */
class App : Application() {

    /**
     * instance is assigned before anything else runs, because getInstance and getContext read a
     * lateinit field and throw until it is set.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        LitePal.initialize(this)
        RxHttp.setBaseUrl(getString(R.string.base_url))
        ServiceConfig.init(this)
        UpdateAppUtils.init(this)
        // a request that fails with nobody listening (no network, screen gone) is only logged
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    }

    /**
     * The clip's label is the app name; the text goes to the system clipboard as plain text.
     */
    fun copyText(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Application = instance
    }
}
