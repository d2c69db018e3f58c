/*
 * Radio button layout whose left button margin is read from a dimension resource on each access
 * and truncated to whole pixels by toInt.
 */
package com.lorvirio.alarmmobile.android.debug.radiobutton

import android.content.Context
import android.util.AttributeSet
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.BaseRadioButtonLayout

class DebugRadioButtonLayout(context: Context?, attrs: AttributeSet?) : BaseRadioButtonLayout(context, attrs) {

    override val buttonLeftMargin: Int
        get() = resources.getDimension(R.dimen.user_engagement_radio_button_to_text_padding).toInt()

}
