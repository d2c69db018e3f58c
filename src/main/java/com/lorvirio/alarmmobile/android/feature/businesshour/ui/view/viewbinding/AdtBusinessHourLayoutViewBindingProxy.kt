package com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.viewbinding

import android.widget.ImageView
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.databinding.AdtBusinessHourItemBinding

/**
 * ADT implementation of the business hour layout view binding proxy
 * used to wrap and interact with the view binding (using delegation)
 * in a generic way
 *
 */
class AdtBusinessHourLayoutViewBindingProxy(private val viewBindingInstance: AdtBusinessHourItemBinding) : IBusinessHourLayoutViewBindingProxy {

    /**
     * The same view is returned by getBusinessArrow, so the glyph set here is also what the arrow
     * shows.
     */
    override fun setEventGlyphImageResource(resourceId: Int) {
        viewBindingInstance.cardBusinessHourStatusGlyphMedium.setImageResource(resourceId)
    }

    override fun setEventDescriptionText(desc: String) {
        viewBindingInstance.cardBusinessHourEventText.text = desc
    }

    override fun setEventTimeText(timeText: String) {
        viewBindingInstance.cardBusinessHourTimeStamp.text = timeText
    }

    /**
     * The description goes on the whole item layout, not on the glyph or text views.
     */
    override fun setContentDescription(desc: String) {
        viewBindingInstance.cardBusinessItemAll.contentDescription = desc
    }

    override fun getTopLevelLayout(): LinearLayout = viewBindingInstance.cardBusinessItemAll
    override fun getBusinessArrow(): ImageView = viewBindingInstance.cardBusinessHourStatusGlyphMedium
    /**
     * The binding root, which is a different view from cardBusinessItemAll returned by
     * getTopLevelLayout.
     */
    override fun getBusinessHourRoot(): LinearLayout = viewBindingInstance.root
}
