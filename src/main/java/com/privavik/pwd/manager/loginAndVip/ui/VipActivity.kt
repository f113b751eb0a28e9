package com.privavik.pwd.manager.loginAndVip.ui

import android.widget.TextView
import billing.Billing
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.base.BaseActivity
import com.privavik.pwd.manager.dialog.VipPurchaseDialog
import com.privavik.pwd.manager.loginAndVip.model.VipGoodsModel
import com.privavik.pwd.manager.util.AppBootstrap
import kotlinx.android.synthetic.main.activity_vip.*

/**
 * The VIP tiers and the button that buys one through the purchase dialog.
 */
class VipActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun init() {
        topBar.setTitle("开通会员")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        listOf(VipGoodsModel.MONTH_VIP, VipGoodsModel.YEAR_VIP, VipGoodsModel.FOREVER_VIP).forEach {
            ll_goods.addView(TextView(this).apply {
                text = it
                setPadding(0, 24, 0, 24)
            })
        }
        tv_open.setOnClickListener {
            VipPurchaseDialog.show2(this, object : VipPurchaseDialog.OpenVipListener {
                override fun onOpenVip() = pay()
            })
        }
    }

    private fun pay() {
        Billing.pay(VipGoodsModel.YEAR_VIP) { paid ->
            if (paid) {
                // the server decides whether the payment made the user VIP
                AppBootstrap.fetchVipStatus()
            } else {
                showErrorTip(topBar, "支付未成功，会员未开通")
            }
        }
    }
}
