/*
 * Edits one student-record entry held in mPasswordModel from the base activity, in the same way as
 * the social-security screen. The companion starts it with a typeId extra for a new entry or a
 * passwordId extra for an existing one. fillFields and validateInput move the same eleven values
 * between model and form, in opposite directions. setFieldsEnabled locks or unlocks those fields
 * and the collection button together.
 */
package com.privavik.pwd.manager.activity.pwd

import android.content.Context
import android.content.Intent
import com.privavik.pwd.manager.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlinx.android.synthetic.main.activity_student.*
import org.jetbrains.anko.startActivity

class StudentActivity : BasePwdActivity() {
    companion object {
        fun startWithTypeId(context: Context, typeId: Long) {
            context.startActivity<StudentActivity>("typeId" to typeId)
        }

        fun startWithPasswordId(context: Context, passwordId: Long) {
            context.startActivity<StudentActivity>("passwordId" to passwordId)
        }

        /**
         * Builds the same passwordId intent as startWithPasswordId but returns it unlaunched, so
         * the caller decides how to start it.
         */
        fun getPasswordIntent(context: Context, passwordId: Long): Intent {
            val intent = Intent(context, StudentActivity::class.java)
            intent.putExtra("passwordId", passwordId)
            return intent
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_student

    /**
     * The required checks run in order, student number first and then name, after the keyboard is
     * hidden through et_name. The collection flag is stored as 1 or 0 before any check, so the
     * flag and an entered student number are already on the model when a missing name returns
     * false. The birth, entrance and issue dates are taken as plain text with no format check.
     */
    override fun validateInput(): Boolean {
        QMUIKeyboardHelper.hideKeyboard(et_name)

        mPasswordModel.isCollection = if (isCollected()) 1 else 0
        mPasswordModel.account = et_account.text.toString()
        if (mPasswordModel.account.isEmpty()) {
            showTip(topBar, "请输入学号")
            return false
        }
        mPasswordModel.name = et_name.text.toString()
        if (mPasswordModel.name.isEmpty()) {
            showTip(topBar, "请输入姓名")
            return false
        }
        mPasswordModel.sex = et_sex.text.toString()
        mPasswordModel.nation = et_nation.text.toString()
        mPasswordModel.nativePlace = et_native_place.text.toString()
        mPasswordModel.department = et_department.text.toString()
        mPasswordModel.major = et_major.text.toString()
        mPasswordModel.bornTime = et_born_time.text.toString()
        mPasswordModel.entranceTime = et_entrance_time.text.toString()
        mPasswordModel.issueTime = et_issue_time.text.toString()
        mPasswordModel.des = et_des.text.toString()
        return true
    }

    /**
     * Covers the same views that fillFields fills, plus qib_collection. A field added to the
     * layout must be added to all three methods to be loaded, saved and locked.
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

    override fun fillFields() {
        et_account.setText(mPasswordModel.account)
        et_name.setText(mPasswordModel.name)
        et_sex.setText(mPasswordModel.sex)
        et_nation.setText(mPasswordModel.nation)
        et_native_place.setText(mPasswordModel.nativePlace)
        et_department.setText(mPasswordModel.department)
        et_major.setText(mPasswordModel.major)
        et_born_time.setText(mPasswordModel.bornTime)
        et_entrance_time.setText(mPasswordModel.entranceTime)
        et_issue_time.setText(mPasswordModel.issueTime)
        et_des.setText(mPasswordModel.des)
    }
}
