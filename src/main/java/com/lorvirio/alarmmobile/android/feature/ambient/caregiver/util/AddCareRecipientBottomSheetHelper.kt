package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.dialogs.AmbientAddCareRecipientBottomSheet

/**
 * Leads on from the add-care-recipient sheet: an existing login goes to the list of logins, a new
 * one to the login form.
 */
class AddCareRecipientBottomSheetHelper {

    fun handleDialogResult(requestCode: Int, resultCode: Int, listener: AmbientAddCareRecipientNavigationListener) {
        if (requestCode != AmbientAddCareRecipientBottomSheet.REQUEST_CODE) {
            return
        }
        when (resultCode) {
            AmbientAddCareRecipientBottomSheet.RESULT_EXISTING_LOGIN -> listener.goToSelectLoginFragment()
            AmbientAddCareRecipientBottomSheet.RESULT_NEW_LOGIN -> listener.goToLoginInfoFragment()
        }
    }
}
