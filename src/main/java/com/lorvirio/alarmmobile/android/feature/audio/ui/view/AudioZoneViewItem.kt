/*
 * Builds one non-interactive row for an audio zone from an AudioZoneItem passed at construction.
 * The row is styled once in init and is not rebound afterwards, so a changed zone needs a new
 * instance. A zone in malfunction gets a formatted, gray, italic name, a gray device glyph and a
 * hidden status glyph. Any other zone shows its plain name with the layout's default styling.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AudioProvisioningZoneItemBinding
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.commonui.R as CommonR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils

class AudioZoneViewItem(context: Context, private val zone: AudioZoneItem) :
    LinearLayout(context) {

    /**
     * Assigned in init, before setupZone reads it.
     */
    private var viewBinding: AudioProvisioningZoneItemBinding

    init {
        viewBinding =
            AudioProvisioningZoneItemBinding.inflate(LayoutInflater.from(context), this, true)

        setupZone(zone)
    }

    private fun setupZone(item: AudioZoneItem) {
        if (item.isInMalfunction) {
            // The zone name fills the format argument of audio_provisioning_zone_item_text;
            // String.format uses the default locale.
            viewBinding.audioZoneName.text = String.format(
                resources.getString(R.string.audio_provisioning_zone_item_text),
                item.name
            )
            viewBinding.audioZoneName.setTextColor(
                ContextCompat.getColor(
                    context,
                    CommonR.color.gray_20
                )
            )
            // Passing null keeps the current font family and changes only the style to italic.
            viewBinding.audioZoneName.setTypeface(null, Typeface.ITALIC)
            BaseBrandingUtils.setImageViewTint(
                viewBinding.audioZoneDeviceGlyph,
                ContextCompat.getColor(context, CommonR.color.gray_20)
            )
            // The status glyph is hidden only here; healthy zones keep whatever visibility the
            // layout gives it.
            viewBinding.audioZoneStatusGlyph.visibility = View.GONE
        } else {
            viewBinding.audioZoneName.text = item.name
        }
    }
}
