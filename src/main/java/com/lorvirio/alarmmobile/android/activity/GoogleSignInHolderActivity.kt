/*
 * Hosts a Google sign-in screen. Clicking sign-in hands this activity and a client ID to
 * GoogleSignInManager. The result that comes back in onActivityResult is passed to the caller
 * before the screen closes, while the decline button closes it with RESULT_CANCELED.
 */
package com.lorvirio.alarmmobile.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.view.AlarmButton
import com.google.android.gms.common.SignInButton

/**
 * Lets the user sign in with Google or decline, and returns the sign-in result to the caller.
 */
class GoogleSignInHolderActivity : BaseActivity() {

    /**
     * Defaults to the production client ID; a CLIENT_ID extra in the starting intent replaces it
     * in onCreate before any click can read it.
     */
    private var clientId = GoogleSignInManager.prodClientId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(CLIENT_ID_BUNDLE_KEY)?.let {
            clientId = it
        }
        setContentView(R.layout.google_sign_in_activity)

        val signInButton = findViewById<SignInButton>(R.id.sign_in_button)!!.apply {
            setOnClickListener { GoogleSignInManager.startGoogleSignIn(this@GoogleSignInHolderActivity,
                clientId
            ) }
        }
        findViewById<AlarmButton>(R.id.not_now)!!.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // we have to find the textview ourselves
        (signInButton.getChildAt(0) as? TextView)?.let {
            it.text = getString(R.string.sign_in_with_google_lowercase)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // request code of the Google sign-in flow
        if (requestCode == 234) {
            // The result code and data are forwarded unchanged; any other request code is ignored
            // and the activity stays open.
            setResult(resultCode, data)
            finish()
        }
    }


    companion object {
        const val CLIENT_ID_BUNDLE_KEY = "CLIENT_ID"
    }

}
