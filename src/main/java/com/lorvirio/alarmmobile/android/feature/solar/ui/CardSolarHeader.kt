package com.lorvirio.alarmmobile.android.feature.solar.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.view.CardFooter

/**
 * The solar card's footer tab: its header names today's solar production; it has no content to
 * open (the rating is explained by the action sheet that the card's rating line opens).
 */
class CardSolarHeader(footerHeaderLayout: ViewGroup) : CardFooter {

    override val header: TextView = TextView(footerHeaderLayout.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setText(R.string.solar_production_title)
    }

    override val content: View = View(footerHeaderLayout.context)

    override fun canOpen(): Boolean = false

    override fun onOpen() {
        // Nothing to open: the header is the whole tab.
    }

    override fun activateHeader() {
        header.isSelected = true
    }

    override fun deactivateHeader() {
        header.isSelected = false
    }
}
