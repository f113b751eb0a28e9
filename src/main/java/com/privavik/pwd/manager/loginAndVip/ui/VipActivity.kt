/*
 * Adds one selectable row per tier to ll_goods and keeps the chosen tier in picked. The open
 * button shows the purchase dialog, whose confirmation calls pay. Billing reports only paid or
 * not; on success the VIP state is fetched again from the server, not set here.
 */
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

    // The year tier is chosen until the user taps another row, and only its row starts selected.
    private var picked = VipGoodsModel.YEAR_VIP

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun init() {
        topBar.setTitle("开通会员")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        listOf(VipGoodsModel.MONTH_VIP, VipGoodsModel.YEAR_VIP, VipGoodsModel.FOREVER_VIP).forEach { goods ->
            ll_goods.addView(TextView(this).apply {
                text = goods
                setPadding(24, 24, 24, 24)
                setBackgroundResource(R.drawable.selector_vip_tier)
                isSelected = goods == picked
                setOnClickListener { row ->
                    picked = goods
                    // Selects the tapped row and clears every other one, so exactly one row looks
                    // chosen, matching picked.
                    for (i in 0 until ll_goods.childCount) ll_goods.getChildAt(i).isSelected = ll_goods.getChildAt(i) == row
                }
            })
        }
        tv_open.setOnClickListener {
            VipPurchaseDialog.show(this, object : VipPurchaseDialog.OpenVipListener {
                override fun onOpenVip() = pay()
            })
        }
    }

    private fun pay() {
        Billing.pay(picked) { paid ->
            if (paid) {
                // the server decides whether the payment made the user VIP
                AppBootstrap.fetchVipStatus()
            } else {
                // Nothing is stored on failure, and the user stays here to try again.
                showErrorTip(topBar, "支付未成功，会员未开通")
            }
        }
    }
}
