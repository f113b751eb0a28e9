/*
 * Shows the about screen with a back button, a fixed version string, and customer-service lines
 * that appear only once ServiceConfig reports it is initialized.
 */
package com.privavik.pwd.manager.activity

import android.annotation.SuppressLint
import android.view.View
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.ServiceConfig
import com.privavik.pwd.manager.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {
    private fun onBackClick(view: View) {
        onBackPressed()
    }
    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackClick(it)
        }
        tv_app_version.text = "V2.1.3"
        // When not initialized, both service views are set GONE rather than left blank, so they
        // take up no space in the layout.
        if (ServiceConfig.initialized) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: ${ServiceConfig.kefuQq}";
            tv_service_des.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！";
        } else {
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
