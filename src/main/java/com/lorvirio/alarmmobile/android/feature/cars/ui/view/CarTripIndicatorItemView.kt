/*
 * A LinearLayout that inflates one trip indicator row, made of icon, description and value, and
 * fills it from an IndicatorItem. It changes height measurement so that a wrap_content row is
 * measured against a large at-most bound.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.cars.businessobject.IndicatorItem
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView

class CarTripIndicatorItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    private lateinit var icon: ImageView
    private lateinit var description: AlarmTextView
    private lateinit var value: AlarmTextView
    
    init {
        init(context)
    }
    
    private fun init(context: Context) {
        val view = inflate(context, R.layout.car_trip_indicator_item_layout, this)
        icon = view.findViewById(R.id.indicator_icon)
        description = view.findViewById(R.id.indicator_description)
        value = view.findViewById(R.id.indicator_value)
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content height, measure against a very large bound so the full content height is used
        val innerHeightMeasureSpec = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2
            // to fit the remaining bits while staying as large as possible.
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, innerHeightMeasureSpec)
    }
    
    /**
     * The icon, description and value are all replaced on each call, so a reused row shows no
     * leftover data from an earlier item.
     */
    fun setValues(item: IndicatorItem) {
        icon.setImageResource(item.iconResId)
        description.setText(item.description)
        value.setText(item.value)
    }
}
