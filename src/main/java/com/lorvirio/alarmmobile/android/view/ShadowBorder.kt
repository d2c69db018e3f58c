/*
 * Builds a shape drawable with rounded corners, a fill color and a self-drawn shadow, for use as a
 * view background. Each call returns a new drawable whose colors come from the given context.
 */
package com.lorvirio.alarmmobile.android.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.commonui.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class ShadowBorder {

    @Suppress("DEPRECATION")
    fun getMaterialShapeDrawableShadow(context: Context): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(RelativeCornerSize(0.5f))
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            fillColor = ContextCompat.getColorStateList(context, R.color.gray_0)
            elevation = 12F
            // This mode makes the drawable paint its own shadow at the elevation above, so the
            // shadow color set next is used.
            shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
            setShadowColor(context.getColor(R.color.gray_100))
        }
    }

    companion object
}
