/*
 * Gives the setup and timeline toolbar bindings a way to show their back or close button and run a
 * given lambda on click, all through one private View helper.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.extensions

import android.view.View
import com.lorvirio.alarmmobile.android.databinding.NoonlightSetupToolbarBinding
import com.lorvirio.alarmmobile.android.databinding.SafetyButtonTimelineToolbarBinding

fun NoonlightSetupToolbarBinding.setBackButtonAction(buttonAction: () -> Unit) {
    noonlightBackButton.setViewAction(buttonAction)
}

fun NoonlightSetupToolbarBinding.setCloseButtonAction(buttonAction: () -> Unit) {
    noonlightCloseButton.setViewAction(buttonAction)
}

fun SafetyButtonTimelineToolbarBinding.setBackButtonAction(buttonAction: () -> Unit) {
    timelineBackButton.setViewAction(buttonAction)
}

//VIEW ONLY EXTENSIONS
private fun View.setViewAction(buttonAction: () -> Unit) {
    // Showing the view here ties a button's visibility to having an action attached.
    visibility = View.VISIBLE
    setOnClickListener { buttonAction() }
}
