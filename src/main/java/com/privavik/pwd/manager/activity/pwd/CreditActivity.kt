/*
 * Supplies the credit-card form used by BasePwdActivity. It covers the title, holder name, card
 * number, passwords, classify, expiry, PIN, credit limit, remaining limit and a note. The base
 * class calls fillFields and then setFieldsEnabled(false) when it opens a stored entry,
 * setFieldsEnabled(true) when Edit is tapped, and validateInput from savePassword, which runs only
 * after onAdDismissed. All three methods work on the shared mPasswordModel and must list the same
 * views. The Starter companion builds the launch intents, using the extra keys that the base
 * class's loadData reads.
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

class CreditActivity : BasePwdActivity() {
    
    
    /**
     * The base activity inflates this layout, so every id used in the methods below must be
     * present in it.
     */
    override fun getLayoutId(): Int = R.layout.activity_credit
    
    /**
     * Moves the form into mPasswordModel step by step. It stops at the first empty required field
     * (the title, the holder name or the card number), shows a tip on the top bar and returns
     * false, so the entry is not saved. Anything copied before that check remains in the model;
     * for example, if the card number is empty, type2 and name are already overwritten. The limit
     * fields are copied as plain text, with no number check.
     */
    override fun validateInput(): Boolean {
        // Runs on the account field before any field is read.
        QMUIKeyboardHelper.hideKeyboard(findViewCached<EditText>(R.id.et_account))
        // Stores the star toggle as 1 or 0; loadData and the delete action compare against 1.
        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        
        // The base class pre-fills this field with type2, or with type1 when type2 is empty, so a
        // new card starts with its category title.
        mPasswordModel.type2 = findViewCached<EditText>(R.id.et_type).text.toString()
        if (mPasswordModel.type2.isEmpty()) {
            showTip(findViewCached<QMUITopBarLayout>(R.id.topBar), "请输入名称")
            return false
        }
        mPasswordModel.name = findViewCached<EditText>(R.id.et_name).text.toString()
        if (mPasswordModel.name.isEmpty()) {
            showTip(findViewCached<QMUITopBarLayout>(R.id.topBar), "请输入姓名")
            return false
        }
        mPasswordModel.card = findViewCached<EditText>(R.id.et_card).text.toString()
        if (mPasswordModel.card.isEmpty()) {
            showTip(findViewCached<QMUITopBarLayout>(R.id.topBar), "请输入卡号")
            return false
        }
        // All remaining fields are optional; empty text is saved as is.
        mPasswordModel.account = findViewCached<EditText>(R.id.et_account).text.toString()
        mPasswordModel.password = findViewCached<EditText>(R.id.et_password).text.toString()
        mPasswordModel.pwdTransaction = findViewCached<EditText>(R.id.et_pwd_transaction).text.toString()
        mPasswordModel.classify = findViewCached<EditText>(R.id.et_classify).text.toString()
        mPasswordModel.endTime = findViewCached<EditText>(R.id.et_end_time).text.toString()
        mPasswordModel.pin = findViewCached<EditText>(R.id.et_pin).text.toString()
        mPasswordModel.creditLimit = findViewCached<EditText>(R.id.et_credit_limit).text.toString()
        mPasswordModel.remainingLimit = findViewCached<EditText>(R.id.et_remaining_limit).text.toString()
        mPasswordModel.des = findViewCached<EditText>(R.id.et_des).text.toString()
        
        return true
    }
    
    /**
     * The base class passes false after loading a stored card and true when Edit is tapped.
     * Locking the star button too means the collection flag of a stored card can change only in
     * edit mode.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        findViewCached<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        findViewCached<EditText>(R.id.et_type).isEnabled = enabled
        findViewCached<EditText>(R.id.et_name).isEnabled = enabled
        findViewCached<EditText>(R.id.et_card).isEnabled = enabled
        findViewCached<EditText>(R.id.et_account).isEnabled = enabled
        findViewCached<EditText>(R.id.et_password).isEnabled = enabled
        findViewCached<EditText>(R.id.et_pwd_transaction).isEnabled = enabled
        findViewCached<EditText>(R.id.et_classify).isEnabled = enabled
        findViewCached<EditText>(R.id.et_end_time).isEnabled = enabled
        findViewCached<EditText>(R.id.et_pin).isEnabled = enabled
        findViewCached<EditText>(R.id.et_credit_limit).isEnabled = enabled
        findViewCached<EditText>(R.id.et_remaining_limit).isEnabled = enabled
        findViewCached<EditText>(R.id.et_des).isEnabled = enabled
    }
    
    /**
     * Called from loadData before initView, which then sets et_type again to type2, or to type1
     * when type2 is empty.
     */
    override fun fillFields() {
        findViewCached<EditText>(R.id.et_type).setText(mPasswordModel.type2)
        findViewCached<EditText>(R.id.et_name).setText(mPasswordModel.name)
        findViewCached<EditText>(R.id.et_card).setText(mPasswordModel.card)
        findViewCached<EditText>(R.id.et_account).setText(mPasswordModel.account)
        findViewCached<EditText>(R.id.et_password).setText(mPasswordModel.password)
        findViewCached<EditText>(R.id.et_pwd_transaction).setText(mPasswordModel.pwdTransaction)
        findViewCached<EditText>(R.id.et_classify).setText(mPasswordModel.classify)
        findViewCached<EditText>(R.id.et_end_time).setText(mPasswordModel.endTime)
        findViewCached<EditText>(R.id.et_pin).setText(mPasswordModel.pin)
        findViewCached<EditText>(R.id.et_credit_limit).setText(mPasswordModel.creditLimit)
        findViewCached<EditText>(R.id.et_remaining_limit).setText(mPasswordModel.remainingLimit)
        findViewCached<EditText>(R.id.et_des).setText(mPasswordModel.des)
    }
    
    /**
     * Launch helpers; "typeId" and "passwordId" must match the keys read in
     * BasePwdActivity.loadData.
     */
    companion object Starter {
        /**
         * Starts a new card for this category; the base class copies the category's title and icon
         * into the entry.
         */
        fun startForType(context: Context, typeId: Long) {
            context.startActivity<CreditActivity>(Pair("typeId", typeId))
        }
        
        /**
         * Opens a stored card locked, with Edit offered in the top bar.
         */
        fun startForPassword(context: Context, passwordId: Long) {
            context.startActivity<CreditActivity>(Pair("passwordId", passwordId))
        }
        
        /**
         * Same extra as startForPassword, but returns the Intent for the caller to launch, for
         * example to receive the RESULT_OK that the base class sets after a save or delete.
         */
        fun createIntent(context: Context, passwordId: Long): Intent {
            return Intent(context, CreditActivity::class.java).apply {
                putExtra("passwordId", passwordId)
            }
        }
    }
}
