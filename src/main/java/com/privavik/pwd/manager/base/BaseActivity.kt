/*
 * Subclasses supply the layout id and init. onCreate runs installSplashScreen, then
 * super.onCreate, then setContentView, then init, so init can already find views. At most one
 * loading dialog is held at a time; each tip is its own dialog, closed on a timer.
 */
package com.privavik.pwd.manager.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Base of every screen: sets the layout from getLayoutId, then runs init; shows the loading
 * dialog and the short tips.
 */
abstract class BaseActivity : AppCompatActivity() {

    protected val mContext: Context get() = this
    protected val mActivity: Activity get() = this
    private var loadingDialog: QMUITipDialog? = null

    protected abstract fun getLayoutId(): Int

    protected abstract fun init()

    protected open fun installSplashScreen() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, as a splash screen has to be installed before the activity
        // is created.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        init()
    }

    fun showLoading(msg: String) {
        // Closes any earlier loading dialog first, so repeated calls leave no dialog that can't be
        // dismissed.
        hideLoading()
        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg)
            .create()
            .apply { show() }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showTip(view: View, msg: String) = showTipDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO)

    fun showErrorTip(view: View, msg: String) = showTipDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL)

    fun showSuccessTip(view: View, msg: String) = showTipDialog(view, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS)

    // the tip closes by itself after a moment
    private fun showTipDialog(view: View, msg: String, iconType: Int) {
        val tip = QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create()
        tip.show()
        // The close is posted on the given view after 1500 ms and skipped when the activity is
        // finishing by then.
        view.postDelayed({ if (!isFinishing) tip.dismiss() }, 1500)
    }
}
