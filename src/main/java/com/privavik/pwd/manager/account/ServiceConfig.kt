package com.privavik.pwd.manager.account

import android.content.Context
import com.privavik.pwd.manager.R

/**
 * Customer-service settings that ship with the app, and the texts for sign-in error codes.
 */
object ServiceConfig {
    var initialized = false
        private set
    var kefuQq = ""
        private set

    fun init(context: Context) {
        kefuQq = context.getString(R.string.kefu_qq)
        // initialized is true only when the kefu_qq resource is non-empty, and stays false until
        // init runs.
        initialized = kefuQq.isNotEmpty()
    }

    fun getErrorMessage(statusCode: Int): String = "错误码：$statusCode"
}
