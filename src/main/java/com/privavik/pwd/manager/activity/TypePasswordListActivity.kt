/*
 * Lists the stored password records of one category and opens the matching editor when a record is
 * tapped. The category is looked up from an id passed in the launch intent. Its title ties the
 * screen together: it is matched against each record's type1 column when loading and searching,
 * and it also decides which editor opens. Editors are launched through a result launcher, so a
 * RESULT_OK return reloads the whole list. Pressing Enter in the search box runs a background LIKE
 * query over the record fields and swaps the matches into the adapter.
 */
package com.privavik.pwd.manager.activity

import android.content.Context
import android.view.KeyEvent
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
import com.privavik.pwd.manager.adapter.TypePasswordApdater
import com.privavik.pwd.manager.entity.PasswordModel
import com.privavik.pwd.manager.entity.TypeModel
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import kotlinx.android.synthetic.main.activity_type_password_list.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import kotlin.concurrent.thread

class TypePasswordListActivity : AdActivity() {
    override fun getLayoutId(): Int = R.layout.activity_type_password_list
    private lateinit var typeModel: TypeModel
    private lateinit var adapter: TypePasswordApdater
    companion object Starter {
        /**
         * Entry point for other screens; a null context starts nothing, and typeId becomes the
         * "typeId" extra that init reads back.
         */
        fun start(context: Context?, typeId: Long) {
            context?.startActivity<TypePasswordListActivity>("typeId" to typeId)
        }
    }

    override fun init() {
        // 0 is both the default for a missing extra and the value treated as invalid, so callers
        // must pass a real stored id.
        val typeId = intent.getLongExtra("typeId", 0)
        if (typeId == 0L) {
            finish()
            // Returning here leaves typeModel and adapter uninitialised, so nothing after this
            // point may run once finish is called.
            return
        }
        // The title loaded here is used as the query key for type1 and as the switch key for click
        // dispatch.
        typeModel = LitePal.find(TypeModel::class.java, typeId)
        topBar.setTitle(typeModel.title)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // Registered before the adapter exists; the callback only reads adapter when a launched
        // editor returns, by which time the adapter below is set.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){
           // Reloads the full category rather than repeating a search, so any keyword filter is
           // dropped after an edit is saved.
           if (it.resultCode== RESULT_OK){
               val data = LitePal.where("type1=?",typeModel.title).find(
                   PasswordModel::class.java
               )
               adapter.setList(data)
           }
        }

        adapter = TypePasswordApdater()
        // A category title not listed in the when below matches no branch, so tapping its records
        // does nothing; only the first branch passes the extra true argument to PasswordActivity.
        adapter.setOnItemClickListener {_,_,position->
            when(typeModel.title){
                "密码","安全备忘"->launcher.launch(PasswordActivity.createIntent(mContext,adapter.getItem(position).id,true))
                "登录信息","电子邮件账户" -> launcher.launch(PasswordActivity.createIntent(mContext,adapter.getItem(position).id))
                "信用卡" -> launcher.launch(CreditActivity.createIntent(mContext,adapter.getItem(position).id))
                "银行卡" -> launcher.launch(BankActivity.createIntent(mContext,adapter.getItem(position).id))
                "身份证" -> launcher.launch(IdActivity.createIntent(mContext,adapter.getItem(position).id))
                "驾驶证" -> launcher.launch(DriverActivity.createIntent(mContext,adapter.getItem(position).id))
                "护照" -> launcher.launch(PassportActivity.createIntent(mContext,adapter.getItem(position).id))
                "学生证" -> launcher.launch(StudentActivity.getPasswordIntent(mContext,adapter.getItem(position).id))
                "社保卡" -> launcher.launch(SocialActivity.getPasswordIntent(mContext,adapter.getItem(position).id))
            }
        }
        recycler_type_password.setLayoutManager(LinearLayoutManager(mContext))
        recycler_type_password.adapter = adapter
        val data = LitePal.where("type1=?",typeModel.title).find(
            PasswordModel::class.java)
        adapter.setList(data)
        // Returning true for Enter-down consumes the key; every other key returns false and is
        // handled by the text box as usual.
        et_search.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                QMUIKeyboardHelper.hideKeyboard(et_search)
                val text = et_search.text.toString()
                // An empty keyword shows a prompt instead of running a query that would match
                // every record.
                if (text.isEmpty()){
                    showTip(topBar, "请输入关键字")
                    return@setOnKeyListener true
                }
                //首先看当前页面是否有
                if (adapter.itemCount > 0){
                    // Wrapping the keyword in % makes it a substring match: typing abc searches
                    // for %abc%, which matches xabcx in any listed column.
                    search("%$text%")
                }else{
                    showTip(topBar, "未搜索到数据")
                }
                return@setOnKeyListener true
            }
            false
        }
    }
    // matches the keyword against every field of this type's records in the background
    private fun search(content: String){
        showLoading("")
        // The query runs on a plain background thread, and the adapter and tips are touched only
        // after posting back to the UI thread.
        thread {

            // The OR clauses are wrapped in parentheses so the type1 condition applies to every
            // alternative; without them, a field match in another category would also be returned.
            val arrayData =  StringBuffer()
                .append("type1=? and (")
                .append("account like ?")
                .append(" or password like ?")
                .append(" or des like ?")
                .append(" or name like ?")
                .append(" or card like ?")
                .append(" or pwdTransaction like ?")
                .append(" or bank like ?")
                .append(" or endTime like ?")
                .append(" or swiftf like ?")
                .append(" or pin like ?")
                .append(" or balance like ?")
                .append(" or classify like ?")
                .append(" or creditLimit like ?")
                .append(" or remainingLimit like ?")
                .append(" or sex like ?")
                .append(" or nation like ?")
                .append(" or bornTime like ?")
                .append(" or address like ?")
                .append(" or office like ?")
                .append(" or nativePlace like ?")
                .append(" or department like ?")
                .append(" or major like ?")
                .append(" or entranceTime like ?")
                .append(" or issueTime like ?")
                .append(" or number like ?")
                .append(" or nationality like ?")
                .append(" or countryCode like ?")
                .append(" or type2 like ?")
                .append(")")
            // Arguments bind to the ? placeholders in order: the title first, then one copy of the
            // keyword for each of the 28 LIKE clauses. Adding or removing a column means changing
            // both the query string and this count.
            val find = LitePal.where(
                arrayData.toString(),
                typeModel.title,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,
                content,content,content
            ).find(
                PasswordModel::class.java
            )
            runOnUiThread {
                hideLoading()
                // An empty result leaves the previous list on screen and only shows a tip; a
                // non-empty result replaces the adapter's contents.
                if (find.isEmpty()){
                    showTip(topBar, "未搜索到数据")
                }else{
                    adapter.setList(find)
                }
            }

        }
    }


}
