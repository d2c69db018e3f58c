package com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.viewbinding

import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Interface for the view binding proxy used in the Business Hour Item layout.
 *
 * See the ADT version for an implementation.
 *
 */
interface IBusinessHourLayoutViewBindingProxy {
    /** Sets the glyph to indicate the status of the business event. */
    fun setEventGlyphImageResource(resourceId: Int)
    /** Sets the text to indicate the type of the business event. */
    fun setEventDescriptionText(desc: String)
    /** Sets the text that indicates the timestamp of the business event */
    fun setEventTimeText(timeText: String)
    /** Sets the content description for accessibility. */
    fun setContentDescription(desc: String)
    /** Returns the layout object that displays top level layout items. */
    fun getTopLevelLayout(): LinearLayout
    /** Returns the glyph view in this layout that serves as the business arrow. */
    fun getBusinessArrow(): ImageView
    /** Returns the Linear layout object that wraps the card business hour */
    fun getBusinessHourRoot(): LinearLayout
}
