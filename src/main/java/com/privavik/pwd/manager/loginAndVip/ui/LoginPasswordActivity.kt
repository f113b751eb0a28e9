/*
 * Signs a user in with an account and password. loginPasswordBtnClick handles clicks from the
 * layout's views by comparing each one with views looked up by id. Before it calls doLogin, it
 * checks the account, the password and the policy checkbox and shows a loading tip. doLogin posts
 * the password's MD5 hash as a form. On code 200 it stores the returned user with that hash
 * through UserManager, sets RESULT_OK and closes. The fromBuy flag, read in init, decides whether
 * a non-VIP user is also sent to VipActivity after a successful login.
 */
package com.privavik.pwd.manager.loginAndVip.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.privavik.pwd.manager.App
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.HashUtils
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.activity.PrivacyActivity
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.loginAndVip.model.ApiModel
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife

import rxhttp.wrapper.param.RxHttp

/**
 * 密码登录界面
 */
class LoginPasswordActivity : BaseActivity() {
    /**
     * Set in init from the "isBuy" extra. When true, a successful login of a user whose isVip is 0
     * also opens VipActivity.
     */
    private var fromBuy = false
    override fun getLayoutId(): Int {
        return R.layout.login_activity_password
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * 密码登录接口请求
     */
    private fun doLogin(username: String,password:String){
        // The plain password is used only to compute this hash. The hash is what goes out as pwd
        // and what is later stored on the user.
        var md5pwd= HashUtils.md5Upper(password)
        val param = RxHttp.postForm("api/doLoginOnNew")
        param.add("appid", "YOUR_APP_ID")
        param.add("username", username)
        param.add("pwd", md5pwd)
        param.add("loginType", "1")
        param.add("appname", getString(R.string.app_name))
        param.add("packageName", App.getContext().packageName)
        // RxLife.toMain delivers the callbacks on the main thread, bound to this activity's
        // lifecycle, so the toasts and view lookups below run on the UI thread.
        param.asClass(ApiModel::class.java).to(RxLife.toMain(this)).subscribe({
            hideLoading()
            // Only code 200 counts as success. Any other code from a completed request goes to the
            // message branch.
            if(it.code==200){
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                val user = it.obj
                // The user from the response gets the same hash that was sent before
                // UserManager.login stores it.
                user.password = md5pwd
                UserManager.getInstance().login(user)
                if (fromBuy) {
                    // VipActivity is started before finish, so it opens as this screen closes.
                    // Users with any isVip other than 0 just return.
                    if (0 == user.isVip) {
                        val toVip = Intent(this, VipActivity::class.java)
                        startActivity(toVip)
                    }
                }
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                // An empty server msg is replaced by a generic network-error text.
                if (TextUtils.isEmpty(it.msg)){
                    showErrorTip(findViewById(R.id.topBar), "网络异常，请重试！")
                }else{
                    showErrorTip(findViewById(R.id.topBar), it.msg)
                }
            }
        },{
            // The error callback must also hide loading, or the loading tip shown before doLogin
            // would stay up.
            hideLoading()
            showErrorTip(findViewById(R.id.topBar),"登录失败")
        })
    }

    override fun init() {
        //初始化标题栏
        val bar = findViewById<QMUITopBarLayout>(R.id.topBar)
        bar.addLeftImageButton(R.mipmap.back, R.id.top_bar_left_image).setOnClickListener { view ->
            finishOnClick(view)
        }
        bar.setBackgroundAlpha(0)
        // The !! throws if there is no intent. A missing extra defaults to false.
        fromBuy = intent!!.getBooleanExtra("isBuy", false)
    }

    fun loginPasswordBtnClick(v: View) {

        // Each branch compares v with a view found by id. A click from any other view matches no
        // branch and does nothing.
        when (v) {
            //是否显示密码
            findViewById<QMUIAlphaImageButton>(R.id.login_password_op) -> {
                val passwordOp = findViewById<QMUIAlphaImageButton>(R.id.login_password_op)
                // The button's selected state is the show-password flag. Selected shows plain text
                // with the show icon, and unselected masks the text again.
                passwordOp.isSelected = !passwordOp.isSelected
                if (passwordOp.isSelected) {
                    passwordOp.setImageResource(R.mipmap.login_password_show)
                    findViewById<EditText>(R.id.login_password)
                        .transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordOp.setImageResource(R.mipmap.login_password_hide)
                    findViewById<EditText>(R.id.login_password)
                        .transformationMethod = PasswordTransformationMethod.getInstance()
                }
                val passwordEditText = findViewById<EditText>(R.id.login_password)
                // The cursor is put back at the end of the text after the transformation method is
                // swapped.
                passwordEditText.setSelection(passwordEditText.length())
            }
            //切换登录方式
            findViewById<QMUIAlphaTextView>(R.id.login_turn_code) -> {
                // Switching login mode only finishes this activity, returning to whatever started
                // it.
                finish()
            }
            //登录
            findViewById<QMUIAlphaTextView>(R.id.login) -> {
                // Checks run in this order: account, password, then policy. The first one that
                // fails shows its tip and returns. A whitespace-only value still passes, since
                // only isEmpty is tested.
                val account = findViewById<EditText>(R.id.login_account).text.toString()
                if(account.isEmpty()){
                    showErrorTip(findViewById(R.id.topBar), "请输入账号")
                    return
                }
                val password = findViewById<EditText>(R.id.login_password).text.toString()
                if(password.isEmpty()){
                    showErrorTip(findViewById(R.id.topBar), "请输入密码")
                    return
                }
                val agreeIv = findViewById<ImageView>(R.id.login_policy_agree)
                //是否同意协议
                if (!agreeIv.isSelected) {
                    showErrorTip(findViewById(R.id.topBar), "请阅读并同意隐私政策和用户协议")
                    return
                }
                // Loading shown here is hidden in both doLogin callbacks.
                showLoading("正在登录")
                doLogin(account, password)
            }
            findViewById<TextView>(R.id.login_privacy_policy) -> {
                // The same PrivacyActivity is launched with 0 for the privacy-policy link and with
                // 1 for the user-agreement link below.
                PrivacyActivity.launch(mContext, 0)
            }
            findViewById<TextView>(R.id.login_user_agreement) -> {
                PrivacyActivity.launch(mContext, 1)
            }
            findViewById<LinearLayout>(R.id.login_policy) -> {
                val agreeIv = findViewById<ImageView>(R.id.login_policy_agree)
                // Tapping the whole policy row toggles the checkbox's selected state, which the
                // login branch reads. The image only mirrors that state.
                agreeIv.isSelected = !agreeIv.isSelected
                if (agreeIv.isSelected) {
                    agreeIv.setImageResource(R.mipmap.agreed2)
                } else {
                    agreeIv.setImageResource(R.mipmap.agreed1)
                }
            }
        }
    }
}
