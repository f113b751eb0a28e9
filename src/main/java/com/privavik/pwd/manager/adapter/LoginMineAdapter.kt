package com.privavik.pwd.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.refresh.ItemRefresher

/**
 * The rows of 我的: each item is the picture of its row; the refresher's row also shows the state
 * it last fetched.
 */
class LoginMineAdapter(data: MutableList<Int?>) : BaseQuickAdapter<Int?, BaseViewHolder>(R.layout.item_mine, data) {

    override fun convert(holder: BaseViewHolder, item: Int?) {
        // A null item shows no picture, since 0 is no resource.
        holder.setImageResource(R.id.iv_item, item ?: 0)
        // Only the mine_refresh row shows text. Every other row is cleared, because holders are
        // reused.
        holder.setText(R.id.tv_state, if (item == R.mipmap.mine_refresh) ItemRefresher.getInstance().state else "")
    }

    fun updateState(position: Int) {
        notifyItemChanged(position)
    }
}
