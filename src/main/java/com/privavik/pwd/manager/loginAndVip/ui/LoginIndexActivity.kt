/*
 * Login screen that offers Huawei account, WeChat and one-tap carrier number sign-in, and sends
 * every path into one register-or-login server call. Each path first requires the privacy toggle
 * to be selected. It then gets an identity and passes a nickname, username, password and loginType
 * ("4" Huawei, "2" WeChat, "5" phone) to registerAccount, which falls back to loginWithPassword
 * when the server answers code 1. prefetchState is fed by the OneClickLogin LiveData and gates the
 * one-tap button, and resetLoginState rearms it after failures. On success the user is stored in
 * UserManager, VipActivity opens if the screen was reached from a purchase by a non-VIP account,
 * and the screen finishes.
 */
package com.privavik.pwd.manager.loginAndVip.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.HashUtils
import com.privavik.pwd.manager.account.OneClickLogin
import com.privavik.pwd.manager.account.ServiceConfig
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.account.WeChatAuth
import com.privavik.pwd.manager.activity.PrivacyActivity
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.loginAndVip.model.ApiModel
import com.privavik.pwd.manager.loginAndVip.model.MobileLoginCheckModel
import com.privavik.pwd.manager.loginAndVip.wechatpay.WechatLoginModel
import com.privavik.pwd.manager.loginAndVip.wechatpay.WechatUserInfo
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.rxjava.rxlife.RxLife
import com.sdk.Unicorn.base.module.manager.SDKManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap
import java.util.UUID

import kotlinx.android.synthetic.main.activity_login_index.*

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

/**
 * 功能：登录页面
 */
class LoginIndexActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login_index
    }

    /**
     * Launches the interactive Huawei sign-in when silent sign-in fails; its callback parses the
     * returned intent into an AuthAccount.
     */
    private lateinit var mHuaweiLogin: ActivityResultLauncher<Intent>
    /**
     * Opens RegisterActivity for other login methods; a RESULT_OK coming back means login finished
     * there, so this screen closes as well.
     */
    private lateinit var mOtherLogin: ActivityResultLauncher<Intent>

    // SDK预取号结果：0=进行中 1=成功 2=失败
    private var prefetchState: Int = 0

    /**
     * Both result launchers are registered here rather than on click, because
     * registerForActivityResult has to be called before the activity reaches the STARTED state.
     */
    override fun init() {
        // 顶部导航栏
        topBar.addLeftImageButton(
            R.mipmap.back,
            R.id.top_bar_left_image
        )
            .setOnClickListener {
                finish()
            }
        topBar.setBackgroundAlpha(0)
        // Filled from the "isBuy" extra that start() puts in; it decides the VIP redirect after
        // login and is forwarded to RegisterActivity.
        fromBuy = intent.getBooleanExtra("isBuy", false)

        // 华为登录按钮显示（渠道=华为）
        login_huawei.visibility =
            if ("huawei" == getString(R.string.qh)
                && com.qmuiteam.qmui.util.QMUIDeviceHelper.isHuawei()
            ) View.VISIBLE else View.GONE

        // 华为账号登录回调
        mHuaweiLogin = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
            // A result without data, such as the user backing out of the sign-in page, is ignored
            // with no message.
            if (data != null) {
                val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
                if (authAccountTask.isSuccessful) {
                    loginWithHuaweiAccount(authAccountTask.result)
                } else {
                    // The failure is read as an ApiException so its statusCode can be turned into
                    // readable text by ServiceConfig.getErrorMessage and shown under the heading.
                    val exception = authAccountTask.exception as ApiException
                    val statusCode = exception.statusCode
                    showErrorTip(
                        topBar,
                        "华为账号登录失败\n" + ServiceConfig.getErrorMessage(statusCode)
                    )
                }
            }
        }

        // 微信未配置则隐藏
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            login_wechat.visibility = View.GONE
        } else {
            // The app id is registered with the WeChat API once at startup; WeChatAuth.init
            // repeats setup with the same id at click time.
            val wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
        }

        // 预取本机号码
        OneClickLogin.getInstance().getModelLiveData().observe(this) { resultModel ->
            resultModel?.let {
                // A true isPrefetchResult sets the state to 1 so a tap logs in, and false sets it
                // to 2 so a tap shows the error and retries; a null emission leaves the state
                // unchanged.
                prefetchState = if (it.isPrefetchResult) 1 else 2
            }
        }
        // Prefetching starts as soon as the screen opens so it has usually finished before the
        // user taps; until the result arrives prefetchState stays 0.
        OneClickLogin.getInstance().prefetchMobile()

        // 其他登录方式回调
        mOtherLogin = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * The loading indicator is not shown here; it only appears in loginWithWechatCode once WeChat
     * returns an authorization code.
     */
    private fun onWechatClick() {
        // 检查隐私协议是否已勾选
        if (!login_policy_agree.isSelected) {
            showErrorTip(topBar, "请阅读并同意隐私政策和用户协议")
            return
        }

        WeChatAuth.init(this, "YOUR_WECHAT_APP_ID")
        WeChatAuth.getInstance().login(object : WeChatAuth.WeChatAuthCallback {
            override fun onSuccess(code: String) {
                loginWithWechatCode(code)
            }

            override fun onFailure() {
                showErrorTip(topBar, "登录失败")
            }

            override fun onCancel() {
                showErrorTip(topBar, "用户取消")
            }
        })
    }

    /**
     * Setting the state back to 0 makes a tap show "please wait" until the new prefetch reports.
     * The connection is released and the cache cleared before prefetching again, so a stale result
     * is not reused.
     */
    private fun resetLoginState() {
        prefetchState = 0
        SDKManager.releaseConnect(App.getContext())
        OneClickLogin.getInstance().clearCache()
        OneClickLogin.getInstance().prefetchMobile()
    }

    /**
     * This overload opens the one-tap auth page, and the loading indicator shown by
     * onMobileLoginClick stays up while it runs. On success the page is closed, the SDK connection
     * released, and the token pair handed to the verifying overload below.
     */
    private fun loginWithQuickToken() {
        OneClickLogin.getInstance().startOnePassLogin(object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                System.out.println("MobileLogin: onGetTokenSuccess")
                OneClickLogin.getInstance().quitAuthPage()
                SDKManager.releaseConnect(App.getContext())
                loginWithQuickToken(YDToken, accessCode)
            }

            // Falls back to a generic message when the SDK gives an empty one, then re-prefetches
            // so the next tap starts fresh.
            override fun onGetTokenError(YDToken: String, msg: String) {
                val message = "MobileLogin: onGetTokenError: $msg"
                System.out.println(message)
                hideLoading()
                OneClickLogin.getInstance().quitAuthPage()
                val errorMsg = if (msg.isEmpty()) "登陆失败" else msg
                showErrorTip(topBar, errorMsg)
                // 重置并预取
                resetLoginState()
            }

            // On cancel only the loading indicator is hidden; prefetchState keeps its value of 1,
            // so the button can be tapped again straight away.
            override fun onCancelGetToken() {
                hideLoading()
                showErrorTip(topBar, "取消本机号码一键登录")
            }
        })
    }

    /** 易盾一键登录校验 */
    private fun loginWithQuickToken(token: String, accessToken: String) {
        // The same map is both posted and signed, so the signature covers exactly these fields.
        // The timestamp and nonce make each request unique, and "signature" is added after
        // signing, which keeps it out of the signed set.
        val map = HashMap<String, String>()
        map["token"] = token
        map["accessToken"] = accessToken
        map["secretId"] = "YOUR_YIDUN_SECRET_ID"
        map["businessId"] = "YOUR_YIDUN_BUSINESS_ID"
        map["version"] = "v1"
        map["timestamp"] = System.currentTimeMillis().toString()
        map["nonce"] = UUID.randomUUID().toString().replace("-", "")

        val url = "https://ye.dun.163.com/v1/oneclick/check"
        val param = RxHttp.postForm(url)
        param.addAll(map)
        val sign = HashUtils.signParams("YOUR_YIDUN_SECRET_KEY", map)
        param.add("signature", sign)
        param.asClass(MobileLoginCheckModel::class.java).to(RxLife.toMain(this))
            .subscribe({ data ->
                if (data.code == 200) {
                    // The verified phone number is used as nickname, username and password alike
                    // for the loginType "5" account.
                    val phone = data.data.phone
                    registerAccount(phone, phone, phone, "5")
                } else {
                    // A non-200 check result resets the prefetch so that the next tap requests a
                    // new number token.
                    hideLoading()
                    resetLoginState()
                    val msg = data.code.toString() + ", " + data.msg
                    System.out.println(msg)
                    showErrorTip(topBar, "登录失败，请重试")
                }
            }, {
                // A network error, unlike a rejected check, leaves prefetchState as it is.
                hideLoading()
                showErrorTip(topBar, "网络异常，请重试！")
            })
    }

    /**
     * This is the first of two WeChat requests: the authorization code is exchanged for an openid
     * and access token, which fetchWechatUserInfo then uses to read the profile.
     */
    private fun loginWithWechatCode(code: String) {
        showLoading("正在登录")
        val url = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET",
            code
        )
        RxHttp.get(url).asClass(WechatLoginModel::class.java).to(RxLife.toMain(this))
            .subscribe({ response ->
                val openId = response.openid
                val accessToken = response.access_token
                fetchWechatUserInfo(openId, accessToken)
            }, {
                hideLoading()
                showErrorTip(topBar, "登录失败，请重试")
            })
    }

    private fun fetchWechatUserInfo(openId: String, accessToken: String) {
        val url = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            accessToken,
            openId
        )
        RxHttp.get(url).asClass(WechatUserInfo::class.java).to(RxLife.toMain(this))
            .subscribe({ response ->
                val error = response.errcode
                // A null or empty errcode counts as success. The nickname becomes the display name
                // and the openid serves as both username and password, so the same WeChat user
                // always maps to the same account.
                if (error == null || error.length == 0) {
                    val name = response.nickname
                    val id = response.openid
                    val password = response.openid
                    registerAccount(name, id, password, "2")
                } else {
                    hideLoading()
                    showErrorTip(topBar, "登录失败，请重试")
                }
            }, {
                hideLoading()
                showErrorTip(topBar, "登录失败，请重试")
            })
    }

    /**
     * The password is MD5-hashed in uppercase before sending. A response code of 200 logs the user
     * in directly, code 1 retries as a login with the raw password, and any other code shows the
     * server message.
     */
    private fun registerAccount(
        nickName: String,
        username: String,
        password: String,
        loginType: String
    ) {
        val hashedPassword = HashUtils.md5Upper(password)
        val url = "api/doRegisterOnNew"
        val param = RxHttp.postForm(url)
        param.add("appid", "YOUR_APP_ID")
        param.add("username", username)
        param.add("pwd", hashedPassword)
        param.add("loginType", loginType)
        param.add("nickName", nickName)
        param.add("appname", getString(R.string.app_name))
        param.add("packageName", App.getContext().packageName)
        param.asClass(ApiModel::class.java).to(RxLife.toMain(this))
            .subscribe({ data ->
                if (data.code == 200) {
                    // Loading is hidden only in the 200 branch and the error branches. In the code
                    // 1 branch it stays visible until loginWithPassword's callback hides it.
                    hideLoading()
                    OneClickLogin.getInstance().clearCache()
                    val msg = "登录成功"
                    val toast = Toast.makeText(this@LoginIndexActivity, msg, Toast.LENGTH_SHORT)
                    toast.show()
                    val info = data.obj
                    // The hashed password is written into the returned user info before it is
                    // handed to UserManager.
                    info.password = hashedPassword
                    UserManager.getInstance().login(info)
                    // The VIP screen opens only when login started from a purchase and the account
                    // is not VIP, i.e. isVip == 0; finish() runs in every case.
                    if (fromBuy && info.isVip == 0) {
                        startActivity<VipActivity>()
                    }
                    finish()
                } else if (data.code == 1) {
                    // code 为 1 时改走登录接口
                    loginWithPassword(username, password, loginType)
                } else {
                    hideLoading()
                    // An empty server message is replaced by the generic network error text.
                    if (TextUtils.isEmpty(data.msg)) {
                        showErrorTip(topBar, "网络异常，请重试！")
                    } else {
                        showErrorTip(topBar, data.msg)
                    }
                }
            }, {
                hideLoading()
                showErrorTip(topBar, "网络异常，请重试！")
            })
    }

    /**
     * This takes the raw password and hashes it again with the same md5Upper, so the pwd value
     * matches what registration sent. The fields are the same as registration except nickName.
     */
    private fun loginWithPassword(username: String, rawPassword: String, loginType: String) {
        val hashedPassword = HashUtils.md5Upper(rawPassword)
        val url = "api/doLoginOnNew"
        val param = RxHttp.postForm(url)
        param.add("appid", "YOUR_APP_ID")
        param.add("username", username)
        param.add("pwd", hashedPassword)
        param.add("loginType", loginType)
        param.add("appname", getString(R.string.app_name))
        param.add("packageName", App.getContext().packageName)
        param.asClass(ApiModel::class.java).to(RxLife.toMain(this))
            .subscribe({ data ->
                hideLoading()
                if (data.code == 200) {
                    OneClickLogin.getInstance().clearCache()
                    val msg = "登录成功"
                    val toast = Toast.makeText(this@LoginIndexActivity, msg, Toast.LENGTH_SHORT)
                    toast.show()
                    val info = data.obj
                    info.password = hashedPassword
                    UserManager.getInstance().login(info)
                    if (fromBuy && info.isVip == 0) {
                        startActivity<VipActivity>()
                    }
                    finish()
                } else if (TextUtils.isEmpty(data.msg)) {
                    showErrorTip(topBar, "网络异常，请重试！")
                } else {
                    showErrorTip(topBar, data.msg)
                }
            }, {
                hideLoading()
                showErrorTip(topBar, "登录失败")
            })
    }

    private fun onMobileLoginClick() {
        // 检查隐私协议是否已勾选
        if (!login_policy_agree.isSelected) {
            showErrorTip(topBar, "请阅读并同意隐私政策和用户协议")
            return
        }

        // Example: a tap before the prefetch reports gives state 0 and only a wait message. After
        // a successful prefetch the state is 1 and the token flow starts. After a failed one the
        // state is 2, the error is shown and a new prefetch begins.
        when (prefetchState) {
            0 -> showErrorTip(topBar, "正在获取本机号码, 请稍后")
            1 -> {
                showLoading("正在登录")
                loginWithQuickToken()
            }
            2 -> {
                // The message stored by the SDK is shown if there is one; otherwise a hint to
                // check mobile data is shown. resetLoginState then moves the state back to 0.
                val errorMsg = OneClickLogin.getInstance().getLoginModel().msg
                val displayMsg = if (errorMsg.isEmpty()) "获取本机号码失败\n请检查移动数据是否开启" else errorMsg
                showErrorTip(topBar, displayMsg)
                resetLoginState()
            }
        }
    }

    private fun loginWithHuawei() {
        // 检查隐私协议是否已勾选
        if (!login_policy_agree.isSelected) {
            showErrorTip(topBar, "请阅读并同意隐私政策和用户协议")
            return
        }
        val account = AccountAuthManager.getService(
            this,
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .createParams()
        )
        // Silent sign-in is tried first. An ApiException failure falls back to the full-screen
        // interactive intent, and any other exception only shows an error.
        val task = account.silentSignIn()
        task.addOnSuccessListener { loginWithHuaweiAccount(it) }
        task.addOnFailureListener { exception ->
            if (exception is ApiException) {
                val signInIntent = account.signInIntent
                signInIntent.putExtra("intent.extra.isfullscreen", true)
                mHuaweiLogin.launch(signInIntent)
            } else {
                showErrorTip(topBar, "华为账号登录失败")
            }
        }
    }

    private fun loginWithHuaweiAccount(authAccount: AuthAccount) {
        // Loading starts here because both the silent and the interactive Huawei paths meet in
        // this method. The openId fills both username and password for the loginType "4" account.
        showLoading("正在登录")
        val name = authAccount.displayName
        val openId = authAccount.openId
        val password = authAccount.openId
        registerAccount(name, openId, password, "4")
    }

    fun loginIndexBtnClick(v: View) {
        // The clicked view is matched against the synthetic layout references, and any other view
        // does nothing.
        when (v) {
            login_huawei -> loginWithHuawei()
            login_wechat -> onWechatClick()
            login_mobile -> onMobileLoginClick()
            login_user_agreement ->
                PrivacyActivity.launch(mContext, 1)
            login_privacy_policy ->
                PrivacyActivity.launch(mContext, 0)
            login_policy -> {
                // The selected flag on this image is the agreement state that all three login
                // paths check; the icon is swapped to match it.
                login_policy_agree.isSelected = !login_policy_agree.isSelected
                if (login_policy_agree.isSelected) {
                    login_policy_agree.setImageResource(R.mipmap.agreed2)
                } else {
                    login_policy_agree.setImageResource(R.mipmap.agreed1)
                }
            }
            login_other -> {
                val intent = Intent(mContext, RegisterActivity::class.java)
                // fromBuy is passed on under the same "isBuy" key that this screen reads.
                intent.putExtra("isBuy", fromBuy)
                mOtherLogin.launch(intent)
            }
        }
    }

    /**
     * Stays false when the screen is started without the "isBuy" extra.
     */
    private var fromBuy: Boolean = false

    companion object Companion {
        @JvmStatic
        fun start(context: Context?, isBuy: Boolean) {
            // A null context is ignored; otherwise the screen starts with isBuy put under the
            // extra key that init reads.
            if (context != null) {
                context.startActivity<LoginIndexActivity>("isBuy" to isBuy)
            }
        }
    }
}
