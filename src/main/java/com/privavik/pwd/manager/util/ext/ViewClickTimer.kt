/*
 * Drops repeated clicks by storing the time of each accepted click in a view tag and ignoring
 * clicks that come within delay milliseconds.
 */
package com.privavik.pwd.manager.util.ext

import android.view.View
import android.widget.Checkable

/**
 * 通过tag记录View的点击时间
 */
private const val CLICK_TIME = 1766613352

/**
 * With no Long tag this returns 0, so the first click always passes.
 */
fun <T : View> T.getClickTime(): Long = getTag(CLICK_TIME) as? Long ?: 0

fun <T : View> T.setClickTime(clickTime: Long) = setTag(CLICK_TIME, clickTime)

fun <T : View> T.singleClick(onClickListener: View.OnClickListener, delay: Long = 200) {
    setOnClickListener {
        val currentClickTime = System.currentTimeMillis()
        // With delay 200, a click 150 ms after the last one is dropped, while Checkable views skip
        // the check.
        if (currentClickTime - getClickTime() > delay || this is Checkable) {
            setClickTime(currentClickTime)
            onClickListener.onClick(this)
        }
    }
}
