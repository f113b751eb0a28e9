/*
 * Lets the user choose a record category before creating an entry, then opens the editor for that
 * category. The picker can nest. Opened without an id, it shows the top-level types; opened with a
 * parent id, it shows that parent's subtypes. Each level registers a result launcher, so a subtype
 * choice that sets RESULT_OK also closes the parent picker. Adapter clicks flow into dispatchType,
 * which picks the editor by the clicked type's title.
 */
package com.privavik.pwd.manager.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.activity.pwd.BankActivity
import com.privavik.pwd.manager.activity.pwd.CreditActivity
import com.privavik.pwd.manager.activity.pwd.DriverActivity
import com.privavik.pwd.manager.activity.pwd.IdActivity
import com.privavik.pwd.manager.activity.pwd.PassportActivity
import com.privavik.pwd.manager.activity.pwd.PasswordActivity
import com.privavik.pwd.manager.activity.pwd.SocialActivity
import com.privavik.pwd.manager.activity.pwd.StudentActivity
import com.privavik.pwd.manager.ad.AdActivity
import com.privavik.pwd.manager.adapter.TypePickerApdater
import com.privavik.pwd.manager.entity.TypeModel
import com.privavik.pwd.manager.util.DeviceHelper
import kotlinx.android.synthetic.main.activity_type_picker.*
import org.litepal.LitePal

class TypePickerActivity : AdActivity(){
    override fun getLayoutId(): Int = R.layout.activity_type_picker
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var typeModel: TypeModel
    /**
     * The same key is written when launching a nested picker and read in init, so both uses must
     * stay identical.
     */
    private val typeIdKey = "TypeId"
    private fun dispatchType(type: TypeModel) {
        // Dispatch goes by the clicked type's title, not its id; each fixed title opens its own
        // editor with the type id and closes the picker without setting a result.
        when(type.title){
            "密码","安全备忘"->{
                PasswordActivity.startByTypeIds(mContext,type.id, editName = true)
                finish()
            }

            "登录信息","电子邮件账户"->{
                // Opens a nested copy of this picker for the chosen parent type. When it returns
                // RESULT_OK, the launcher closes this one too.
                val intent = Intent(mContext, TypePickerActivity::class.java)
                intent.putExtra(typeIdKey, type.id)
                launcher.launch(intent)
            }
            "信用卡" -> {
                CreditActivity.startForType(mContext,type.id)
                finish()
            }
            "银行卡" -> {
                BankActivity.startForType(mContext,type.id)
                finish()
            }
            "身份证" -> {
                IdActivity.startByTypeId(mContext,type.id)
                finish()
            }
            "驾驶证" -> {
                DriverActivity.startByTypeId(mContext,type.id)
                finish()
            }
            "护照" -> {
                PassportActivity.startByTypeId(mContext,type.id)
                finish()
            }
            "学生证" ->{
                StudentActivity.startWithTypeId(mContext,type.id)
                finish()
            }
            "社保卡" -> {
                SocialActivity.startWithTypeId(mContext,type.id)
                finish()
            }
            else -> {
                // A model id of 0 marks a picker with no parent type, so only the clicked id is
                // passed; a nested picker passes its parent id first and then the subtype id.
                if (typeModel.id == 0L) {
                    //1级
                    PasswordActivity.startByTypeIds(mContext,type.id)
                } else {
                    PasswordActivity.startByTypeIds(mContext,typeModel.id, type.id)
                }
                // RESULT_OK is what the parent picker's launcher waits for, so this branch closes
                // both levels at once.
                setResult(Activity.RESULT_OK)
                finish()
            }

        }
    }

    override fun init() {
        // A missing extra yields 0, which selects the top-level picker backed by a new, unsaved
        // model.
        val typeId = intent.getLongExtra(typeIdKey, 0)
        typeModel = if (typeId == 0L){
            TypeModel()
        }else{
            LitePal.find(TypeModel::class.java, typeId)
        }

        // An empty title falls back to a fixed heading, which is what the top-level picker shows.
        topBar.setTitle(if (typeModel.title.isEmpty()) "选择类别" else typeModel.title)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Assigned here before the adapter exists, so the launcher is ready before any click can
        // reach dispatchType.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){
            if (it.resultCode == RESULT_OK){
                finish()
            }
        }
        // The subtype list is chosen by the parent's title; any other title, including the empty
        // one at top level, shows the full type list.
        val data = when(typeModel.title){
            "登录信息" -> DeviceHelper.getLoginTypes()
            "电子邮件账户" -> DeviceHelper.getEmailTypes()
            else -> DeviceHelper.getTypes()
        }
        val adapter = TypePickerApdater(data)
        // Each click passes the adapter's item at that position straight to dispatchType.
        adapter.setOnItemClickListener { _, _, position ->
            val type = adapter.getItem(position)
            dispatchType(type)
        }
        recycler_type.layoutManager = LinearLayoutManager(mContext)
        recycler_type.adapter = adapter
    }
}
