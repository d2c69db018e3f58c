/*
 * Shows a fixed-width, cancelable dialog with rounded corners that holds the tips layout. The
 * layout's close button dismisses the dialog.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AmbientLocationTipsDialogBinding
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew

class AmbientLocationTipsDialog: AlarmDialogFragmentNew() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewBinding = AmbientLocationTipsDialogBinding.inflate(LayoutInflater.from(activity), null, false)

        viewBinding.closeButton.setOnClickListener {
            // Here `dialog` is the fragment's own property, not the local val declared below,
            // which is not yet in scope. Clicks therefore dismiss whatever dialog the fragment is
            // currently showing.
            dialog?.dismiss()
        }

        val dialog = MaterialDialog.Builder(requireActivity())
            .customView(viewBinding.root, false)
            .cancelable(true)
            .build()

        // The window is sized after build(): the width is fixed from a dimension resource and the
        // height wraps the content.
        dialog.window?.apply {
            setLayout(resources.getDimensionPixelSize(R.dimen.ambient_location_tips_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.rectangle_rounded_corner)
        }

        return dialog
    }
}
