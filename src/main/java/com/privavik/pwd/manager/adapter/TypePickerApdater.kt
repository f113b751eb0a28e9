/*
 * Shows the types to choose from, with an icon and a title for each row, using the list given at
 * construction.
 */
package com.privavik.pwd.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.TypeModel

class TypePickerApdater(data: MutableList<TypeModel>) : BaseQuickAdapter<TypeModel, BaseViewHolder>(R.layout.item_type_picker, data) {

    override fun convert(holder: BaseViewHolder, item: TypeModel) {
        // The icon is looked up by its mipmap resource name
        holder.setImageResource(R.id.iv_icon, context.resources.getIdentifier(item.icon, "mipmap", context.packageName))
        holder.setText(R.id.tv_name, item.title)
        // getItemPosition finds the item in the data list, so the divider view_last is hidden only
        // when the item sits at the final index.
        holder.setGone(R.id.view_last, getItemPosition(item) == itemCount - 1)
    }
}
