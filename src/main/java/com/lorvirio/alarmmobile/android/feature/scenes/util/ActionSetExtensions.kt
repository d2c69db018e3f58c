/*
 * Extensions that turn an ActionSet's color either into a resolved color int or into an uppercase
 * "#RRGGBB" string. The string forms read the light or dark action icon array at the index that
 * ActionSetColorEnumPresentable chooses.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.lorvirio.alarmmobile.android.feature.scenes.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet

import java.util.Locale

fun ActionSet.getActionSetImageColor(context: Context): Int {
    return ContextCompat.getColor(context, ActionSetColorEnumPresentable.colorResId(actionSetColorEnum))
}

fun ActionSet.getActionSetImageColorHex(context: Context): String {
    val colors = context.resources.getIntArray(R.array.action_icon_colors)
    // substring(2) drops the first two hex digits, which are the alpha byte: an opaque red
    // 0xFFFF0000 prints as "ffff0000" and becomes "#FF0000".
    return "#${Integer.toHexString(colors[ActionSetColorEnumPresentable.indexInColorArray(actionSetColorEnum)]).substring(2).toUpperCase(Locale.getDefault())}"
}

fun ActionSet.getActionSetDarkModeImageColorHex(context: Context): String {
    val colors = context.resources.getIntArray(R.array.action_icon_dark_mode_colors)
    return "#${Integer.toHexString(colors[ActionSetColorEnumPresentable.indexInColorArray(actionSetColorEnum)]).substring(2).toUpperCase(Locale.getDefault())}"
}
