/*
 * Holds an IWXAPI that init creates and registers with the app id; getInstance throws until init
 * has run. login builds an auth request and calls onFailure only when WeChat is missing or the
 * request can't be sent. onSuccess and onCancel are never called in this class.
 */
package com.privavik.pwd.manager.account

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sign-in through the WeChat app: sends the auth request; without WeChat on the device the
 * callback hears a failure at once.
 */
class WeChatAuth private constructor(private val api: IWXAPI) {

    interface WeChatAuthCallback {
        fun onSuccess(code: String)
        fun onFailure()
        fun onCancel()
    }

    fun login(callback: WeChatAuthCallback) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        // isWXAppInstalled is checked first, so sendReq is not tried without WeChat; when the
        // request is sent, the callback hears nothing here.
        if (!api.isWXAppInstalled || !api.sendReq(req)) {
            callback.onFailure()
        }
    }

    companion object {
        private var instance: WeChatAuth? = null

        @JvmStatic
        fun init(context: Context, appId: String) {
            val api = WXAPIFactory.createWXAPI(context, appId, true)
            api.registerApp(appId)
            instance = WeChatAuth(api)
        }

        @JvmStatic
        fun getInstance(): WeChatAuth = instance!!
    }
}
