/*
 * Builds the profile tab: a header with the signed-in user's name, a VIP icon, and a list of icon
 * resource ids that LoginMineAdapter draws as menu rows. handleItemClick dispatches taps on those
 * rows by id. Actions that need a login check UserManager and send signed-out users to
 * LoginIndexActivity. A main-looper Handler reposts itself every 3000 ms from initView until
 * onDestroyView. Once the refresh row has started ItemRefresher, each tick asks it for positions
 * and updates those rows. UserEvent posts over EventBus refresh the header name.
 */
package com.privavik.pwd.manager.loginAndVip.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.activity.AboutUsActivity
import com.privavik.pwd.manager.activity.PrivacyActivity
import com.privavik.pwd.manager.adapter.LoginMineAdapter
import com.privavik.pwd.manager.refresh.ItemRefresher
import com.privavik.pwd.manager.base.BaseFragment
import com.privavik.pwd.manager.loginAndVip.model.User
import com.privavik.pwd.manager.loginAndVip.model.UserEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment :BaseFragment() {

    /**
     * Assigned in initView. The Handler checks isInitialized before touching it.
     */
    private lateinit var mAdapter: LoginMineAdapter

    // 为 true 时由 refreshHandler 定时刷新列表状态
    private var pendingRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }
    /**
     * Runs on the main thread so it can touch views. It relies on the view existing, since
     * requireView throws otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserName()
    }


    // 每 3 秒轮询一次
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {

        // Every tick reschedules itself at the end, whether or not it did any work, so polling
        // lasts until onDestroyView clears pending messages.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Nothing is queried until the refresh row sets pendingRefresh. Nothing in this class
            // resets it, so every later tick queries.
            if (pendingRefresh && this@MineFragment::mAdapter.isInitialized) {
                val itemRefresher = ItemRefresher.getInstance()
                // queryState gets a callback that receives an adapter position and redraws that
                // row.
                itemRefresher.queryState { position -> refreshItem(position) }
            }
            scheduleRefresh()
        }

        private fun refreshItem(position: Int) {
            mAdapter.updateState(position)
        }

        fun scheduleRefresh(): Boolean {
            // The message code only tags the message. removeCallbacksAndMessages(null) removes it
            // whatever its code.
            return sendEmptyMessageDelayed(0x102, 3000)
        }
    }


    override fun initView() {
        // Registering first means UserEvent posts from now on update the name that is set just
        // below.
        registerEventBus()
        refreshUserName()
        requireView().findViewById<TextView>(R.id.tv_personal).setOnClickListener {
            onPersonalClick(it)
        }
        requireView().findViewById<ImageView>(R.id.iv_vip).setOnClickListener {
            onVipClick(it)
        }
        // The order gives the row positions: personal 0, about 1, refresh 2, privacy 3, agreement
        // 4, and the ad row 5 when present.
        val items = ArrayList<Int?>()
        items.add(R.mipmap.mine_personal)
        items.add(R.mipmap.mine_about)
        items.add(R.mipmap.mine_refresh)
        items.add(R.mipmap.mine_privacy)
        items.add(R.mipmap.mine_agreement)
        // The ad row appears only when opNoticeState is true. Its icon reflects the current
        // isAdNoticeOpen value.
        if (com.privavik.pwd.manager.ad.AdSdkHelper.opNoticeState()) {
            if (com.privavik.pwd.manager.ad.AdSdkHelper.isAdNoticeOpen()) {
                items.add(R.mipmap.mine_ads_on)
            } else {
                items.add(R.mipmap.mine_ads_off)
            }
        }
        mAdapter = LoginMineAdapter(items)
        mAdapter.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_mine)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val itemAnimator = recyclerView.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.adapter = mAdapter
        // The first tick runs 3000 ms after the view is set up.
        refreshHandler.scheduleRefresh()
    }

    // initView schedules the polling again for a new view
    override fun onDestroyView() {
        super.onDestroyView()
        refreshHandler.removeCallbacksAndMessages(null)
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Matching on the stored icon id rather than the position keeps clicks right whether or
        // not the ad row is shown.
        when (mAdapter.getItem(position)) {
            R.mipmap.mine_personal -> {
                openUserPage()
            }

            R.mipmap.mine_about -> {
                requireActivity().startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
            }

            R.mipmap.mine_refresh -> {
                // Starts ItemRefresher and enables polling only for logged-in users. Others are
                // sent to login with false, the flag that openVipPage sets to true.
                if (UserManager.getInstance().isLoggedIn()) {
                    ItemRefresher.getInstance().start()
                    pendingRefresh = true
                } else {
                    LoginIndexActivity.start(mContext, false)
                }
            }

            R.mipmap.mine_privacy -> {
                PrivacyActivity.launch(activity, 0)
            }

            R.mipmap.mine_agreement -> {
                PrivacyActivity.launch(activity, 1)
            }

            R.mipmap.mine_ads_on, R.mipmap.mine_ads_off -> {
                setPersonalAds(position)
            }
        }
    }


    private fun setPersonalAds(position: Int){
        if (com.privavik.pwd.manager.ad.AdSdkHelper.isAdNoticeOpen()) {
            // The row icon and the SDK setting are flipped together. The current state comes from
            // isAdNoticeOpen as read before the change.
            mAdapter.setData(position, R.mipmap.mine_ads_off)
            com.privavik.pwd.manager.ad.AdSdkHelper.setPersonalAds(false)
            android.widget.Toast.makeText(requireActivity(), "个性化推荐已关闭", android.widget.Toast.LENGTH_SHORT).show()
        } else {
            mAdapter.setData(position, R.mipmap.mine_ads_on)
            com.privavik.pwd.manager.ad.AdSdkHelper.setPersonalAds(true)
            android.widget.Toast.makeText(requireActivity(), "个性化推荐已开启", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    private fun onPersonalClick(view: View) {
        openUserPage()
    }

    private fun onVipClick(view: View) {
        openVipPage()
    }

    private fun openUserPage() {
        // Shared by the header name and the personal row, so both lead to UserActivity or to
        // login.
        if (UserManager.getInstance().isLoggedIn()) {
            requireActivity().startActivity(Intent(requireActivity(), UserActivity::class.java))
        } else {
            LoginIndexActivity.start(context, false)
        }
    }

    private fun openVipPage() {
        if (UserManager.getInstance().isLoggedIn()) {
            requireActivity().startActivity(Intent(requireActivity(), VipActivity::class.java))
        } else {
            // Passing true is the only difference from openUserPage's signed-out path.
            LoginIndexActivity.start(context, true)
        }
    }

    private fun refreshUserName() {
        if (UserManager.getInstance().isLoggedIn()) {
            val user: User = UserManager.getInstance().getUser()
            // A loginType of "1", the value password login sends, shows the username. Any other
            // type shows nickName.
            if ("1" == user.loginType) {
                requireView().findViewById<TextView>(R.id.tv_personal).setText(user.username)
            } else {
                requireView().findViewById<TextView>(R.id.tv_personal).setText(user.nickName)
            }
        } else {
            // The signed-out header shows the login/register prompt.
            requireView().findViewById<TextView>(R.id.tv_personal).setText("登录/注册")
        }
    }
}
