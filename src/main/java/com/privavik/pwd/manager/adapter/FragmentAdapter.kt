/*
 * Serves a fixed list of pages to a pager by index, so the list's order is the page order and
 * getCount bounds the positions asked for.
 */
package com.privavik.pwd.manager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.privavik.pwd.manager.base.BaseFragment

/**
 * The main screen's pages, in tab order.
 */
@Suppress("DEPRECATION")
class FragmentAdapter(fm: FragmentManager, private val fragments: List<BaseFragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
