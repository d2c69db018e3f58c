/*
 * A numbered step row inflates its layout into itself. It takes the step number and the step
 * description from XML attributes and shows them in two text views.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightLocationSharingStepRowBinding

class NoonlightLocationSharingStepRowView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * The field is assigned at the start of init, so it is set before any other code in this class
     * can reach it.
     */
    private lateinit var viewBinding: NoonlightLocationSharingStepRowBinding

    init {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        viewBinding = NoonlightLocationSharingStepRowBinding.inflate(LayoutInflater.from(context), this, true)

        // The attributes are read only for a non-null set. A missing attribute gives null, which
        // leaves that text view empty.
        attributeSet?.let { nonNullAttributeSet ->
            val attributes = context.obtainStyledAttributes(nonNullAttributeSet, R.styleable.NoonlightLocationSharingStepRowView)

            val stepDotText = attributes.getString(R.styleable.NoonlightLocationSharingStepRowView_locationSharingStepDotText)
            val stepDescription = attributes.getString(R.styleable.NoonlightLocationSharingStepRowView_locationSharingStepText)

            viewBinding.apply {
                stepNumber.text = stepDotText
                stepText.text = stepDescription
            }

            // The strings are copied into the views before the TypedArray is recycled, because it
            // must not be read after recycle().
            attributes.recycle()
        }
    }
}
