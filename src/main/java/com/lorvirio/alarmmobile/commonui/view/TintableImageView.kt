/*
 * An ImageView that tints its drawable through a color filter built from a ColorStateList. The
 * list comes from the imageTint attribute or is set in code. On each drawable state change, a
 * stateful list is resolved for the current state, while a plain list applies its default color.
 */
package com.lorvirio.alarmmobile.commonui.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.lorvirio.alarmmobile.commonui.R

@SuppressLint("AppCompatCustomView")
open class TintableImageView : ImageView {

    /**
     * This constructor reads no attributes, so tint stays null until setColorFilter or
     * setImageTintColor is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * While tint is null, drawableStateChanged applies no filter.
     */
    private var tint: ColorStateList? = null

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0).apply {
            tint = getColorStateList(R.styleable.TintableImageView_imageTint)
            recycle()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        tint?.let {
            if (it.isStateful) {
                updateTintColor()
            } else {
                // setImageTintColor replaces tint with a single-color list, so later state changes
                // keep applying that same color.
                setImageTintColor(it.defaultColor)
            }
        }
    }

    fun setColorFilter(tint: ColorStateList) {
        this.tint = tint
        // A state the list does not cover resolves to 0.
        setColorFilter(tint.getColorForState(drawableState, 0))
    }

    fun setImageTintColor(@ColorInt color: Int) =
            setColorFilter(ColorStateList.valueOf(color))

    private fun updateTintColor() {
        this.tint?.let {
            setColorFilter(it.getColorForState(drawableState, 0))
        }
    }
}
