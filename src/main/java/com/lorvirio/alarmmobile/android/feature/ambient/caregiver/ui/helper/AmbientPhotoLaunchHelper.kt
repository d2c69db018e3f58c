package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Lets the user take a photo or pick one from the gallery for a profile. The result comes back as
 * the picked photo's address, or null for a photo the camera wrote to the address given at launch.
 */
class AmbientPhotoLaunchHelper {

    private var launcher: ActivityResultLauncher<Intent>? = null

    /** Registers the fragment for the photo's result; call it before the fragment starts. */
    fun registerForPhotoActivityResult(fragment: Fragment, onSucceeded: (String?) -> Unit, onCanceled: () -> Unit) {
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSucceeded(result.data?.data?.toString())
            } else {
                onCanceled()
            }
        }
    }

    /** Offers the camera (writing to [cameraOutput]) and the gallery. */
    fun launchActivity(context: Context, cameraOutput: Uri) {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
        val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val chooser = Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        launcher?.launch(chooser)
    }
}
