package com.privavik.pwd.manager.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The policy pages' WebView: JavaScript on, and a listener for the end of each page load.
 */
class PolicyWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    init {
        @Suppress("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        webViewClient = object : WebViewClient() {
            // Replaces any WebViewClient set earlier; the listener runs at the end of every page
            // load, not only the first.
            override fun onPageFinished(view: WebView, url: String) = listener()
        }
    }
}
