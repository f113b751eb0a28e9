/*
 * Hosts the app's four main pages in a ViewPager driven by a QMUI bottom tab bar. init builds the
 * tabs first and then attaches the pager to them. After that it starts loading the user, the
 * switch config and the version check. The order of fragments in setupViewPager must match the
 * order of tabs in setupTabSegment, because the pager and tab bar are linked only by position. The
 * page-change listener also relies on that position to switch the status bar style.
 */
package com.privavik.pwd.manager.activity

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.account.UserManager
import com.privavik.pwd.manager.ad.AdActivity
import com.privavik.pwd.manager.adapter.FragmentAdapter
import com.privavik.pwd.manager.base.BaseFragment
import com.privavik.pwd.manager.fragment.CollectionFragment
import com.privavik.pwd.manager.fragment.HomeFragment
import com.privavik.pwd.manager.fragment.PasswordFragment
import com.privavik.pwd.manager.loginAndVip.ui.MineFragment
import com.privavik.pwd.manager.util.AppBootstrap
import com.privavik.pwd.manager.util.CheckVersionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AdActivity() {
    // The same builder is reused for every tab. Each call overwrites only the drawables and text,
    // so the shared size, color and icon settings from setupTabSegment carry into all four tabs.
    private fun createTabItem(builder: QMUITabBuilder, @DrawableRes normalDrawableRes: Int, @DrawableRes selectedDrawableRes: Int, title: String): QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalDrawableRes))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedDrawableRes))
        builder.setText(title)
        return builder.build(this)
    }

    private fun setupViewPager() {
        val fragments: ArrayList<BaseFragment> = ArrayList()
        fragments.add(HomeFragment())
        fragments.add(PasswordFragment())
        fragments.add(CollectionFragment())
        fragments.add(MineFragment())
        pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // A limit equal to the fragment count, four, keeps every page alive, so switching tabs
        // does not recreate fragments or lose their state.
        pager.offscreenPageLimit = fragments.size
        // Passing false keeps the tabs already added in setupTabSegment instead of building tabs
        // from adapter page titles.
        tabs.setupWithViewPager(pager, false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Position 3 is MineFragment, the fourth page added. It alone gets a dark status
                // bar, and every other page gets a light one, so reordering the fragments must
                // update this index.
                if (position == 3) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(mActivity)
                } else {
                    QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
                }
            }

        })
    }

    private fun setupTabSegment() {
        // With swiping off, pages change only through tab taps.
        pager.setSwipeable(false)
        // Ten sp in pixels, for both the normal and the selected text size.
        val space = QMUIDisplayHelper.sp2px(this, 10)
        val builder = tabs.tabBuilder()
        builder.setSelectedIconScale(1f)
        builder.setTextSize(space, space)
        builder.setColor(Color.parseColor("#969696"), Color.parseColor("#0174FF"))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        tabs.addTab(createTabItem(builder, R.mipmap.ic_tab_home_normal, R.mipmap.ic_tab_home_selected, "首页"))
        tabs.addTab(createTabItem(builder, R.mipmap.ic_tab_pwd_normal, R.mipmap.ic_tab_pwd_selected, "密码"))
        tabs.addTab(createTabItem(builder, R.mipmap.ic_tab_collect_normal, R.mipmap.ic_tab_collect_selected, "收藏"))
        tabs.addTab(createTabItem(builder, R.mipmap.ic_tab_mine_normal, R.mipmap.ic_tab_mine_selected, "我的"))
        tabs.notifyDataChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        this.overridePendingTransition(R.anim.fade_in, R.anim.activity_disappear_alpha)
        // Tabs are created before the pager is attached, so the link in setupViewPager finds them
        // in place.
        setupTabSegment()
        setupViewPager()
        UserManager.getInstance().loadUser()
        AppBootstrap.fetchSwitchConfig()
        CheckVersionUtils.checkAppVersion()
    }
}
