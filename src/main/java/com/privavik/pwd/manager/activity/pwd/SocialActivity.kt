/*
 * Edits one social-security card entry held in mPasswordModel from the base activity. The
 * companion opens the screen with a typeId extra for a new entry or a passwordId extra for an
 * existing one. fillFields copies the model into the text fields, and validateInput copies them
 * back and checks the required values. setFieldsEnabled switches the form and the collection
 * button between editable and read-only.
 */
package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlinx.android.synthetic.main.activity_social.*
import org.jetbrains.anko.startActivity

class SocialActivity : BasePwdActivity() {
    companion object {
        fun startWithTypeId(context: Context, typeId: Long) {
            context.startActivity<SocialActivity>("typeId" to typeId)
        }

        fun startWithPasswordId(context: Context, passwordId: Long) {
            context.startActivity<SocialActivity>("passwordId" to passwordId)
        }

        /**
         * Builds the same passwordId intent as startWithPasswordId but returns it unlaunched, so
         * the caller chooses how to start it.
         */
        fun getPasswordIntent(context: Context, passwordId: Long): Intent {
            val intent = Intent(context, SocialActivity::class.java)
            intent.putExtra("passwordId", passwordId)
            return intent
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_social

    /**
     * Writes each field to the model in form order and stops at the first empty required one:
     * name, then social security number, then card number. Fields written before that stop stay on
     * the model; for example, an empty card number leaves the collection flag, name, sex, nation
     * and account already set.
     */
    override fun validateInput(): Boolean {
        QMUIKeyboardHelper.hideKeyboard(et_name)

        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        mPasswordModel.name = et_name.text.toString()
        if (mPasswordModel.name.isEmpty()) {
            showTip(topBar, "请输入姓名")
            return false
        }
        mPasswordModel.sex = et_sex.text.toString()
        mPasswordModel.nation = et_nation.text.toString()
        mPasswordModel.account = et_account.text.toString()
        if (mPasswordModel.account.isEmpty()) {
            showTip(topBar, "请输入社会保障号码")
            return false
        }
        mPasswordModel.card = et_card.text.toString()
        if (mPasswordModel.card.isEmpty()) {
            showTip(topBar, "请输入卡号")
            return false
        }
        mPasswordModel.des = et_des.text.toString()
        return true
    }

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
        et_name.setText(mPasswordModel.name)
        et_sex.setText(mPasswordModel.sex)
        et_nation.setText(mPasswordModel.nation)
        et_account.setText(mPasswordModel.account)
        et_card.setText(mPasswordModel.card)
        et_des.setText(mPasswordModel.des)
    }
}
