package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.util.g_2
import kotlinx.android.synthetic.main.activity_social.*
import org.jetbrains.anko.startActivity

/**
 * Screen for a social security entry; saving and loading of pwd are handled by BasePwdActivity
 * through the overrides below.
 */
class SocialActivity : BasePwdActivity() {
    companion object {
        /**
         * Opens the screen to create a new entry under the given type, passed as the "typeId"
         * extra.
         */
        fun startWithTypeId(context: Context, typeId: Long) {
            context.startActivity<SocialActivity>("typeId" to typeId)
        }

        fun startWithPasswordId(context: Context, passwordId: Long) {
            context.startActivity<SocialActivity>("passwordId" to passwordId)
        }

        /**
         * Builds the same "passwordId" intent without starting it, so the caller decides how to
         * launch it.
         */
        fun getPasswordIntent(context: Context, passwordId: Long): Intent {
            val intent = Intent(context, SocialActivity::class.java)
            intent.putExtra("passwordId", passwordId)
            return intent
        }
    }
    override val layoutId: Int
        get() = R.layout.activity_social

    override fun validateInput(): Boolean {
        g_2.a(et_name)

        // Collection is stored as 1 or 0 rather than a Boolean.
        pwd.collection = if (isCollected()) 1 else 0
        pwd.name = et_name.text.toString()
        // Checks stop at the first empty required field, so only one tip shows; name, account and
        // card are required.
        if (pwd.name.isEmpty()) {
            showTip(topBar, "请输入姓名")
            return false
        }
        // Sex and nation are optional and may be saved empty.
        pwd.sex = et_sex.text.toString()
        pwd.nation = et_nation.text.toString()
        pwd.account = et_account.text.toString()
        if (pwd.account.isEmpty()) {
            showTip(topBar, "请输入社会保障号码")
            return false
        }
        pwd.card = et_card.text.toString()
        if (pwd.card.isEmpty()) {
            showTip(topBar, "请输入卡号")
            return false
        }
        pwd.des = et_des.text.toString()
        return true
    }

    /**
     * Also covers qib_collection, so a read-only view cannot toggle the collected flag either.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        qib_collection.isEnabled = enabled
        et_name.isEnabled = enabled
        et_sex.isEnabled = enabled
        et_nation.isEnabled = enabled
        et_account.isEnabled = enabled
        et_card.isEnabled = enabled
        et_des.isEnabled = enabled
    }

    override fun fillFields() {
        et_name.setText(pwd.name)
        et_sex.setText(pwd.sex)
        et_nation.setText(pwd.nation)
        et_account.setText(pwd.account)
        et_card.setText(pwd.card)
        et_des.setText(pwd.des)
    }
}
