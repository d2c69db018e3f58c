/*
 * Shows one legend entry made of an image and a text, both filled from XML attributes when the
 * view is built. The constructor calls init, which inflates the item layout into this
 * LinearLayout. Only when both context and attributes are present does it look up the two child
 * views and apply the text, the drawable and an optional tint from the LegendItemView styleable.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.view.RtlImageView

class LegendItemView(context: Context?, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private lateinit var legendGlyph: RtlImageView
    private lateinit var legendText: AlarmTextView

    init {
        init(context, attributeSet)
    }

    fun init(context: Context?, attributeSet: AttributeSet?) {
        inflate(context, R.layout.legend_item_layout, this)
        // When either argument is null, the layout is still inflated, but the child views are not
        // bound and no attributes are applied.
        if (context != null && attributeSet != null) {
            legendGlyph = findViewById(R.id.legend_glyph)
            legendText = findViewById(R.id.legend_text)
            with(context.obtainStyledAttributes(attributeSet, R.styleable.LegendItemView)) {
                legendText.text = this.getText(R.styleable.LegendItemView_legend_text)
                legendGlyph.setImageDrawable(
                    this.getDrawable(R.styleable.LegendItemView_legend_background_resource)
                )
                if (hasValue(R.styleable.LegendItemView_legend_background_tint)) {
                    // setTint receives a color resource id, not a resolved color; R.color.black is
                    // only the default if the attribute holds no resource id.
                    val tintColor =
                        getResourceId(R.styleable.LegendItemView_legend_background_tint, R.color.black)
                    legendGlyph.setTint(tintColor)
                }
                // Frees the TypedArray, so every read from it must come before this call.
                recycle()
            }
        }
    }
}
