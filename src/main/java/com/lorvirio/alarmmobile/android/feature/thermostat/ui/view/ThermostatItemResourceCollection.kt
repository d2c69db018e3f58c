/*
 * Maps each thermostat mode key to the resources used to draw that mode: a glyph, a power-save
 * grayscale glyph, a tint color, a label and a ring glyph. The Context constructor fills keys 0 to
 * 4 (off, heat, cool, auto, emergency heat) by resolving colors and strings against that context,
 * while the no-arg constructor leaves the collection unfilled.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * The 5 handed to the superclass equals the number of keys the Context constructor stores.
 */
class ThermostatItemResourceCollection() : ItemResourcesCollection(5) {
	/**
	 * Colors and labels are resolved once here, so they stay tied to this context's resources.
	 * Heat and emergency heat share the heat tint and ring and differ only in glyph and label.
	 */
	constructor(context: Context) : this() {
		// Heat
		putResTuple(
			1,
			ResTuple(
				normalDrawable = GlyphConstants.HEAT,
				powerSaveGrayscaleDrawable = GlyphConstants.HEAT,
				tintColor = ContextCompat.getColor(context, R.color.thermostat_heat),
				stringResId = context.getString(R.string.heat),
				ringDrawable = GlyphConstants.HEAT_RING_HD,
			),
		)
		// Emergency heat
		putResTuple(
			4,
			ResTuple(
				normalDrawable = GlyphConstants.HEAT_EMERGENCY,
				powerSaveGrayscaleDrawable = GlyphConstants.HEAT_EMERGENCY,
				tintColor = ContextCompat.getColor(context, R.color.thermostat_heat),
				stringResId = context.getString(R.string.heat_emer),
				ringDrawable = GlyphConstants.HEAT_RING_HD,
			),
		)
		// Auto
		putResTuple(
			3,
			ResTuple(
				normalDrawable = GlyphConstants.AUTO,
				powerSaveGrayscaleDrawable = GlyphConstants.AUTO,
				tintColor = ContextCompat.getColor(context, R.color.thermostat_auto),
				stringResId = context.getString(R.string.auto),
				ringDrawable = GlyphConstants.AUTO_RING_HD,
			),
		)
		// Cool
		putResTuple(
			2,
			ResTuple(
				normalDrawable = GlyphConstants.COOL,
				powerSaveGrayscaleDrawable = GlyphConstants.COOL,
				tintColor = ContextCompat.getColor(context, R.color.thermostat_cool),
				stringResId = context.getString(R.string.cool),
				ringDrawable = GlyphConstants.COOL_RING_HD,
			),
		)
		// Off
		putResTuple(
			0,
			ResTuple(
				normalDrawable = GlyphConstants.THERMOSTAT,
				powerSaveGrayscaleDrawable = GlyphConstants.THERMOSTAT,
				tintColor = ContextCompat.getColor(context, R.color.white),
				stringResId = context.getString(R.string.off),
				ringDrawable = GlyphConstants.NO_STATE_RING_HD,
			),
		)
	}
}
