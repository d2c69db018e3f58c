/*
 * Builds a settings row inside this LinearLayout and sets it up once, at construction, from XML
 * attributes: an optional icon, a label, an optional trailing arrow and a divider that can be
 * hidden. After that, only the item text can change, through setItemText. The only constructor
 * takes an AttributeSet, so the view can be built only where one is available, such as when it is
 * inflated from layout XML.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.NoonlightSettingsItemViewBinding

class NoonlightSettingsItemView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private lateinit var settingsItemViewBinding: NoonlightSettingsItemViewBinding

    init {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet) {

        // attachToRoot is true, so the inflated views become children of this layout; this must
        // run before any binding field is used.
        settingsItemViewBinding = NoonlightSettingsItemViewBinding.inflate(LayoutInflater.from(context), this, true)

        val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.NoonlightSettingsItemView)

        /* Get the setting item icon */
        val defIcon = GlyphConstants.NONE_GLYPH
        // If the attribute is not set, this returns NONE_GLYPH, and the comparison two lines below
        // hides the icon.
        val icon = styledAttributes.getResourceId(R.styleable.NoonlightSettingsItemView_settingsItemIcon, defIcon)
        settingsItemViewBinding.settingsItemIcon.setImageResource(icon)
        settingsItemViewBinding.settingsItemIcon.visibility = if (icon != defIcon) View.VISIBLE else View.GONE

        /* Get the setting item label */
        settingsItemViewBinding.settingsItemLabel.text = styledAttributes.getText(R.styleable.NoonlightSettingsItemView_settingsItemLabel)

        /* Get setting item arrow */
        val showArrow = styledAttributes.getBoolean(R.styleable.NoonlightSettingsItemView_showSettingsItemArrow, false)
        // The arrow is hidden unless the attribute is set to true.
        settingsItemViewBinding.settingsArrowIcon.visibility = if (showArrow) VISIBLE else GONE

        /* Get setting item divider */
        val hideDivider = styledAttributes.getBoolean(R.styleable.NoonlightSettingsItemView_hideSettingsItemDivider, false)
        // INVISIBLE, unlike GONE, keeps the divider's space, so hiding it does not change the
        // row's height.
        settingsItemViewBinding.settingsItemDivider.visibility = if (hideDivider) INVISIBLE else VISIBLE

        // Call recycle only after the last read, because the attribute array must not be used once
        // it is recycled.
        styledAttributes.recycle()

    }

    fun setItemText(text: String) {
        settingsItemViewBinding.settingsItemText.text = text
    }

}
