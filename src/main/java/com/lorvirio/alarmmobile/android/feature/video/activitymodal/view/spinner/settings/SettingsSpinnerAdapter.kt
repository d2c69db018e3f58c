package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerDropdownLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.BaseSpinnerAdapter

/**
 * The settings menu of the video player: the collapsed spinner shows the cog, and each dropdown row
 * shows a setting's text beside its icon. The rows are actions, not a selection: a tap on a row
 * always reaches [itemSelectedListener], even when it is the row the spinner last selected.
 */
internal class SettingsSpinnerAdapter constructor(context: Context, objects: List<Pair<String, Int>>, private val itemSelectedListener: SettingsDropdownItemSelectedListener)
    : BaseSpinnerAdapter<Pair<String, Int>>(context, objects) {

    // region Inherited Methods

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        val viewBinding = (convertView?.tag as? VideoPlayerSpinnerDropdownLayoutBinding)
            ?: VideoPlayerSpinnerDropdownLayoutBinding.inflate(LayoutInflater.from(context)).also { it.root.tag = it }

        val (text, iconResource) = objects[position]

        viewBinding.txtContent.text = text
        viewBinding.txtContent.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResource, 0, 0, 0)

        // Nothing stays selected in an action menu.
        viewBinding.imgSelected.visibility = View.INVISIBLE

        // Only the last row hides its divider.
        viewBinding.bottomDivider.visibility = if (position == count - 1) View.INVISIBLE else View.VISIBLE

        viewBinding.root.setOnClickListener { rowView ->
            itemSelectedListener.onSettingsItemSelected(position)
            // Hands the tap on to the dropdown's list, which closes the dropdown.
            (parent as? AdapterView<*>)?.performItemClick(rowView, position, getItemId(position))
        }

        return viewBinding.root
    }

    /**
     * The collapsed spinner is the settings cog, whichever row was tapped last.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val resultView = convertView as? ImageView ?: ImageView(context)

        resultView.setImageResource(GlyphConstants.COG)

        return resultView
    }

    // endregion
}
