package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Contains functionality shared amongst the Thermostat sub item views.
 */
abstract class ThermostatItemView
	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet,
	) : ConstraintLayout(context, attrs) {
		/**
		 * If this string is not null or empty, set the visibility to visible, otherwise it will hide that view.
		 * @param textView that we wish to modify.
		 * @param newText that we wish to set to that view.
		 */
		protected fun updateTextView(
			textView: TextView,
			newText: CharSequence?,
		) {
			textView.text = newText
			// GONE rather than INVISIBLE, so a null or empty value frees its layout space. The
			// text is still assigned while the view is hidden.
			textView.visibility = if (newText.isNullOrEmpty()) View.GONE else View.VISIBLE
		}
	}
