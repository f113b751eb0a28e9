/*
 * Launch helpers start the screen with either a "typeId" or a "passwordId" Long extra, or build an
 * intent that carries "passwordId" for the caller to launch. The overridden hooks then move data
 * both ways between mPasswordModel and the layout's EditTexts. fillFields writes model values into
 * the form, validateInput reads them back, and setFieldsEnabled switches editing on or off
 * together with the collection button. All three hooks use the same eleven EditText ids, so a
 * field added to the layout needs a matching line in each of them.
 */
package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * Edit screen for a driver licence record; the inherited base supplies mPasswordModel, isCollected
 * and showErrorTip, and this class only maps the model to its form fields.
 */
class DriverActivity : BasePwdActivity() {

    /**
     * The extra keys are plain string literals, so renaming one means changing every place that
     * extra is read.
     */
    companion object {
        /**
         * Anko's startActivity builds an intent from the key/value pairs and starts it at once, so
         * the Long typeId becomes a long extra and no "passwordId" is set.
         */
        fun startByTypeId(context: Context, typeId: Long) {
            context.startActivity<DriverActivity>("typeId" to typeId)
        }

        fun startByPasswordId(context: Context, passwordId: Long) {
            context.startActivity<DriverActivity>("passwordId" to passwordId)
        }

        /**
         * Puts the same "passwordId" extra as startByPasswordId but only returns the intent
         * without starting it, so the caller decides how and when to launch it.
         */
        fun createIntent(context: Context, passwordId: Long): Intent {
            return Intent(context, DriverActivity::class.java).apply {
                putExtra("passwordId", passwordId)
            }
        }
    }

    // Layout resource id of the driver licence edit screen
    override fun getLayoutId(): Int = R.layout.activity_driver

    /**
     * Copies the form into mPasswordModel and returns false at the first empty required field, so
     * fields read before that point are already written to the model. Only name and licence number
     * are required.
     */
    override fun validateInput(): Boolean {
        // The keyboard is hidden before any field is read, so it is closed on both the failing and
        // the passing path.
        QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_name))
        // The collection flag is stored as 1 or 0 before any check, so it reaches the model even
        // when a later check returns false.
        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        mPasswordModel.name = findViewById<EditText>(R.id.et_name).text.toString()
        if (mPasswordModel.name.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入姓名")
            return false
        }
        mPasswordModel.account = findViewById<EditText>(R.id.et_account).text.toString()
        // For example, name "A" with an empty licence number stores name "A" and account "", shows
        // the tip and returns false, and number through des keep their earlier model values.
        if (mPasswordModel.account.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入证号")
            return false
        }
        // From here on every field is optional, and empty text is stored as an empty string that
        // overwrites whatever the model held.
        mPasswordModel.number = findViewById<EditText>(R.id.et_number).text.toString()
        mPasswordModel.classify = findViewById<EditText>(R.id.et_classify).text.toString()
        mPasswordModel.sex = findViewById<EditText>(R.id.et_sex).text.toString()
        mPasswordModel.nationality = findViewById<EditText>(R.id.et_nationality).text.toString()
        mPasswordModel.address = findViewById<EditText>(R.id.et_address).text.toString()
        mPasswordModel.bornTime = findViewById<EditText>(R.id.et_born_time).text.toString()
        mPasswordModel.issueTime = findViewById<EditText>(R.id.et_issue_time).text.toString()
        mPasswordModel.endTime = findViewById<EditText>(R.id.et_end_time).text.toString()
        mPasswordModel.des = findViewById<EditText>(R.id.et_des).text.toString()
        return true
    }

    /**
     * The collection button is switched together with the text fields, so a read-only form also
     * blocks changing the collection flag.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        findViewById<EditText>(R.id.et_name).isEnabled = enabled
        findViewById<EditText>(R.id.et_account).isEnabled = enabled
        findViewById<EditText>(R.id.et_number).isEnabled = enabled
        findViewById<EditText>(R.id.et_classify).isEnabled = enabled
        findViewById<EditText>(R.id.et_sex).isEnabled = enabled
        findViewById<EditText>(R.id.et_nationality).isEnabled = enabled
        findViewById<EditText>(R.id.et_address).isEnabled = enabled
        findViewById<EditText>(R.id.et_born_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_issue_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_end_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_des).isEnabled = enabled
    }

    /**
     * This mirrors validateInput, writing each of the eleven fields from the same model property
     * it is read into. A round trip with unedited text therefore leaves those properties
     * unchanged.
     */
    override fun fillFields() {
        findViewById<EditText>(R.id.et_name).setText(mPasswordModel.name)
        findViewById<EditText>(R.id.et_account).setText(mPasswordModel.account)
        findViewById<EditText>(R.id.et_number).setText(mPasswordModel.number)
        findViewById<EditText>(R.id.et_classify).setText(mPasswordModel.classify)
        findViewById<EditText>(R.id.et_sex).setText(mPasswordModel.sex)
        findViewById<EditText>(R.id.et_nationality).setText(mPasswordModel.nationality)
        findViewById<EditText>(R.id.et_address).setText(mPasswordModel.address)
        findViewById<EditText>(R.id.et_born_time).setText(mPasswordModel.bornTime)
        findViewById<EditText>(R.id.et_issue_time).setText(mPasswordModel.issueTime)
        findViewById<EditText>(R.id.et_end_time).setText(mPasswordModel.endTime)
        findViewById<EditText>(R.id.et_des).setText(mPasswordModel.des)
    }
}
