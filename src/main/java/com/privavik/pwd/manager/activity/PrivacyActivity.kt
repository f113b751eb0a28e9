/*
 * Shows one of three documents in a WebView: the privacy policy, the purchase notice or the user
 * agreement. The caller picks one with the "type" extra passed through launch. The privacy policy
 * page is asked for from the server, and the bundled asset is used if that fails. The other two
 * documents load straight from assets. Each time a page finishes loading, JavaScript functions in
 * it are called to insert the company name, the app name and optional extra text.
 */
package com.privavik.pwd.manager.activity

import android.content.Context
import android.view.View
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.ad.AdSdkHelper
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.loginAndVip.model.ChannelIdConfig
import com.privavik.pwd.manager.loginAndVip.model.PolicyInfoModel
import com.rxjava.rxlife.RxLife
import kotlinx.android.synthetic.main.activity_privacy.*
import org.jetbrains.anko.startActivity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class PrivacyActivity : BaseActivity() {

    /**
     * A named subclass fixes the type argument to PolicyInfoModel, so the parser knows at runtime
     * what to build from the response.
     */
    private class PolicyInfoParser : SimpleParser<PolicyInfoModel>()

    companion object {
        @JvmStatic
        fun launch(context: Context?, type: Int) {
            // A null context makes launch return without doing anything.
            context ?: return
            context.startActivity<PrivacyActivity>(
                "type" to type,
            )
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun init() {
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackClick(it)
        }
        // A missing extra gives 0, the privacy policy. Type 2 is the purchase notice, and every
        // other value shows the user agreement.
        val type = intent.getIntExtra("type", 0)
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The listener is set before any load and runs after every finished page. The called
        // functions must exist in whichever HTML was loaded.
        webView.setOnPageFinishedListener {
            webView.evaluateJavascript("setCompany('${getString(R.string.company)}')") {
                //js方法的回调,此处我们不获得结果，null
            }
            webView.evaluateJavascript("textModify('${getString(R.string.app_name)}')") {}
            // The VIP feature text is injected only on the purchase-notice page.
            if (type == 2) {
                webView.evaluateJavascript("setVipContent('密码设置，多类型账号管理，信息保护，无广告打扰')") {}
            }
            // The ad SDK's notice state decides whether the paragraph about turning off
            // personalized ads is added.
            val noticeState = AdSdkHelper.opNoticeState()
            if (noticeState) {
                webView.evaluateJavascript("setNotice('3.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')") {}
            }
        }
        when (type) {
            0 -> {
                topBar.setTitle("隐私政策")
                requestPolicyInfo()
            }
            2 -> {
                topBar.setTitle("购买须知")
                webView.loadUrl("file:///android_asset/vip.html")
            }
            else -> {
                topBar.setTitle("用户协议")
                webView.loadUrl("file:///android_asset/user_agreement.html")
            }
        }
    }

    private fun requestPolicyInfo() {
        showLoading("加载中...")
        RxHttp.postForm("api/getPolicyInfo").run {
            add("AppId", "com.privavik.pwd.manager")
            add("channelId", ChannelIdConfig.getValue())
            // The request is bound to this activity's lifecycle through RxLife.toMain, so its
            // callbacks are tied to the screen.
            asParser(PolicyInfoParser()).to(RxLife.toMain(this@PrivacyActivity)).subscribe(
                {
                    hideLoading()
                    println("onNext: $it")
                    if (it.code == 200) {
                        // The server page is addressed as the RxHttp base URL, then "m/", then the
                        // returned pageUrl.
                        webView.loadUrl("${RxHttp.getBaseUrl()}m/${it.obj.pageUrl}")
                    } else {
                        // A non-200 code and a request error both fall back to the bundled privacy
                        // policy, so the screen never stays empty.
                        webView.loadUrl("file:///android_asset/privacy_policy.html")
                    }
                },
                {
                    hideLoading()
                    it.printStackTrace()
                    println("onError: ${Unit}")
                    webView.loadUrl("file:///android_asset/privacy_policy.html")
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }
}
