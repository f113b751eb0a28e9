/*
 * Lists the entries of one type with an icon and a label. The adapter starts with no data, so rows
 * appear only after a list is given to it.
 */
package com.privavik.pwd.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privavik.pwd.manager.R
import com.privavik.pwd.manager.entity.PasswordModel

class TypePasswordApdater : BaseQuickAdapter<PasswordModel, BaseViewHolder>(R.layout.item_type_password) {

    override fun convert(holder: BaseViewHolder, item: PasswordModel) {
        // The icon is looked up by its mipmap resource name
        holder.setImageResource(R.id.iv_icon, context.resources.getIdentifier(item.icon, "mipmap", context.packageName))
        // Shows the account when it has text and falls back to the name; a student entry with a
        // filled account shows its student number.
        holder.setText(R.id.tv_name, if (item.account.isNotEmpty()) item.account else item.name)
        holder.setGone(R.id.view_last, getItemPosition(item) == itemCount - 1)
    }
}
