/*
 * Lists the password entries whose isCollection column equals "1", read from LitePal, and opens a
 * detail screen chosen by each entry's category when it is tapped. initView builds the adapter,
 * attaches it to recycler_collection and fills it with a first query. Once onLazyLoad has
 * registered with the event bus, each RefreshPasswordCEvent reruns the same query and replaces the
 * whole list. The refresh handler uses the lateinit adapter, so it relies on initView having run
 * first.
 */
package com.privavik.pwd.manager.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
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
import com.privavik.pwd.manager.adapter.TypePasswordApdater
import com.privavik.pwd.manager.base.BaseFragment
import com.privavik.pwd.manager.entity.PasswordModel
import com.privavik.pwd.manager.entity.RefreshPasswordCEvent
import kotlinx.android.synthetic.main.fragment_collection.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

class CollectionFragment : BaseFragment() {

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var passwordAdapter: TypePasswordApdater

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection
    }

    // Shown while there are no collected entries
    private fun createEmptyView() = TextView(mContext).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        paint.isFakeBoldText = true
        setTextColor(Color.LTGRAY)
        gravity = Gravity.CENTER
        textSize = 30f
        text = "暂无收藏"
    }


    /**
     * MAIN delivery runs setList on the UI thread, which the RecyclerView adapter needs. The event
     * carries nothing used here and only acts as a signal to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doRefreshPasswordEvent(event: RefreshPasswordCEvent) {
        // Replaces the whole list rather than patching it, so entries that were uncollected
        // elsewhere drop out and newly collected ones appear.
        passwordAdapter.setList(LitePal.where("isCollection=?", "1").find(PasswordModel::class.java))
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Subscription starts only from this call, and the subscriber is not sticky, so refresh
        // events posted before it are not seen by this fragment.
        registerEventBus()

    }


    override fun initView() {
        topBar.setTitle("收藏")

        passwordAdapter = TypePasswordApdater().apply {
            setEmptyView(createEmptyView())
            setOnItemClickListener { _, _, position ->

                val model = getItem(position)

                // Open the detail screen matching the entry's category
                when (model.type1) {
                    "密码", "安全备忘" -> {
                        PasswordActivity.startByPasswordId(mContext, model.id, true)
                    }

                    "登录信息", "电子邮件账户" -> {
                        PasswordActivity.startByPasswordId(mContext, model.id)
                    }

                    "身份证" -> {
                        IdActivity.startByPasswordId(mContext, model.id)
                    }

                    "社保卡" -> {
                        SocialActivity.startWithPasswordId(mContext, model.id)
                    }

                    "学生证" -> {
                        StudentActivity.startWithPasswordId(mContext, model.id)
                    }

                    "护照" -> {
                        PassportActivity.startByPasswordId(mContext, model.id)
                    }

                    "银行卡" -> {
                        BankActivity.startForPassword(mContext, model.id)
                    }

                    "信用卡" -> {
                        CreditActivity.startForPassword(mContext, model.id)
                    }

                    "驾驶证" -> {
                        DriverActivity.startByPasswordId(mContext, model.id)
                    }

                }


            }
        }
        recycler_collection.layoutManager = LinearLayoutManager(mContext)
        recycler_collection.adapter = passwordAdapter

        // This is the same query as the refresh handler. When it returns no rows, the adapter
        // shows the view from createEmptyView instead.
        passwordAdapter.setList(
            LitePal.where("isCollection=?", "1")
                .find(PasswordModel::class.java)
        )
    }


}
