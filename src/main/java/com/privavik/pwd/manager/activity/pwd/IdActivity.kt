/*
 * Edit screen for an identity card record, built on BasePwdActivity, which supplies
 * mPasswordModel, isCollected and showErrorTip. Launch helpers pass a "typeId" or "passwordId"
 * Long extra. fillFields copies model properties into nine EditTexts, and validateInput copies
 * them back with two of them required. setFieldsEnabled toggles those same nine EditTexts plus the
 * collection button, so the field list has to stay in step across all three hooks when the layout
 * changes.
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

class IdActivity : BasePwdActivity() {

    companion object {
        /**
         * Anko starts the activity at once with the single "typeId" long extra, and "passwordId"
         * is left unset on this path.
         */
        fun startByTypeId(context: Context, typeId: Long) {
            context.startActivity<IdActivity>("typeId" to typeId)
        }

        fun startByPasswordId(context: Context, passwordId: Long) {
            context.startActivity<IdActivity>("passwordId" to passwordId)
        }

        /**
         * Returns an intent holding only the "passwordId" extra and does not start it.
         */
        fun createIntent(context: Context, passwordId: Long): Intent {
            return Intent(context, IdActivity::class.java).apply {
                putExtra("passwordId", passwordId)
            }
        }
    }

    // Layout resource id of the identity card edit screen
    override fun getLayoutId(): Int = R.layout.activity_id

    /**
     * Only name and card number are required; checking stops at the first empty one, after the
     * earlier fields have been copied into mPasswordModel.
     */
    override fun validateInput(): Boolean {
        // The keyboard is hidden before any field is read, whatever the outcome of the checks.
        QMUIKeyboardHelper.hideKeyboard(findViewById<EditText>(R.id.et_name))
        // The collection flag is written as 1 or 0 ahead of the checks, so it is stored even when
        // validation fails.
        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        mPasswordModel.name = findViewById<EditText>(R.id.et_name).text.toString()
        if (mPasswordModel.name.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入姓名")
            return false
        }
        mPasswordModel.account = findViewById<EditText>(R.id.et_account).text.toString()
        // Here account holds the card number. With name "A" and an empty card number, both name
        // and account are stored and the method returns false before sex through des are read.
        if (mPasswordModel.account.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入身份证号码")
            return false
        }
        // The remaining fields are optional and are copied exactly as typed, empty text included.
        mPasswordModel.sex = findViewById<EditText>(R.id.et_sex).text.toString()
        mPasswordModel.nation = findViewById<EditText>(R.id.et_nation).text.toString()
        mPasswordModel.bornTime = findViewById<EditText>(R.id.et_born_time).text.toString()
        mPasswordModel.address = findViewById<EditText>(R.id.et_address).text.toString()
        mPasswordModel.office = findViewById<EditText>(R.id.et_office).text.toString()
        mPasswordModel.endTime = findViewById<EditText>(R.id.et_end_time).text.toString()
        mPasswordModel.des = findViewById<EditText>(R.id.et_des).text.toString()
        return true
    }

    /**
     * The collection button is disabled along with the text, so a read-only form cannot toggle the
     * collection flag.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        findViewById<EditText>(R.id.et_name).isEnabled = enabled
        findViewById<EditText>(R.id.et_account).isEnabled = enabled
        findViewById<EditText>(R.id.et_sex).isEnabled = enabled
        findViewById<EditText>(R.id.et_nation).isEnabled = enabled
        findViewById<EditText>(R.id.et_born_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_address).isEnabled = enabled
        findViewById<EditText>(R.id.et_office).isEnabled = enabled
        findViewById<EditText>(R.id.et_end_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_des).isEnabled = enabled
    }

    /**
     * Each of the nine fields read in validateInput is written back from the same property. This
     * form uses nation and office where the driver form uses nationality, classify, number and
     * issueTime.
     */
    override fun fillFields() {
        findViewById<EditText>(R.id.et_name).setText(mPasswordModel.name)
        findViewById<EditText>(R.id.et_account).setText(mPasswordModel.account)
        findViewById<EditText>(R.id.et_sex).setText(mPasswordModel.sex)
        findViewById<EditText>(R.id.et_nation).setText(mPasswordModel.nation)
        findViewById<EditText>(R.id.et_born_time).setText(mPasswordModel.bornTime)
        findViewById<EditText>(R.id.et_address).setText(mPasswordModel.address)
        findViewById<EditText>(R.id.et_office).setText(mPasswordModel.office)
        findViewById<EditText>(R.id.et_end_time).setText(mPasswordModel.endTime)
        findViewById<EditText>(R.id.et_des).setText(mPasswordModel.des)
    }
}
