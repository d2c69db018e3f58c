/*
 * Implements `ImagePickerLauncher` by delegating each action to a host `AlarmFragment`. It opens
 * the document image picker, checks camera and storage permissions, and requests permissions
 * through a multiple-permissions delegate. It can also show a dialog pointing to permission
 * settings or open the system app settings. Permission results go back to the constructor's
 * callback as a map from permission name to granted flag.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view

import android.Manifest
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.photosetting.DocumentPhotoUriFile
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.DialogFactory
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidMultiplePermissionsDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.lorvirio.alarmmobile.util.intent.createOpenSettingsIntent

class ImagePickerLauncherDefault(
    private val fragment: AlarmFragment,
    permissonCallback: (permissionsGranted: Map<String, Boolean>) -> Unit
) : ImagePickerLauncher {
    // --------------------------------
    //  Variables
    // --------------------------------
    private val permissionsDelegate = AndroidMultiplePermissionsDelegate(
        fragment
    ) { permissionsGranted ->
            permissonCallback(permissionsGranted)
        }

    override fun goToDocumentImagesPicker(
        photoSettingId: String,
        photoSettingImages: ArrayList<DocumentPhotoUriFile>
    ) {
        // The caller's setting id and image list are passed unchanged into the new picker
        // fragment.
        fragment.startNewFragment(
            DocumentImagesPickerFragment.newInstance(
                false,
                photoSettingId,
                photoSettingImages
            ),
            true
        )
    }

    override fun hasCameraPermission(): Boolean {
        return fragment.hasAndroidPermission(Manifest.permission.CAMERA)
    }

    override fun hasStoragePermission(): Boolean {
        // Storage access is judged only by `READ_EXTERNAL_STORAGE`.
        return fragment.hasAndroidPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun requestPermissions(permissions: Array<String>) {
        permissionsDelegate.requestPermissions(
            permissions = permissions
        )
    }

    override fun showPermissionSettingsDialog(requestCode: Int) {
        // The caller's `requestCode` is passed through to the dialog the factory builds.
        fragment.showFragmentDialog(
            DialogFactory.buildGoToPermissionSettingsDialogFragment(
                fragment,
                8,
                requestCode
            )
        )
    }

    override fun launchSystemAppSettings() {
        // `requireContext` throws if the fragment is no longer attached.
        fragment.startActivity(createOpenSettingsIntent(fragment.requireContext()))
    }
}
