/*
 * A compound action-bar button inflates an icon-and-label layout into itself. It then fills both
 * views from the icon and text attributes set in XML.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonActionBarItemViewBinding

class NoonlightActionBarTimelineGuideButton(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    /**
     * The layout is inflated with attachToRoot set to true, so it becomes this view's child.
     * Because this field is declared above the init block, the binding already exists when the
     * init block runs.
     */
    private val binding: SafetyButtonActionBarItemViewBinding =
        SafetyButtonActionBarItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.NoonlightActionBarTimelineGuideButton
        )
        val buttonIcon = attributes.getDrawable(R.styleable.NoonlightActionBarTimelineGuideButton_actionBarButtonIcon)
        val buttonText = attributes.getString(R.styleable.NoonlightActionBarTimelineGuideButton_actionBarButtonText)
        // Both values are read before the TypedArray is recycled, because it must not be used
        // after recycle().
        attributes.recycle()

        binding.apply {
            noonlightTimelineButtonText.text = buttonText
            noonlightTimelineButtonIcon.setImageDrawable(buttonIcon)
        }
    }
}
