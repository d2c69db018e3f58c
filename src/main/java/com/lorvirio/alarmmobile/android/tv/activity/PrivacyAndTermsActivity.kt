package com.lorvirio.alarmmobile.android.tv.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R

/**
 * Shows the privacy statement and the terms of use from the TV app's menu. The page scrolls with
 * the remote's D-pad.
 */
class PrivacyAndTermsActivity : BaseTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.tv_privacy_and_terms_title)

        val padding = resources.getDimensionPixelSize(R.dimen.tv_privacy_and_terms_padding)
        val text = TextView(this)
        text.setPadding(padding, padding, padding, padding)
        text.text = listOf(
            getString(R.string.tv_privacy_title),
            getString(R.string.tv_privacy_text),
            getString(R.string.tv_terms_title),
            getString(R.string.tv_terms_text)
        ).joinToString("\n\n")

        val scrollView = ScrollView(this)
        scrollView.isFocusable = true
        scrollView.addView(text)
        setContentView(scrollView)
    }
}
