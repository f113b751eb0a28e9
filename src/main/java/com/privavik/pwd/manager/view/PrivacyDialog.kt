/*
 * Checks a flag in the Privacy preferences file; when it is set, showPrivacy shows nothing and
 * returns false, so the caller goes on at once. Otherwise it shows a dialog whose text links to
 * PrivacyActivity, type 1 for the user agreement and 0 for the privacy policy. Agree stores the
 * flag before calling onPositiveClick; disagree stores nothing, so the dialog comes back on the
 * next start.
 */
package com.privavik.pwd.manager.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.activity.PrivacyActivity
import com.privavik.pwd.manager.util.SpUtils
import com.privavik.pwd.manager.util.SpanUtils

/**
 * The privacy consent asked on the first start; once agreed it is not asked again.
 */
object PrivacyDialog {
    private const val KEY_AGREED = "privacyAgreed"

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegtiveClick()
    }

    /** Shows the dialog unless the user has agreed before; returns whether it is shown. */
    fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
        val prefs = SpUtils(activity, "Privacy")
        if (prefs.get(KEY_AGREED, false)) {
            return false
        }
        val dialog = Dialog(activity, R.style.NoTitleDialogTheme)
        dialog.setContentView(R.layout.dialog_privacy)
        // Back and taps outside can't close it, so the user has to pick agree or disagree.
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tv_privacy).apply {
            text = SpanUtils().append("欢迎使用${activity.getString(R.string.app_name)}！请阅读")
                .append("《用户协议》").setClickSpan(link(activity, 1))
                .append("和")
                .append("《隐私政策》").setClickSpan(link(activity, 0))
                .append("，同意后开始使用。")
                .create()
            // LinkMovementMethod makes the clickable spans react to taps; the transparent
            // highlight hides the colour of the pressed link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        dialog.findViewById<View>(R.id.tv_agree).setOnClickListener {
            // Saved before the listener runs, so any later call already sees the agreement.
            prefs.put(KEY_AGREED, true)
            dialog.dismiss()
            listener.onPositiveClick()
        }
        dialog.findViewById<View>(R.id.tv_disagree).setOnClickListener {
            dialog.dismiss()
            listener.onNegtiveClick()
        }
        dialog.show()
        return true
    }

    private fun link(activity: Activity, type: Int) = object : ClickableSpan() {
        override fun onClick(widget: View) = PrivacyActivity.launch(activity, type)
    }
}
