/*
 * Shows the category list from DeviceHelper.getTypeList. Tapping a row opens
 * TypePasswordListActivity with that row's id, and the add button opens TypePickerActivity.
 * initView only wires the adapter, so rows appear only after a RefreshPasswordEvent arrives, which
 * needs onLazyLoad to have registered with the event bus first.
 */
package com.privavik.pwd.manager.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.activity.TypePasswordListActivity
import com.privavik.pwd.manager.activity.TypePickerActivity
import com.privavik.pwd.manager.adapter.TypeApdater
import com.privavik.pwd.manager.base.BaseFragment
import com.privavik.pwd.manager.entity.RefreshPasswordEvent
import com.privavik.pwd.manager.util.DeviceHelper
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment() {

    private lateinit var typeAdapter: TypeApdater


    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doRefreshPasswordEvent(event: RefreshPasswordEvent) {
        // The handler already runs on the main thread. Posting to topBar queues setList behind the
        // work currently on that thread.
        topBar.post {
            typeAdapter.setList(DeviceHelper.getTypeList())
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        registerEventBus()

    }


    override fun initView() {
        topBar.setTitle("首页")

        typeAdapter = TypeApdater()
        typeAdapter.setOnItemClickListener { _, _, position ->
            val item = typeAdapter.getItem(position)
            // The category's id is the only value passed on, and the list screen uses it as its
            // key.
            TypePasswordListActivity.start(mContext, item.id)
        }

        recycler_home.layoutManager = LinearLayoutManager(mContext)
        recycler_home.adapter = typeAdapter

        iv_add.setOnClickListener {
            startActivity<TypePickerActivity>()
        }
    }


}
