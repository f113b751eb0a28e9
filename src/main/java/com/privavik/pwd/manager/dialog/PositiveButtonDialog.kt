/*
 * Shows a non-cancelable dialog with one styled button. Its clicks pass a time-based debounce, and
 * each accepted click calls the supplied listener with 1.
 */
package com.privavik.pwd.manager.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.annotation.DrawableRes
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.util.ext.getClickTime
import com.privavik.pwd.manager.util.ext.setClickTime
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

class PositiveButtonDialog(
    context: Context,
    @DrawableRes background: Int,
    listener: (Int) -> Unit
) : Dialog(context, R.style.NoTitleDialogTheme) {
    init {
        setContentView(R.layout.dialog_positive)
        // Back press and outside taps are ignored, and nothing here dismisses the dialog, so
        // closing it is left to the listener.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<QMUIAlphaTextView>(R.id.tvPositive)
            .setBackgroundResource(background)
        findViewById<QMUIAlphaTextView>(R.id.tvPositive)
            .setOnClickListener(DebounceClickListener(findViewById(R.id.tvPositive), 200L) {
                listener.invoke(1)
            })

    }

    class DebounceClickListener(
        private val target: View,
        private val interval: Long = 500L,
        private val event: (View) -> Unit
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val currentMills = System.currentTimeMillis()
            // A click is accepted when more than interval ms have passed since the time stored on
            // target, or always when target is Checkable. With interval 200 and a stored time of
            // 1000, a click at 1150 is dropped and one at 1250 is accepted.
            if (currentMills - target.getClickTime() > interval || target is Checkable) {
                target.setClickTime(currentMills)
                event.invoke(target)

            }
        }
    }
}
