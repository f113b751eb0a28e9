/*
 * Wraps the one-click login SDK behind one shared instance. prefetchMobile starts the number
 * prefetch, and its callback stores the outcome in loginModel and posts it to modelLiveData, so
 * observers are told and later callers can read it at once through getLoginModel.
 * startOnePassLogin and quitAuthPage pass straight to the SDK singleton.
 */
package com.privavik.pwd.manager.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * One-click login with the device's mobile number: prefetches the number, then asks the carrier
 * for a token that the login check takes.
 */
class OneClickLogin private constructor() {

    /**
     * The defaults mean no successful prefetch, which is what getLoginModel returns before any
     * callback and after clearCache.
     */
    class LoginModel(val isPrefetchResult: Boolean = false, val msg: String = "")

    private val modelLiveData = MutableLiveData<LoginModel>()
    private var loginModel = LoginModel()

    fun getModelLiveData(): LiveData<LoginModel> = modelLiveData

    fun getLoginModel(): LoginModel = loginModel

    fun prefetchMobile() {
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(token: String, mobileNumber: String) = publish(LoginModel(true))

            override fun onGetMobileNumberError(token: String, msg: String) = publish(LoginModel(false, msg))
        })
    }

    /**
     * loginModel is written before posting, so it already holds the new model when observers run;
     * postValue can be called from any thread the SDK calls back on.
     */
    private fun publish(model: LoginModel) {
        loginModel = model
        modelLiveData.postValue(model)
    }

    fun startOnePassLogin(listener: QuickLoginTokenListener) {
        QuickLogin.getInstance().onePass(listener)
    }

    fun quitAuthPage() {
        QuickLogin.getInstance().quitActivity()
    }

    /**
     * Only the stored model is reset; modelLiveData keeps its last value and observers are not
     * told.
     */
    fun clearCache() {
        loginModel = LoginModel()
    }

    companion object {
        private val instance = OneClickLogin()

        @JvmStatic
        fun getInstance(): OneClickLogin = instance
    }
}
