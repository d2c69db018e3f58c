/*
 * Shows a single-button Material dialog describing a camera being installed: its device name, a
 * title, body text and an image loaded from a stored location. newInstance copies those values
 * from the camera's modalInformation and deviceName into the fragment arguments. onCreateDialog
 * then reads them back, fills a view-binding layout through setupViews and sets that layout as the
 * dialog's custom view.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.lorvirio.alarmmobile.android.databinding.DialogSimpleTextImageBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.InstallingCamera
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import kotlin.LazyThreadSafetyMode

class SimpleTextImageDialog : AlarmDialogFragmentNew() {

    /**
     * Inflated lazily on first access with no synchronization, so it must only be touched from one
     * thread; setupViews, called from onCreateDialog, is its first reader.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogSimpleTextImageBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Returns an newly instantiated simple text image dialog
         */
        fun newInstance(
            tag: String,
            requestCode: Int,
            camera: InstallingCamera,
            @StringRes positiveButtonRes: Int,
            isCancelable: Boolean,
        ): SimpleTextImageDialog {

            // Initialize the dialog
            val dialog = SimpleTextImageDialog()

            // Add the needed arguments
            val args = Bundle()
            args.putString("tag", tag)
            // When modalInformation is null, the title, image location and body are all stored as
            // null, and the title and body text views then show empty text.
            args.putString("title_string", camera.modalInformation?.title)
            args.putString("dialog_image_location", camera.modalInformation?.imageUrl)
            args.putString("message_string", camera.modalInformation?.body)
            args.putInt("request_code", requestCode)
            args.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, positiveButtonRes)
            args.putBoolean("cancelable", isCancelable)
            args.putString("device_name", camera.deviceName)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialDialog.Builder(requireActivity())

        val arguments = arguments
        // Without arguments, no custom view, button or cancel flag is set, and the binding is
        // never inflated here.
        if (arguments != null) {
            setupViews(arguments)
            builder.customView(binding.root, false)
                .positiveColor(alarmApplication.brandingManager.getActionColor(requireContext()))
                .positiveText(arguments.getInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID))
                .cancelable(arguments.getBoolean("cancelable"))
        }

        return builder.build()
    }

    private fun setupViews(arguments: Bundle) {
        binding.simpleTextImageDialogName.text = arguments.getString("device_name")
        binding.simpleTextImageDialogTitle.text = arguments.getString("title_string")
        binding.simpleTextImageDialogBody.text = arguments.getString("message_string")
        // The image is fetched from the stored location with this fragment passed to
        // downloadDrawableWith, and the title is reused as the image's accessibility description.
        binding.simpleTextImageDialogImage
            .let { imageView ->
                ImageUrl.getGenericImage(arguments.getString("dialog_image_location"))
                    .downloadDrawableWith(this)
                    .into(imageView)
                imageView.contentDescription = arguments.getString("title_string")
            }
    }
}
