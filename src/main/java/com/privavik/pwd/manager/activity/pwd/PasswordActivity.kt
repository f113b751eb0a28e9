/*
 * Edit screen for an account and password record on BasePwdActivity. The launch helpers add an
 * "editName" flag alongside the id extras. init reads that flag after super.init() and, when it is
 * set, hides the type label and shows an editable type field; validateInput then requires that
 * field and stores it in type2. fillFields and setFieldsEnabled still write and toggle et_type
 * when it is hidden, so the field only matters to validation in edit-name mode.
 */
package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class PasswordActivity : BasePwdActivity() {

    /**
     * Starts as false and is set only in init from the "editName" extra. validateInput branches on
     * it, so it has to be read before the form is validated.
     */
    private var editNameMode = false

    companion object {

        /**
         * Takes two type ids instead of one. All three extras are always put, so when the caller
         * omits them the receiver sees typeId2 as 0 and editName as false.
         */
        fun startByTypeIds(context: Context, typeId1: Long, typeId2: Long = 0, editName: Boolean = false) {
            context.startActivity<PasswordActivity>(
                    "typeId1" to typeId1,
                    "typeId2" to typeId2,
                    "editName" to editName
            )
        }

        /**
         * Passes the stored record's id and the editName flag, and sets neither typeId extra.
         */
        fun startByPasswordId(context: Context, passwordId: Long, editName: Boolean = false) {
            context.startActivity<PasswordActivity>(
                    "passwordId" to passwordId,
                    "editName" to editName
            )
        }

        /**
         * Puts the same two extras as startByPasswordId but returns the intent instead of starting
         * it.
         */
        fun createIntent(context: Context, passwordId: Long, editName: Boolean = false): Intent {
            return Intent(context, PasswordActivity::class.java).apply {
                putExtra("passwordId", passwordId)
                putExtra("editName", editName)
            }
        }
    }

    // Layout resource id of the password edit screen
    override fun getLayoutId(): Int = R.layout.activity_password

    override fun validateInput(): Boolean {
        // The keyboard is hidden through et_account before any field is read, since this form has
        // no et_name.
        QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_account))
        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        // Outside edit-name mode et_type is neither read nor checked, so type2 keeps its model
        // value. In edit-name mode an empty et_type fails before the account is read.
        if (editNameMode) {
            mPasswordModel.type2 = findViewById<EditText>(R.id.et_type).text.toString()
            if (mPasswordModel.type2.isEmpty()) {
                showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入名称")
                return false
            }
        }
        mPasswordModel.account = findViewById<EditText>(R.id.et_account).text.toString()
        if (mPasswordModel.account.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入用户名")
            return false
        }
        // For example, account "u" with an empty password stores both, shows the password tip and
        // returns false, and des is not updated.
        mPasswordModel.password = findViewById<EditText>(R.id.et_password).text.toString()
        if (mPasswordModel.password.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入密码")
            return false
        }
        mPasswordModel.des = findViewById<EditText>(R.id.et_des).text.toString()
        return true
    }

    override fun init() {
        // super.init() runs before the flag is read, and the intent default is the field's current
        // value, which is false.
        super.init()
        editNameMode = intent.getBooleanExtra("editName", editNameMode)
        // Nothing here switches the views back, so with the flag false the layout's own visibility
        // for tv_type and et_type stays as it is.
        if (editNameMode) {
            findViewById<TextView>(R.id.tv_type).visibility = View.GONE
            findViewById<EditText>(R.id.et_type).visibility = View.VISIBLE
        }
    }

    override fun setFieldsEnabled(enabled: Boolean) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        // et_type is toggled even while hidden, so it is in the same enabled state whenever
        // edit-name mode shows it.
        findViewById<EditText>(R.id.et_type).isEnabled = enabled
        findViewById<EditText>(R.id.et_account).isEnabled = enabled
        findViewById<EditText>(R.id.et_password).isEnabled = enabled
        findViewById<EditText>(R.id.et_des).isEnabled = enabled
    }

    override fun fillFields() {
        // type2 is written into et_type in both modes, so in edit-name mode the field starts out
        // holding the stored name.
        findViewById<EditText>(R.id.et_type).setText(mPasswordModel.type2)
        findViewById<EditText>(R.id.et_account).setText(mPasswordModel.account)
        findViewById<EditText>(R.id.et_password).setText(mPasswordModel.password)
        findViewById<EditText>(R.id.et_des).setText(mPasswordModel.des)
    }
}
