/*
 * Supplies the bank-card form used by BasePwdActivity. The base class loads the entry, and for a
 * stored one calls fillFields and then setFieldsEnabled(false); after the top-bar Done button it
 * calls validateInput, which copies the form into the shared mPasswordModel before the base class
 * writes it with LitePal. The three form methods must cover the same views, so that what is shown,
 * what is locked and what is saved stay in step. The Starter companion builds the intents whose
 * extras tell the base class whether to open a new entry for a category or an existing entry by
 * id.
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

class BankActivity : BasePwdActivity() {
    
    
    /**
     * Inflated by the base activity; every id looked up in the methods below must exist in this
     * layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_bank
    
    /**
     * Copies the form into mPasswordModel one field at a time. At the first empty required field
     * (the title in et_type, the holder name, the card number) it shows a tip on the top bar and
     * returns false. Fields copied before the failing check stay written to the model; for
     * example, with et_name empty, type2 is already updated when it returns false. In this code it
     * is called only from savePassword in the base class.
     */
    override fun validateInput(): Boolean {
        // Runs on the account field before any field is read.
        QMUIKeyboardHelper.hideKeyboard(findViewCached<EditText>(R.id.et_account))
        // Stores the base class's star toggle as 1 or 0, the form that loadData and the delete
        // action read back.
        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        
        // et_type holds the entry's title; initView pre-fills it with type2, or with type1 when
        // type2 is empty, so a new entry starts with the category title.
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
        // The remaining fields are optional and are copied as typed, empty text included.
        mPasswordModel.account = findViewCached<EditText>(R.id.et_account).text.toString()
        mPasswordModel.password = findViewCached<EditText>(R.id.et_password).text.toString()
        mPasswordModel.pwdTransaction = findViewCached<EditText>(R.id.et_pwd_transaction).text.toString()
        mPasswordModel.bank = findViewCached<EditText>(R.id.et_bank).text.toString()
        mPasswordModel.endTime = findViewCached<EditText>(R.id.et_end_time).text.toString()
        mPasswordModel.swiftf = findViewCached<EditText>(R.id.et_swiftf).text.toString()
        mPasswordModel.pin = findViewCached<EditText>(R.id.et_pin).text.toString()
        mPasswordModel.balance = findViewCached<EditText>(R.id.et_balance).text.toString()
        mPasswordModel.des = findViewCached<EditText>(R.id.et_des).text.toString()
        
        return true
    }
    
    /**
     * Switches between view and edit mode: the base class passes false after loading a stored
     * entry and true when Edit is tapped. The star button is locked as well, so the collection
     * flag can only change in edit mode or on a new entry.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        findViewCached<QMUIAlphaImageButton>(R.id.qib_collection).isEnabled = enabled
        findViewCached<EditText>(R.id.et_type).isEnabled = enabled
        findViewCached<EditText>(R.id.et_name).isEnabled = enabled
        findViewCached<EditText>(R.id.et_card).isEnabled = enabled
        findViewCached<EditText>(R.id.et_account).isEnabled = enabled
        findViewCached<EditText>(R.id.et_password).isEnabled = enabled
        findViewCached<EditText>(R.id.et_pwd_transaction).isEnabled = enabled
        findViewCached<EditText>(R.id.et_bank).isEnabled = enabled
        findViewCached<EditText>(R.id.et_end_time).isEnabled = enabled
        findViewCached<EditText>(R.id.et_swiftf).isEnabled = enabled
        findViewCached<EditText>(R.id.et_pin).isEnabled = enabled
        findViewCached<EditText>(R.id.et_balance).isEnabled = enabled
        findViewCached<EditText>(R.id.et_des).isEnabled = enabled
    }
    
    /**
     * Shows a stored entry. It is called from loadData before initView runs, and initView then
     * overwrites et_type with type2, or with type1 if type2 is empty.
     */
    override fun fillFields() {
        findViewCached<EditText>(R.id.et_type).setText(mPasswordModel.type2)
        findViewCached<EditText>(R.id.et_name).setText(mPasswordModel.name)
        findViewCached<EditText>(R.id.et_card).setText(mPasswordModel.card)
        findViewCached<EditText>(R.id.et_account).setText(mPasswordModel.account)
        findViewCached<EditText>(R.id.et_password).setText(mPasswordModel.password)
        findViewCached<EditText>(R.id.et_pwd_transaction).setText(mPasswordModel.pwdTransaction)
        findViewCached<EditText>(R.id.et_bank).setText(mPasswordModel.bank)
        findViewCached<EditText>(R.id.et_end_time).setText(mPasswordModel.endTime)
        findViewCached<EditText>(R.id.et_swiftf).setText(mPasswordModel.swiftf)
        findViewCached<EditText>(R.id.et_pin).setText(mPasswordModel.pin)
        findViewCached<EditText>(R.id.et_balance).setText(mPasswordModel.balance)
        findViewCached<EditText>(R.id.et_des).setText(mPasswordModel.des)
    }
    
    /**
     * Launch helpers; the extra keys must match the ones BasePwdActivity.loadData reads.
     */
    companion object Starter {
        /**
         * Opens an empty form. The base class looks up this type id and copies that type's title
         * and icon into the new entry.
         */
        fun startForType(context: Context, typeId: Long) {
            context.startActivity<BankActivity>(Pair("typeId", typeId))
        }
        
        /**
         * Opens a stored entry read-only, with an Edit button in the top bar.
         */
        fun startForPassword(context: Context, passwordId: Long) {
            context.startActivity<BankActivity>(Pair("passwordId", passwordId))
        }
        
        /**
         * Uses the same extra as startForPassword but returns the Intent, so the caller can launch
         * it itself and, for example, receive the RESULT_OK that the base class sets after a save
         * or delete.
         */
        fun createIntent(context: Context, passwordId: Long): Intent {
            return Intent(context, BankActivity::class.java).apply {
                putExtra("passwordId", passwordId)
            }
        }
    }
}
