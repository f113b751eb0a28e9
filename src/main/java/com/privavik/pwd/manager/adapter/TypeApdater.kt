/*
 * Lists entry types with an icon, a title and an entry count. Unless a list is passed in, the data
 * comes from DeviceHelper.getTypeList() each time an adapter is built.
 */
package com.privavik.pwd.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.TypeModel
import com.privavik.pwd.manager.util.DeviceHelper

class TypeApdater(data: MutableList<TypeModel> = DeviceHelper.getTypeList()) : BaseQuickAdapter<TypeModel, BaseViewHolder>(R.layout.item_type, data) {

    override fun convert(holder: BaseViewHolder, item: TypeModel) {
        // The icon is looked up by its mipmap resource name
        holder.setImageResource(R.id.iv_icon, context.resources.getIdentifier(item.icon, "mipmap", context.packageName))
        holder.setText(R.id.tv_title, item.title)
        // The count is turned into text first, because an Int passed to setText would be taken as
        // a string resource id.
        holder.setText(R.id.tv_des, item.count.toString())
        holder.setGone(R.id.view_last, getItemPosition(item) == itemCount - 1)
    }
}
