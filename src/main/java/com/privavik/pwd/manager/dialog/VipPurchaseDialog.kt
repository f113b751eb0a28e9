/*
 * Shows a fixed-width, non-cancelable purchase prompt with an agreement line and two buttons.
 * onCreate inflates the layout first, then sizes the window and wires the views, because the view
 * lookups need the inflated content. The cancel button only dismisses. The open button notifies
 * the optional listener and then dismisses. The companion show builds and displays the dialog in
 * one call.
 */
package com.privavik.pwd.manager.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.activity.PrivacyActivity
import com.privavik.pwd.manager.util.SpanUtils

class VipPurchaseDialog(context: Context, private val listener: OpenVipListener?) :
    Dialog(context, R.style.NoTitleDialogTheme) {

    companion object {
        fun show(context: Context, listener: OpenVipListener?) {
            VipPurchaseDialog(context, listener).show()
        }
    }

    interface OpenVipListener {
        fun onOpenVip()
    }

    private fun bindButtons() {
        setupAgreementText()

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelClick(this, it)
        }
        findViewById<TextView>(R.id.tvOpenVip).setOnClickListener {
            onOpenVipClick(this, it)
        }


    }

    /**
     * Builds the agreement sentence. Tapping the link part opens PrivacyActivity with 2, and the
     * paint override keeps that part colored and underlined.
     */
    private fun setupAgreementText() {
        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
        spanUtils.append("《购买协议》")
        spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.color_top_bar))
        spanUtils.setClickSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                PrivacyActivity.launch(context, 2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.color_top_bar)
                ds.isUnderlineText = true
            }
        })
        findViewById<TextView>(R.id.tvContent).text = spanUtils.create()
        // Without LinkMovementMethod the clickable span would not receive taps. The transparent
        // highlight removes the tint shown while the link is pressed.
        findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvContent).setHighlightColor(Color.TRANSPARENT)
    }

    private fun adjustDialogWidth() {
        val wm = window?.windowManager
        val d = wm?.defaultDisplay
        val p = window?.attributes
        val point = Point()
        d?.getSize(point)
        // For example, a display 1080 px wide gives a dialog 810 px wide. The height is left
        // unchanged.
        p?.width = (point.x * 0.75).toInt() //宽度为屏幕的0.75
        window?.attributes = p
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip)
        adjustDialogWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindButtons()
    }

    private fun onCancelClick(dialog: VipPurchaseDialog, view: View?) {
        dialog.dismiss()
    }

    private fun onOpenVipClick(dialog: VipPurchaseDialog, view: View?) {
        // A null listener is skipped, and the dialog closes either way.
        dialog.listener?.onOpenVip()
        dialog.dismiss()
    }

}
