/*
 * Fills three labels from the stored user once, at creation. getUser throws when nobody is logged
 * in, so the page must only be opened after login. A null nickname shows as empty, and VIP shows
 * as open only when isVip equals 1.
 */
package com.privavik.pwd.manager.loginAndVip.ui

import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.base.BaseActivity
import kotlinx.android.synthetic.main.activity_user.*

/**
 * The logged-in user's page: account name, nickname and VIP state.
 */
class UserActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user

    override fun init() {
        topBar.setTitle("个人主页")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val user = UserManager.getInstance().getUser()
        tv_username.text = "账号：${user.username}"
        tv_nickname.text = "昵称：${user.nickName ?: ""}"
        tv_vip.text = if (user.isVip == 1) "会员：已开通" else "会员：未开通"
    }
}
