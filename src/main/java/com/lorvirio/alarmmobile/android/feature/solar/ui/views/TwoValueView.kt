/*
 * Shows one or two labelled values side by side inside an inflated constraint layout, each with an
 * optional icon, description and unit. Construction inflates the layout, looks up the child views
 * and fills them from XML attributes, and the setters then change single texts at runtime.
 * setSecondSectionVisible() moves a vertical guideline to split the width or give all of it to the
 * first section, and resizes the first value to match. The child view fields are lateinit and
 * assigned only inside init(), so every setter relies on init() having found them.
 */
package com.lorvirio.alarmmobile.android.feature.solar.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

class TwoValueView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private lateinit var mFirstDescription: AlarmTextView
    private lateinit var mSecondDescription: AlarmTextView
    private lateinit var mFirstValue: AlarmTextView
    private lateinit var mSecondValue: AlarmTextView
    private lateinit var mFirstUnit: AlarmTextView
    private lateinit var mSecondUnit: AlarmTextView
    private lateinit var mFirstIcon: ImageView
    private lateinit var mSecondIcon: ImageView
    private lateinit var mGuideLine: Guideline
    /**
     * Holds the last value passed to setSecondSectionVisible(); its false default does not change
     * the layout by itself.
     */
    private var isSecondSectionVisible: Boolean = false

    init {
        init(context, attributeSet)
    }

    fun setSecondSectionVisible(show: Boolean) {
        isSecondSectionVisible = show

        if (isSecondSectionVisible) {
            (mGuideLine.layoutParams as LayoutParams).guidePercent = .5f
            // getDimension() already returns pixels, so the size is applied in px and is not
            // scaled a second time.
            mFirstValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CommonUiR.dimen.text_size_extra_extra_large))
        } else {
            (mGuideLine.layoutParams as LayoutParams).guidePercent = 1f
            mFirstValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CommonUiR.dimen.text_size_xxxx_large))
        }
        // Only the second unit, value and description are toggled here; the second icon keeps the
        // visibility that init() gave it.
        mSecondUnit.visibility = if (isSecondSectionVisible) View.VISIBLE else View.GONE
        mSecondValue.visibility = if (isSecondSectionVisible) View.VISIBLE else View.GONE
        mSecondDescription.visibility = if (!isSecondSectionVisible) View.GONE else View.VISIBLE
    }

    fun init(context: Context?, attributeSet: AttributeSet?) {
        // Attaches the layout's children to this view, so the findViewById() calls below search
        // those children.
        inflate(context, R.layout.solar_two_value_view, this)
        context?.let {
            attributeSet?.let {
                mFirstIcon = findViewById(R.id.firstIcon)
                mSecondIcon = findViewById(R.id.secondIcon)
                mFirstDescription = findViewById(R.id.firstDescription)
                mSecondDescription = findViewById(R.id.secondDescription)
                mFirstValue = findViewById(R.id.firstValue)
                mSecondValue = findViewById(R.id.secondValue)
                mFirstUnit = findViewById(R.id.firstUnit)
                mSecondUnit = findViewById(R.id.secondUnit)

                mGuideLine = findViewById(R.id.middleVerticalLine)

                // The reads below return null for any text or drawable attribute left unset in
                // XML.
                val attributesArray = context.obtainStyledAttributes(it, R.styleable.TwoValueView)

                val firstIcon = attributesArray.getDrawable(R.styleable.TwoValueView_first_icon)
                val secondIcon = attributesArray.getDrawable(R.styleable.TwoValueView_second_icon)

                // Tints are read as resource ids and fall back to R.color.black when the attribute
                // is absent.
                val firstIconTint = attributesArray.getResourceId(R.styleable.TwoValueView_first_icon_tint, R.color.black)
                val secondIconTint = attributesArray.getResourceId(R.styleable.TwoValueView_second_icon_tint, R.color.black)

                val firstDescription = attributesArray.getText(R.styleable.TwoValueView_first_description)
                val secondDescription = attributesArray.getText(R.styleable.TwoValueView_second_description)

                val firstUnit = attributesArray.getText(R.styleable.TwoValueView_first_unit)
                val secondUnit = attributesArray.getText(R.styleable.TwoValueView_second_unit)

                val firstValue = attributesArray.getText(R.styleable.TwoValueView_first_value)
                val secondValue = attributesArray.getText(R.styleable.TwoValueView_second_value)

                mFirstIcon.setImageDrawable(firstIcon)
                mSecondIcon.setImageDrawable(secondIcon)

                // An icon is made visible and tinted only when a drawable was given; otherwise it
                // keeps the visibility set in the layout file.
                firstIcon?.let {
                    mFirstIcon.visibility = View.VISIBLE
                    mFirstIcon.setTint(firstIconTint)
                }

                secondIcon?.let {
                    mSecondIcon.visibility = View.VISIBLE
                    mSecondIcon.setTint(secondIconTint)
                }

                mFirstDescription.text = firstDescription
                mSecondDescription.text = secondDescription

                mFirstValue.text = firstValue
                mSecondValue.text = secondValue

                mFirstUnit.text = firstUnit
                // A unit that is missing or blank in XML is set to GONE, so it takes no space,
                // instead of being shown empty.
                mFirstUnit.visibility = if (firstUnit.isNullOrBlank()) View.GONE else View.VISIBLE

                mSecondUnit.text = secondUnit
                mSecondUnit.visibility = if (secondUnit.isNullOrBlank()) View.GONE else View.VISIBLE

                // The TypedArray is recycled only after every value has been copied into the
                // views.
                attributesArray.recycle()
            }
        }
    }

    fun setFirstValue(firstValue: String) {
        mFirstValue.text = firstValue
    }

    fun setSecondValue(secondValue: String) {
        mSecondValue.text = secondValue
    }

    fun setFirstUnit(firstUnit: String) {
        mFirstUnit.text = firstUnit
        // Follows the same blank rule as init(), but the parameter here is non-null, so isBlank()
        // is enough.
        mFirstUnit.visibility = if (firstUnit.isBlank()) View.GONE else View.VISIBLE
    }

    fun setSecondUnit(secondUnit: String) {
        mSecondUnit.text = secondUnit
        mSecondUnit.visibility = if (secondUnit.isBlank()) View.GONE else View.VISIBLE
    }

    fun setFirstDescription(description: String) {
        mFirstDescription.text = description
    }

    fun setSecondDescription(description: String) {
        mSecondDescription.text = description
    }

    fun setFirstValue(@StringRes resource: Int) {
        mFirstValue.setText(resource)
    }

    fun setSecondValue(@StringRes resource: Int) {
        mSecondValue.setText(resource)
    }
}
