/*
 * Runs the shared flow of the per-category password forms. init loads the type models and the
 * PasswordModel named by the intent extras and fills and locks the form for a stored entry; it
 * then wires the top bar, star button, icon, title and delete dialog. The top-bar Done button
 * either calls onAdDismissed directly or calls showAdOnce. Saving happens only in onAdDismissed,
 * which defers savePassword; savePassword asks the subclass's validateInput to copy the form into
 * mPasswordModel before writing it with LitePal. Subclasses supply the layout and the three
 * abstract form methods, and both saves and deletes post EventBus refresh events and finish with
 * RESULT_OK.
 */
package com.privavik.pwd.manager.activity.pwd

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.ad.AdActivity
import com.privavik.pwd.manager.entity.PasswordModel
import com.privavik.pwd.manager.entity.RefreshPasswordCEvent
import com.privavik.pwd.manager.entity.RefreshPasswordEvent
import com.privavik.pwd.manager.entity.TypeModel
import com.privavik.pwd.manager.util.AppBootstrap
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

abstract class BasePwdActivity : AdActivity() {
    
    /**
     * The entry being shown or edited. It is set in loadData and filled by the subclass's
     * validateInput just before a save; throughout this class an id of 0 marks a new, unsaved
     * entry.
     */
    protected lateinit var mPasswordModel: PasswordModel
    /**
     * Category from the typeId extra. When no such row is found, mTypeModel1 and mTypeModel2, from
     * typeId1 and typeId2, supply the title and icon instead.
     */
    private lateinit var mTypeModel: TypeModel
    private lateinit var mTypeModel1: TypeModel
    private lateinit var mTypeModel2: TypeModel
    /**
     * Star state. It starts from the stored isCollection and reaches the model only when
     * validateInput runs during a save.
     */
    private var isCollected: Boolean = false
    
    /**
     * Maps view ids to views already found, so the subclasses' repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()
    
    /**
     * Looks a view up once and caches it. An id that is not found is not cached, so the next call
     * looks it up again.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
    
    protected fun isCollected(): Boolean = isCollected
    
    protected abstract fun validateInput(): Boolean

    abstract fun setFieldsEnabled(enabled: Boolean)

    abstract fun fillFields()

    /**
     * loadData must run first, because initView reads mPasswordModel and the type models that
     * loadData sets.
     */
    override fun init() {
        loadData()
        initView()
    }
    
    private fun loadData() {
        // getLongExtra gives 0 when the extra is absent. When find returns no row, the elvis falls
        // back to a new, empty model.
        mTypeModel = LitePal.find(TypeModel::class.java, intent.getLongExtra("typeId", 0L)) ?: TypeModel()
        mTypeModel1 = LitePal.find(TypeModel::class.java, intent.getLongExtra("typeId1", 0L)) ?: TypeModel()
        mTypeModel2 = LitePal.find(TypeModel::class.java, intent.getLongExtra("typeId2", 0L)) ?: TypeModel()
        mPasswordModel = LitePal.find(PasswordModel::class.java, intent.getLongExtra("passwordId", 0L)) ?: PasswordModel()
        
        isCollected = (mPasswordModel.isCollection == 1)
        
        // Only a stored entry is filled and locked; a new one stays editable.
        if (mPasswordModel.id != 0L) {
            fillFields()
            setFieldsEnabled(false)
        }
    }
    
    private fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        val deleteBtn = findViewById<QMUIAlphaImageButton>(R.id.qib_delete)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        
        // A new entry gets Done at once. A stored one gets Edit, which unlocks the form, shows the
        // delete button and swaps in a Done that always goes through showAdOnce.
        if (mPasswordModel.id == 0L) {
            topBar.setTitle("添加")
            // type1 is read when the button is tapped, so by then it already holds the value
            // assigned further down in this method.
            topBar.addRightTextButton("完成", R.id.action_save).setOnClickListener {
                // these types are saved right away, all others go through the ad first
                if (mPasswordModel.type1 == "登录信息" || mPasswordModel.type1 == "安全备忘" || mPasswordModel.type1 == "密码") {
                    onAdDismissed()
                } else {
                    showAdOnce("BasePwdActivity")
                }
            }
        } else {
            topBar.addRightTextButton("编辑", R.id.action_save).setOnClickListener {
                setFieldsEnabled(true)
                deleteBtn.visibility = View.VISIBLE
                // Removes Edit so that only the new Done button remains.
                topBar.removeAllRightViews()
                topBar.addRightTextButton("完成", R.id.action_save).setOnClickListener {
                    showAdOnce("BasePwdActivity")
                }
            }
        }
        
