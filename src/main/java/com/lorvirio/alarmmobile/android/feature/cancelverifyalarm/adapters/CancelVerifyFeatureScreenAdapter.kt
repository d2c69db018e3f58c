/*
 * Fills a FeatureScreenWithButtonsLayout with one cancel/verify outcome screen. buildUI looks up
 * the resource tuple for the screen type and inflates the content into the layout. It then copies
 * the tuple's titles, image, instructions and button look onto the views. The layout removes its
 * old children before it calls buildUI, so each build starts from an empty layout.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.FeatureScreenViewResources

/**
 * The cancel/verify screen's outcome for [screenType], from its [FeatureScreenViewResources]
 * tuple; its one button is position 0.
 */
class CancelVerifyFeatureScreenAdapter(
    private val resources: FeatureScreenViewResources,
    layout: FeatureScreenWithButtonsLayout,
    private val screenType: CancelVerifyFeatureScreenEnum,
    buttonClickListener: ButtonClickListener
) : BaseFeatureScreenWithButtonsAdapter(layout, buttonClickListener) {

    override fun buildUI() {
        val tuple = resources.getResTuple(screenType)
        // attachToRoot is true, so the content is added to the layout itself and the returned view
        // is the layout, which the lookups below then search.
        val content = LayoutInflater.from(layout.context).inflate(R.layout.cancel_verify_feature_screen_content, layout, true)
        content.findViewById<TextView>(R.id.feature_screen_first_title).text = tuple.firstTitle
        content.findViewById<TextView>(R.id.feature_screen_second_title).apply {
            text = tuple.secondTitle
            // An empty second title is hidden rather than left as a blank line.
            visibility = if (tuple.secondTitle.isEmpty()) View.GONE else View.VISIBLE
        }
        content.findViewById<ImageView>(R.id.feature_screen_image).apply {
            setImageResource(tuple.imageGlyph)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(tuple.imageColor))
        }
        content.findViewById<TextView>(R.id.feature_screen_instructions).text = tuple.instructionsText
        content.findViewById<Button>(R.id.feature_screen_button).apply {
            text = tuple.buttonText
            setBackgroundColor(tuple.buttonColor)
            setOnClickListener { buttonClickListener.buttonAtPositionClicked(0) }
        }
    }
}
