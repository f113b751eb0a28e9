/*
 * Lists the random-password settings. Each row shows a title, a description and an on or off icon
 * chosen from the item's switch flag.
 */
package com.privavik.pwd.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.RandomPwdSetModel

class PasswordSetAdapter : BaseQuickAdapter<RandomPwdSetModel, BaseViewHolder>(R.layout.item_password_set, RandomPwdSetModel.load()) {

    override fun convert(holder: BaseViewHolder, item: RandomPwdSetModel) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_des, item.des)
        holder.setImageResource(R.id.iv_switch, if (item.switch) R.mipmap.icon_countdown_open else R.mipmap.icon_countdown_close)
        // Hides the bottom divider on the last row only; with four items, only the item at index 3
        // gets view_last gone.
        holder.setGone(R.id.view_last, getItemPosition(item) == itemCount - 1)
    }
}
