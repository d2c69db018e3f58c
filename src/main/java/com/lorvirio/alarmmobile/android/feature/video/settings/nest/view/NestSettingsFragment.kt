package com.lorvirio.alarmmobile.android.feature.video.settings.nest.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment

/**
 * The settings of the Nest cameras the app shows: the Google account the app signed in to for them,
 * and signing out of it (the cameras' live video and clips ask for the account again).
 */
class NestSettingsFragment : AlarmFragment(R.layout.nest_settings_fragment) {

    override fun getTitleResource(): Int = R.string.nest_settings_title

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.nest_settings_sign_out_button).setOnClickListener {
            GoogleSignInManager.clearGoogleSignInToken()
            showAccount(view)
        }
        showAccount(view)
    }

    private fun showAccount(view: View) {
        val signedIn = GoogleSignInManager.isSignedIntoGoogleAccount()
        view.findViewById<TextView>(R.id.nest_settings_account).text = if (signedIn) {
            getString(R.string.nest_settings_signed_in_as, GoogleSignInManager.getLastSignedInAccountEmail().orEmpty())
        } else {
            getString(R.string.nest_settings_not_signed_in)
        }
        view.findViewById<Button>(R.id.nest_settings_sign_out_button).visibility = if (signedIn) View.VISIBLE else View.GONE
    }
}
