/*
 * A schedules row styled as a subtitle, holding an icon, a title, a subtitle and separate heat and
 * cool temperature texts. Construction inflates the layout into this view and applies the icon,
 * tint, title and subtitle from XML attributes. The four update methods then set texts at runtime,
 * each hiding its view when the text is null or empty. Heat and cool texts are not read from
 * attributes, so they keep the layout's state until updateHeat or updateCool is called.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.ThermostatSchedulesSubtitleItemBinding
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

/**
 * This class represents an item displayed in the ThermostatSchedulesFragment that actually displays as a subtitle.
 */
class ThermostatSchedulesSubtitleItemView
	@JvmOverloads
	constructor(
		context: Context,
		attrs: AttributeSet,
	) : ThermostatItemView(context, attrs) {
		private lateinit var temperatureSettingsItemBinding: ThermostatSchedulesSubtitleItemBinding

		init {
			init(context, attrs)
		}

		private fun init(
			mContext: Context,
			attrs: AttributeSet?,
		) {
			temperatureSettingsItemBinding = ThermostatSchedulesSubtitleItemBinding.inflate(LayoutInflater.from(mContext), this, true)

			attrs?.let {
				val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ThermostatSchedulesSubtitleItemView)
				// Unlike the single-item row, a missing itemIcon gives 0, which is passed to
				// setImageResource as is, and the icon's visibility is left unchanged.
				val iconId = typedArray.getResourceId(R.styleable.ThermostatSchedulesSubtitleItemView_itemIcon, 0)
				temperatureSettingsItemBinding.itemIcon.setImageResource(iconId)
				// Falls back to white when itemIconColor is absent, and the tint is applied
				// whether or not an icon was given.
				val color = typedArray.getColor(R.styleable.ThermostatSchedulesSubtitleItemView_itemIconColor, ContextCompat.getColor(context, R.color.white))

				BaseBrandingUtils.setImageViewTint(temperatureSettingsItemBinding.itemIcon, color)
				updateTitle(typedArray.getText(R.styleable.ThermostatSchedulesSubtitleItemView_itemTitleText))
				updateSubtitle(typedArray.getText(R.styleable.ThermostatSchedulesSubtitleItemView_itemSubtitleText))

				typedArray.recycle()
			}
		}

		fun updateTitle(newText: CharSequence?) {
			updateTextView(temperatureSettingsItemBinding.itemTitle, newText)
		}

		fun updateSubtitle(newText: CharSequence?) {
			updateTextView(temperatureSettingsItemBinding.itemSubtitle, newText)
		}

		/**
		 * Unique to temperature settings - displays the heat temperature as
		 * a separate item.
		 */
		fun updateHeat(newText: CharSequence?) {
			updateTextView(temperatureSettingsItemBinding.heatTempText, newText)
		}

		/**
		 * Unique to temperature settings - displays the cool temperature as
		 * a separate item.
		 */
		fun updateCool(newText: CharSequence?) {
			updateTextView(temperatureSettingsItemBinding.coolTempText, newText)
		}
	}
