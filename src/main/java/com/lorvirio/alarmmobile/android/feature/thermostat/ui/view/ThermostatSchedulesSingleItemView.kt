/*
 * A schedules row with an optional tinted icon, a title and a status line, configured from XML
 * attributes when the view is built. Construction inflates the layout into this view and reads the
 * styleable. Afterwards updateTitle and updateStatus change the texts, and through updateTextView
 * each text view hides itself when its text is null or empty.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatSchedulesSingleItemBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * This class represents an actual item that will be displayed in the ThermostatSchedulesFragment.
 */
class ThermostatSchedulesSingleItemView
	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet,
	) : ThermostatItemView(context, attrs) {
		private lateinit var temperatureScheduleItemBinding: ThermostatSchedulesSingleItemBinding

		init {
			init(context, attrs)
		}

		private fun init(
			mContext: Context,
			attrs: AttributeSet?,
		) {
			// Inflating with attachToRoot true makes the layout's views children of this view, and
			// it must happen before the attribute block, which writes through the binding.
			temperatureScheduleItemBinding = ThermostatSchedulesSingleItemBinding.inflate(LayoutInflater.from(mContext), this, true)

			attrs?.let {
				val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ThermostatSchedulesSingleItemView)
				// -1 marks a missing itemIcon attribute, in which case the icon is set GONE and
				// itemIconColor is never read.
				val iconId = typedArray.getResourceId(R.styleable.ThermostatSchedulesSingleItemView_itemIcon, -1)

				if (iconId != -1) {
					temperatureScheduleItemBinding.itemIcon.visibility = VISIBLE
					temperatureScheduleItemBinding.itemIcon.setImageResource(iconId)
					// Without itemIconColor the tint falls back to white.
					val color = typedArray.getColor(R.styleable.ThermostatSchedulesSingleItemView_itemIconColor, ContextCompat.getColor(context, R.color.white))

					BaseBrandingUtils.setImageViewTint(temperatureScheduleItemBinding.itemIcon, color)
				} else {
					temperatureScheduleItemBinding.itemIcon.visibility = GONE
				}

				val descriptionText = typedArray.getText(R.styleable.ThermostatSchedulesSingleItemView_itemIconDescription)
				temperatureScheduleItemBinding.itemIcon.contentDescription = descriptionText
				// A missing title or status attribute yields null, which hides that text view.
				updateTitle(typedArray.getText(R.styleable.ThermostatSchedulesSingleItemView_itemTitleText))
				updateStatus(typedArray.getText(R.styleable.ThermostatSchedulesSingleItemView_itemStatusText))
				typedArray.recycle()
			}
		}

		fun updateTitle(newText: CharSequence?) {
			updateTextView(temperatureScheduleItemBinding.itemTitle, newText)
		}

		fun updateStatus(newText: CharSequence?) {
			updateTextView(temperatureScheduleItemBinding.statusText, newText)
		}
	}
