/*
 * Shows a Material dialog built around an inflated layout that holds a title, an image and a
 * description. newInstance packs every display value and both button label resources into the
 * fragment arguments. onCreateDialog reads them back, fills the views through setupViews and wires
 * the buttons: positive passes 1 to sendResult and negative passes 0. Because everything lives in
 * the arguments, a dialog the system recreates through the no-argument constructor rebuilds the
 * same content.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment

class CustomImageDialog : AlarmDialogFragmentNew() {

    /**
     * Assigned only in setupViews, so they stay uninitialized when the fragment has no arguments;
     * reading them before onCreateDialog, or without arguments, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var title: AlarmTextView
    private lateinit var description: AlarmTextView
    private lateinit var image: ImageView

    companion object {
        /**
         * Returns an newly instantiated custom image dialog
         */
        fun newInstance(
            tag: String?,
            requestCode: Int,
            title: String,
            @DrawableRes drawableRes: Int,
            rawDescription: String,
            @StringRes positiveButtonRes: Int,
            @StringRes negativeButtonRes: Int,
            isCancelable: Boolean,
        ): CustomImageDialog {

            // Initialize the dialog
            val dialog = CustomImageDialog()

            // Add the needed arguments
            val args = Bundle()
            // These keys must match the ones onCreateDialog and setupViews read back. The positive
            // label uses the shared BaseAlarmDialogFragment constant, while the other keys are
            // plain string literals.
            args.putString("tag", tag)
            args.putString("title_string", title)
            // The drawable resource is stored as a plain Int and later handed straight to
            // ImageView.setImageResource.
            args.putInt("dialog_image", drawableRes)
            args.putString("message_string", rawDescription)
            args.putInt("request_code", requestCode)
            args.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, positiveButtonRes)
            args.putInt("negative_button_text", negativeButtonRes)
            args.putBoolean("cancelable", isCancelable)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set custom layout
        val inflater = LayoutInflater.from(activity)
        val layoutId = R.layout.custom_image_dialog
        // Inflated with a null parent, so the layout params on the XML root are ignored; the view
        // is attached later through the builder's customView.
        val customView = inflater.inflate(layoutId, null)

        val arguments = arguments
        if (arguments != null) {
            setupViews(customView, arguments)
        }

        val builder = MaterialDialog.Builder(requireActivity())
        // Without arguments the builder gets no custom view, labels, cancel flag or callbacks, so
        // the dialog is built from the builder defaults alone.
        if (customView != null && arguments != null) {
            // The false argument to customView keeps MaterialDialog from wrapping the layout in a
            // scroll view.
            builder.customView(customView, false)
                .positiveColor(alarmApplication.brandingManager.getActionColor(requireContext()))
                .positiveText(arguments.getInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID))
                .negativeText(arguments.getInt("negative_button_text"))
                .cancelable(arguments.getBoolean("cancelable"))
                .onPositive { _: MaterialDialog, _: DialogAction ->
                    sendResult(1)
                }
                .onNegative { _: MaterialDialog, _: DialogAction ->
                    sendResult(0)
                }
        }

        return builder.build()
    }

    private fun setupViews(customView: View, arguments: Bundle) {
        val view = customView

        title = view.findViewById(R.id.dialogTitle)
        title.text = arguments.getString("title_string")

        description = view.findViewById(R.id.dialogDescription)
        description.text = arguments.getString("message_string")

        image = view.findViewById(R.id.dialogImage)
        image.setImageResource(arguments.getInt("dialog_image"))
        // The title doubles as the image's accessibility description, so a missing title leaves
        // the image with a null description.
        image.contentDescription = arguments.getString("title_string")
    }
}
