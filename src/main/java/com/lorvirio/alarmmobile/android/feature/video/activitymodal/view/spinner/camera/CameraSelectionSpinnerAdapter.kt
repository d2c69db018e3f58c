/*
 * Shows a list of SpinnerCamera items in a spinner and also receives the spinner's selection
 * events. Both the collapsed view and each dropdown row reuse a recycled view when one is passed
 * in, keeping its view holder in the view's tag. Each shows the camera name, or an empty string
 * when no item exists at that position. A selection passes that camera's identifier to the
 * injected listener and stores the index, which the dropdown rows then use to mark the chosen
 * camera.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.camera

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerDropdownLayoutBinding
import com.lorvirio.alarmmobile.android.databinding.VideoPlayerSpinnerLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner.BaseSpinnerAdapter

internal class CameraSelectionSpinnerAdapter constructor(context: Context, objects: List<SpinnerCamera>, private val itemSelectedListener: CameraSelectionItemSelectedListener)
    : BaseSpinnerAdapter<SpinnerCamera>(context, objects), AdapterView.OnItemSelectedListener {

    /**
     * Starts at 0, so the first row is marked until onItemSelected reports another position.
     */
    private var selectedIndex = 0


    // MARK: - Inherited Methods

    // region Inherited Methods

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var resultView = convertView

        // A view is inflated only when none is recycled, and its holder is stored in tag so later
        // reuse skips the binding step.
        if (null == resultView) {

            val viewBinding = VideoPlayerSpinnerDropdownLayoutBinding.inflate(LayoutInflater.from(context))
            resultView = viewBinding.root
            resultView.tag = CameraSelectionDropdownViewHolder(viewBinding)
        }

        (resultView.tag as CameraSelectionDropdownViewHolder)
            .update(getItem(position)?.name.orEmpty(), position, selectedIndex, count)

        return resultView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var resultView = convertView

        if (null == resultView) {

            val viewBinding = VideoPlayerSpinnerLayoutBinding.inflate(LayoutInflater.from(context))
            resultView = viewBinding.root
            resultView.tag = CameraSelectionViewHolder(viewBinding)
        }

        (resultView.tag as CameraSelectionViewHolder).update(getItem(position)?.name.orEmpty(), count)

        return resultView
    }

    /**
     * position indexes objects directly, so it must fall within the list passed to the
     * constructor.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        //  Notify the listener which camera item is selected
        itemSelectedListener.onCameraItemSelected(objects[position].identifier)

        //  Reassign the value of selectedIndex
        selectedIndex = position

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        //Required by Interface.
    }

    // endregion
}
