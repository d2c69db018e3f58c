package com.lorvirio.alarmmobile.android.feature.mobilecredentials.permission

import android.content.Context
import android.content.pm.PackageManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionEnum
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker

/**
 * Whether mobile credentials (access badges kept on the phone) can be used, and whether one is
 * kept on the phone now.
 */
class MobileCredentialsChecker {

    /**
     * The selected system uses access control in the app and the phone can present a credential
     * (NFC or Bluetooth LE).
     */
    fun hasMobileCredentialsFeatureEnabled(context: Context): Boolean {
        val packageManager = context.packageManager
        val canPresentCredential = packageManager.hasSystemFeature(PackageManager.FEATURE_NFC) ||
            packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        return canPresentCredential && MultiSystemAccessManager().hasSufficientPermissions(
            PermissionsChecker { it.hasReadPermissions(PermissionEnum.USES_ACCESS_CONTROL_UI_IN_APP) }
        )
    }

    /**
     * A credential has been downloaded and is kept on the phone.
     */
    fun hasMobileCredentialsDownloaded(context: Context): Boolean =
        MobileCredentialsSettingsRepositoryProvider(context).credentialsSettingsRepository.credential != null
}
