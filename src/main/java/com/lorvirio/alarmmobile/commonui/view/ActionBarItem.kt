/*
 * A toolbar action view that inflates its layout into itself and shows one icon, tinted with the
 * branding toolbar text color. The icon comes from a constructor argument or from the icon XML
 * attribute.
 */
package com.lorvirio.alarmmobile.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvirio.alarmmobile.branding.manager.BrandingManagerHolder
import com.lorvirio.alarmmobile.commonui.R
import com.lorvirio.alarmmobile.commonui.databinding.ToolbarActionNewBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class ActionBarItem : FrameLayout {

    /**
     * This property initializer runs before any constructor body, so the binding already exists
     * when setImageResource is called.
     */
    private val actionBarItemBinding = ToolbarActionNewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context): super(context)

    constructor(context: Context, contentDescription: String, imageId: Int): this(context) {
        this.contentDescription = contentDescription
        setImageResource(imageId)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBarItem, 0, 0)
            try {
                // Without the icon attribute, the view falls back to color_picker_pointer_gone.
                // The finally block recycles the TypedArray even if setting the image throws.
                setImageResource(typedArray.getResourceId(R.styleable.ActionBarItem_icon, R.drawable.color_picker_pointer_gone))
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun setImageResource(resId: Int) {
        actionBarItemBinding.actionImage.setImageResource(resId)
        // In the layout editor preview, the branding manager is not called and the icon stays
        // untinted.
        if (!isInEditMode) {
            BaseBrandingUtils.setImageViewTint(actionBarItemBinding.actionImage, BrandingManagerHolder.brandingManager.getToolbarTextColor(context))
        }
    }
}
