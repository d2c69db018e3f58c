package com.lorvirio.alarmmobile.android.activity

import android.graphics.drawable.BitmapDrawable
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import com.lorvirio.alarmmobile.android.util.BitmapUtils
import kotlin.math.roundToInt

/**
 * This class implements [ViewTreeObserver.OnGlobalLayoutListener] so that the branding image
 * is resized to a fraction of the [Toolbar] height once the toolbar has a height, then removes itself.
 * @see [MainActivity]
 */
class ToolbarGlobalLayoutListener(
    private val toolbar: Toolbar,
    private val mainActivity: MainActivity
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        // wait until the toolbar has been laid out with a height
        if (toolbar.height > 0) {
            val logoImageView = mainActivity.mainActivityBinding.toolbarLayout.brandingImageView.brandingImageView
            // The logo is 60% of the toolbar height; for example, a 56 px toolbar gives
            // round(33.6) = 34 px.
            logoImageView.layoutParams.height = (toolbar.height * 0.6f).roundToInt()

            logoImageView.drawable?.let {
                // Only bitmap drawables are rescaled to the new height; other drawable types keep
                // their image.
                if (it is BitmapDrawable) {
                    logoImageView.setImageBitmap(
                        BitmapUtils.createResizedLogoBitmap(
                            it.bitmap,
                            logoImageView.layoutParams.height
                        )
                    )
                }
            }

            // Removal happens only after a nonzero height was seen, so zero-height passes keep the
            // listener waiting.
            @Suppress("DEPRECATION")
            toolbar.viewTreeObserver.removeGlobalOnLayoutListener(this)
        }
    }
}