        val collectionImg = findViewById<QMUIAlphaImageButton>(R.id.qib_collection)
        
        collectionImg.setImageResource(
            if (isCollected) R.mipmap.ic_collection else R.mipmap.ic_not_collection
        )
        
        collectionImg.setOnClickListener {
            // Flips only the local flag and the image; the model changes when validateInput runs
            // during a save.
            isCollected = !isCollected
            collectionImg.setImageResource(
                if (isCollected) R.mipmap.ic_collection else R.mipmap.ic_not_collection
            )
        }
        // a new entry takes its type titles and icon from the chosen type(s)
        if (mPasswordModel.id == 0L) {
            // No typeId model found, so type1 and type2 come from the typeId1 and typeId2 models.
            // The icon comes from typeId2 unless that icon is empty, in which case typeId1's icon
            // is used.
            if (mTypeModel.id == 0L) {
                mPasswordModel.type1 = mTypeModel1.title
                mPasswordModel.type2 = mTypeModel2.title
                mPasswordModel.icon = if (mTypeModel2.icon.isEmpty()) mTypeModel1.icon else mTypeModel2.icon
            } else {
                mPasswordModel.icon = mTypeModel.icon
                mPasswordModel.type1 = mTypeModel.title
            }
        }
        // The icon is stored as a mipmap resource name and resolved at run time; getIdentifier
        // returns 0 when no resource has that name.
        findViewById<ImageView>(R.id.iv_icon).setImageResource(
            resources.getIdentifier(
                mPasswordModel.icon,
                "mipmap",
                packageName
            )
        )
        
        // The title is type2 when it is set, otherwise type1. For a stored entry this also
        // replaces the text that fillFields put into et_type.
        val sTitle = if (mPasswordModel.type2.isEmpty()) {
            mPasswordModel.type1
        } else {
            mPasswordModel.type2
        }
        // The ?. calls let a subclass layout leave out tv_type or et_type.
        findViewById<TextView>(R.id.tv_type)?.text = sTitle
        findViewById<EditText>(R.id.et_type)?.setText(sTitle)
        
        deleteBtn.setOnClickListener {
            QMUIDialog.MessageDialogBuilder(mContext).apply {
                setMessage("确定删除?")
                addAction("取消") { dialog, _ -> dialog.dismiss() }
                addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Deletes by the stored id. The collection refresh is posted only if the
                    // stored row was starred, judged by the model's isCollection and not by the
                    // unsaved star toggle.
                    LitePal.delete(PasswordModel::class.java, mPasswordModel.id)
                    
                    EventBus.getDefault().post(RefreshPasswordEvent())
                    if (mPasswordModel.isCollection == 1) {
                        EventBus.getDefault().post(RefreshPasswordCEvent())
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }.show()
        }
    }
    
    /**
     * Writes the entry only when validateInput passes; otherwise the form stays open with the tip
     * shown.
     */
    private fun savePassword() {
        if (validateInput()) {
            AppBootstrap.recordFuncUse("BasePwdActivity")
            // New rows are inserted, and existing ones are updated by matching id.
            if (mPasswordModel.id == 0L) {
                mPasswordModel.save()
            } else {
                mPasswordModel.saveOrUpdate("id=?", mPasswordModel.id.toString())
            }
            
            // Both refresh events are posted on every save, since the star state may have changed
            // in either direction.
            EventBus.getDefault().post(RefreshPasswordEvent())
            EventBus.getDefault().post(RefreshPasswordCEvent())
            
            Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    
    /**
     * Every save goes through here. Posting savePassword to the content view's first child defers
     * it to a later pass of the main thread's message queue, after this callback returns; if that
     * child view is missing, nothing is saved.
     */
    override fun onAdDismissed() {
        super.onAdDismissed()
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.post {
            savePassword()
        }
    }
}
