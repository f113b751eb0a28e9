package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.g_2
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * Edit screen for a passport record, with the same base class contract as the other record
 * screens.
 */
class PassportActivity : BasePwdActivity() {

    companion object {
        /**
         * The id travels under the extra key "typeId".
         */
        fun startByTypeId(context: Context, typeId: Long) {
            context.startActivity<PassportActivity>("typeId" to typeId)
        }

        /**
         * The id travels under the extra key "passwordId", which createIntent uses too.
         */
        fun startByPasswordId(context: Context, passwordId: Long) {
            context.startActivity<PassportActivity>("passwordId" to passwordId)
        }

        /**
         * Same intent as startByPasswordId, returned unlaunched.
         */
        fun createIntent(context: Context, passwordId: Long): Intent {
            return Intent(context, PassportActivity::class.java).apply {
                putExtra("passwordId", passwordId)
            }
        }
    }

    // Layout resource id of the passport edit screen
    override fun getLayoutId(): Int = 2131427364

    /**
     * The order differs from the other screens: classify and country code are copied first, then
     * the passport number is checked before the name. An empty passport number is reported even
     * when the name is also empty.
     */
    override fun validateInput(): Boolean {
        g_2.a(findViewById<EditText>(R.id.et_name))
        // Stored as 1 or 0.
        passwordModel.collection = if (isCollected()) 1 else 0
        // Optional, and already written to the model even if a later check fails.
        passwordModel.classify = findViewById<EditText>(R.id.et_classify).text.toString()
        passwordModel.countryCode = findViewById<EditText>(R.id.et_country_code).text.toString()
        passwordModel.account = findViewById<EditText>(R.id.et_account).text.toString()
        if (passwordModel.account.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入护照号码")
            return false
        }
        passwordModel.name = findViewById<EditText>(R.id.et_name).text.toString()
        if (passwordModel.name.isEmpty()) {
            showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "请输入姓名")
            return false
        }
        // Optional fields, copied as typed.
        passwordModel.sex = findViewById<EditText>(R.id.et_sex).text.toString()
        passwordModel.nationality = findViewById<EditText>(R.id.et_nationality).text.toString()
        passwordModel.address = findViewById<EditText>(R.id.et_address).text.toString()
        passwordModel.bornTime = findViewById<EditText>(R.id.et_born_time).text.toString()
        passwordModel.office = findViewById<EditText>(R.id.et_office).text.toString()
        passwordModel.issueTime = findViewById<EditText>(R.id.et_issue_time).text.toString()
        passwordModel.endTime = findViewById<EditText>(R.id.et_end_time).text.toString()
        passwordModel.des = findViewById<EditText>(R.id.et_des).text.toString()
        return true
    }

    /**
     * Keep this list in step with fillFields so every shown field can be locked.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        findViewById<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        findViewById<EditText>(R.id.et_classify).isEnabled = enabled
        findViewById<EditText>(R.id.et_country_code).isEnabled = enabled
        findViewById<EditText>(R.id.et_account).isEnabled = enabled
        findViewById<EditText>(R.id.et_name).isEnabled = enabled
        findViewById<EditText>(R.id.et_sex).isEnabled = enabled
        findViewById<EditText>(R.id.et_nationality).isEnabled = enabled
        findViewById<EditText>(R.id.et_address).isEnabled = enabled
        findViewById<EditText>(R.id.et_born_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_office).isEnabled = enabled
        findViewById<EditText>(R.id.et_issue_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_end_time).isEnabled = enabled
        findViewById<EditText>(R.id.et_des).isEnabled = enabled
    }

    override fun fillFields() {
        findViewById<EditText>(R.id.et_classify).setText(passwordModel.classify)
        findViewById<EditText>(R.id.et_country_code).setText(passwordModel.countryCode)
        findViewById<EditText>(R.id.et_account).setText(passwordModel.account)
        findViewById<EditText>(R.id.et_name).setText(passwordModel.name)
        findViewById<EditText>(R.id.et_sex).setText(passwordModel.sex)
        findViewById<EditText>(R.id.et_nationality).setText(passwordModel.nationality)
        findViewById<EditText>(R.id.et_address).setText(passwordModel.address)
        findViewById<EditText>(R.id.et_born_time).setText(passwordModel.bornTime)
        findViewById<EditText>(R.id.et_office).setText(passwordModel.office)
        findViewById<EditText>(R.id.et_issue_time).setText(passwordModel.issueTime)
        findViewById<EditText>(R.id.et_end_time).setText(passwordModel.endTime)
        findViewById<EditText>(R.id.et_des).setText(passwordModel.des)
    }
}
