/*
 * Binds one contact entry into a row with an icon, two texts and a checkbox, and keeps the item's
 * checked flag in step with the checkbox. Widgets are looked up once per holder. onBind runs for
 * each item shown: it clears old listeners, fills the views, and then, only when a listener is
 * given, wires the row and checkbox.
 */
package com.lorvirio.alarmmobile.android.feature.importcontact.ui.adapter

import android.view.View
import android.widget.ImageView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.BaseRecyclableItemViewHolder
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.OnRecyclerViewClickListener
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.IconTypeEnum
import com.lorvirio.alarmmobile.android.view.BrandedCheckBox
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class ImportContactViewHolder(itemView: View): BaseRecyclableItemViewHolder<ClickableRecyclableListItemPresentable<ContactInfoItem>, OnRecyclerViewClickListener<ClickableRecyclableListItemPresentable<ContactInfoItem>>>(itemView) {

    private val itemIcon: ImageView = itemView.findViewById<View>(R.id.itemIcon) as ImageView
    private val itemCategory: AlarmTextView = itemView.findViewById<View>(R.id.itemCategory) as AlarmTextView
    private val itemValue: AlarmTextView = itemView.findViewById<View>(R.id.itemValue) as AlarmTextView
    private val itemCheckbox: BrandedCheckBox = itemView.findViewById<View>(R.id.itemCheckbox) as BrandedCheckBox

    override fun onBind(clickableItemPresentable: ClickableRecyclableListItemPresentable<ContactInfoItem>, listener: OnRecyclerViewClickListener<ClickableRecyclableListItemPresentable<ContactInfoItem>>?) {

        // Listeners are cleared before isChecked is set below; otherwise, on a recycled row, the
        // previous item's checkbox listener would fire and write this state into the old item.
        itemView.setOnClickListener(null)
        itemCheckbox.setOnCheckedChangeListener(null)

        // Any type other than MOBILE gets the email icon.
        if(clickableItemPresentable.item.itemType == IconTypeEnum.MOBILE) {
            itemIcon.setImageResource(R.drawable.icn_mobile)
        }
        else {
            itemIcon.setImageResource(R.drawable.icn_email)
        }

        itemCategory.text = clickableItemPresentable.item.itemCategory
        itemValue.text = clickableItemPresentable.item.itemValue
        itemCheckbox.isChecked = clickableItemPresentable.item.isItemChecked

        val contentDescription = clickableItemPresentable.item.itemCategory + " \n " + clickableItemPresentable.item.itemValue
        itemView.contentDescription = contentDescription

        // With a null listener, tapping the row does nothing and checkbox changes are not written
        // back to the item.
        listener?.let {
            itemView.setOnClickListener {
                // The row tap only flips the checkbox; the checked-change listener below then
                // updates the item and notifies, so both paths report through one place.
                itemCheckbox.isChecked = !itemCheckbox.isChecked
            }
            itemCheckbox.setOnCheckedChangeListener { _, isChecked ->
                clickableItemPresentable.item.isItemChecked = isChecked
                listener.onItemClicked(clickableItemPresentable)
            }
        }
    }
}
