// Stand-in for Google Sign-In (Google Play services), which can't run here: no Google account is
// ever signed in, so a silent sign-in fails with SIGN_IN_REQUIRED, and the sign-in screen offered is
// the system's "add account" screen for a Google account.
package com.lorvirio.alarmmobile.android.feature.video.manager

import android.app.Application
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInManagerHelper(@Suppress("UNUSED_PARAMETER") application: Application) {

    fun getGoogleSignInIntent(clientId: String): Intent {
        return Intent(Settings.ACTION_ADD_ACCOUNT)
            .putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
    }

    fun silentSignInToGoogle(clientId: String): Task<GoogleSignInAccount> {
        return Tasks.forException(ApiException(Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
    }

    fun signOutFromGoogle() {
        // No account is signed in, so there is nothing to sign out of.
    }

    fun isSignedIntoGoogleAccount(): Boolean = false

    fun getLastSignedInAccountEmail(): String? = null
}
