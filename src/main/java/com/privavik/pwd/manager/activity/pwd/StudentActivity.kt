package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.util.g_2
import kotlinx.android.synthetic.main.activity_student.*
import org.jetbrains.anko.startActivity

/**
 * Screen for a student record; unlike SocialActivity the account holds the student number and is
 * checked before the name.
 */
class StudentActivity : BasePwdActivity() {
    companion object {
        /**
         * Opens the screen to create a new entry under the given type, passed as the "typeId"
         * extra.
         */
        fun startWithTypeId(context: Context, typeId: Long) {
            context.startActivity<StudentActivity>("typeId" to typeId)
        }

        fun startWithPasswordId(context: Context, passwordId: Long) {
            context.startActivity<StudentActivity>("passwordId" to passwordId)
        }

        fun getPasswordIntent(context: Context, passwordId: Long): Intent {
            val intent = Intent(context, StudentActivity::class.java)
            intent.putExtra("passwordId", passwordId)
            return intent
        }
    }
    override val layoutId: Int
        get() = R.layout.activity_student

    /**
     * Returns false on the first empty required field, leaving fields already copied into pwd
     * changed.
     */
    override fun validateInput(): Boolean {
        g_2.a(et_name)

        // Collection is stored as 1 or 0 rather than a Boolean.
        pwd.collection = if (isCollected()) 1 else 0
        pwd.account = et_account.text.toString()
        if (pwd.account.isEmpty()) {
            showTip(topBar, "请输入学号")
            return false
        }
        pwd.name = et_name.text.toString()
        if (pwd.name.isEmpty()) {
            showTip(topBar, "请输入姓名")
            return false
        }
        // All fields from here on are optional; dates are kept as the raw text typed.
        pwd.sex = et_sex.text.toString()
        pwd.nation = et_nation.text.toString()
        pwd.nativePlace = et_native_place.text.toString()
        pwd.department = et_department.text.toString()
        pwd.major = et_major.text.toString()
        pwd.bornTime = et_born_time.text.toString()
        pwd.entranceTime = et_entrance_time.text.toString()
        pwd.issueTime = et_issue_time.text.toString()
        pwd.des = et_des.text.toString()
        return true
    }

    /**
     * Keep this list in step with fillFields and validateInput when a field is added.
     */
    override fun setFieldsEnabled(enabled: Boolean) {
        qib_collection.isEnabled = enabled
        et_account.isEnabled = enabled
        et_name.isEnabled = enabled
        et_sex.isEnabled = enabled
        et_nation.isEnabled = enabled
        et_native_place.isEnabled = enabled
        et_department.isEnabled = enabled
        et_major.isEnabled = enabled
        et_born_time.isEnabled = enabled
        et_entrance_time.isEnabled = enabled
        et_issue_time.isEnabled = enabled
        et_des.isEnabled = enabled
    }

    /**
     * Fields are filled in the same order as they are read in validateInput.
     */
    override fun fillFields() {
        et_account.setText(pwd.account)
        et_name.setText(pwd.name)
        et_sex.setText(pwd.sex)
        et_nation.setText(pwd.nation)
        et_native_place.setText(pwd.nativePlace)
        et_department.setText(pwd.department)
        et_major.setText(pwd.major)
        et_born_time.setText(pwd.bornTime)
        et_entrance_time.setText(pwd.entranceTime)
        et_issue_time.setText(pwd.issueTime)
        et_des.setText(pwd.des)
    }
}
