/*
 * A RelativeLayout that inflates a constraint layout holding an icon, a displayed text and a
 * second text filled with the longest string expected. In alignment mode 0, the displayed text's
 * start is pinned to that second view's start. Styled XML attributes are read once at
 * construction, and each attribute present is routed to its setter. setText and setIcon can change
 * the content afterwards.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class AlarmTextAlignmentWrapper(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    
    private lateinit var longestPossible: TextView
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var text: TextView
    private lateinit var image: ImageView
    
    init {
        init(context, attrs)
    }
    
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.text_alignment_wrapper_layout, this)
        longestPossible = view.findViewById(R.id.text_not_used)
        text = view.findViewById(R.id.text_used)
        image = view.findViewById(R.id.icon_icon)
        constraintLayout = view.findViewById(R.id.constraint_layout)
        
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs,
                                                                 R.styleable.AlarmTextAlignmentWrapper)
            val indexCount = typedArray.indexCount
            // getIndex only yields attributes actually set in XML. When an attribute is absent,
            // its setter is not called at all, so the default values passed to the getters below
            // only apply to attributes that are present but empty.
            for (i in 0 until indexCount) {
                val attr = typedArray.getIndex(i)
                when (attr) {
                    R.styleable.AlarmTextAlignmentWrapper_text_thumbnail -> {
                        // A missing resource id comes back as 0, which hides the icon.
                        setIcon(typedArray.getResourceId(attr, 0))
                    }
                    
                    R.styleable.AlarmTextAlignmentWrapper_text_alignment -> {
                        // The default 1 leaves the inflated constraints as they are. Only 0
                        // changes the alignment.
                        setWrapperTextAlignment(typedArray.getInt(
                            attr,
                            1))
                    }
                    
                    R.styleable.AlarmTextAlignmentWrapper_show_text -> {
                        showText(typedArray.getBoolean(attr, true))
                    }
                    
                    R.styleable.AlarmTextAlignmentWrapper_text_bold -> {
                        setBold(typedArray.getBoolean(attr, false))
                    }
                    
                    R.styleable.AlarmTextAlignmentWrapper_text_longest_placeholder -> {
                        setLongestTextPossible(typedArray.getString(attr))
                    }
                }
            }
            // The TypedArray is recycled only after every attribute has been applied.
            typedArray.recycle()
        }
    }
    
    private fun setWrapperTextAlignment(alignment: Int) {
        if (alignment == 0) {
            setLayoutGravity()
        }
    }
    
    private fun showText(show: Boolean) {
        this.text.isVisible = show
    }
    
    private fun setBold(isBold: Boolean) {
        // Passing false does not reset an earlier bold typeface, so bold can only be switched on.
        if (isBold) {
            text.setTypeface(text.typeface, Typeface.BOLD)
        }
    }
    
    fun setIcon(icon: Int) {
        // Resource id 0 means no icon. Any other id shows the image and tints it with the card
        // text colour.
        if (icon != 0) {
            image.isVisible = true
            image.setImageResource(icon)
            BaseBrandingUtils.setImageViewTint(image,
                                               ContextCompat.getColor(getContext(),
                                                                      com.lorvirio.alarmmobile.commonui.R.color.card_text_color))
        } else {
            image.isVisible = false
        }
    }
    
    fun setLongestTextPossible(text: String?) {
        
        longestPossible.text = text
        // In the layout preview, the placeholder is also copied into the displayed text so the
        // preview is not empty.
        if (isInEditMode) {
            this.text.text = text
        }
    }
    
    private fun setLayoutGravity() {
        // The current constraints are cloned so that only the displayed text's start and end links
        // change and the other views keep theirs.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(text.id, ConstraintSet.START, longestPossible.id, ConstraintSet.START)
        // Clearing the end constraint stops the text from being centred between two anchors, which
        // leaves it start-aligned with the placeholder view.
        constraintSet.clear(text.id, ConstraintSet.END)
        constraintSet.applyTo(constraintLayout)
    }
    
    /**
     * Any string can be shown here, despite the parameter name.
     */
    fun setText(carTripDistance: String) {
        this.text.text = carTripDistance
    }
    
    companion object
}
