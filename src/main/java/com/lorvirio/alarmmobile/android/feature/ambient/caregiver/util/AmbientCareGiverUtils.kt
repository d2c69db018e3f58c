/*
 * Small helpers for the caregiver screens: which permission to request for images and the camera,
 * how to encode a profile photo, and whether the user may only view data.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import android.Manifest
import android.net.Uri
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.AmbientEditInfoPermissionChecker
import com.lorvirio.alarmmobile.android.util.image.ImagesEditorHelper
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class AmbientCareGiverUtils {

    /**
     * READ_MEDIA_IMAGES applies from Android 13; earlier versions need READ_EXTERNAL_STORAGE.
     */
    fun getExternalStoragePermission() =
        if (BaseVersionUtils.isVersionAtLeast13()) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * The path is parsed as a URI and read through the application's content resolver, with two
     * fixed numeric arguments passed unchanged to ImagesEditorHelper.
     */
    fun getEncodedImage(alarmApplication: AlarmApplication, profilePhotoPath: String) =
        ImagesEditorHelper.getEncodedImage(
            alarmApplication.context.contentResolver,
            Uri.parse(profilePhotoPath),
            150000,
            100
        )

    /**
     * Read-only whenever the manager reports that the edit-info permission checker is not
     * satisfied.
     */
    fun isReadOnlyMode(msaManager: IMultiSystemAccessManager): Boolean =
        !msaManager.hasSufficientPermissions(AmbientEditInfoPermissionChecker())

    fun getCameraPermission() = Manifest.permission.CAMERA
}
