/*
 * Shows a Google Home access message in one of two modes, chosen from two boolean intent extras.
 * onCreate stores the extras in fields, fills the texts and wires both buttons.
 * launchGoogleHomeAppLink later reads the stored structure, enterprise and email values to open
 * the Google Home app through a deep link.
 */
package com.lorvirio.alarmmobile.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.GoogleRequestAccessActivityBinding
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Informs the user about their Google Home access.
 * - If the user is a member or has been invited, they can go to the Google Home app or
 * close the screen.
 * - Otherwise access has been requested and the user can only close the screen.
 */
class GoogleRequestAccessHolderActivity : BaseActivity() {

    /**
     * Both flags default to false, so a missing extra counts as neither member nor invited.
     */
    private var isMember = false
    private var isInvited = false
    /**
     * Although lateinit, these are assigned unconditionally in onCreate, falling back to an empty
     * string when the extra is absent.
     */
    private lateinit var structureId: String
    private lateinit var enterpriseId: String
    private lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutBinding = GoogleRequestAccessActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(layoutBinding.root)
        isMember = intent.getBooleanExtra("BUNDLE_KEY_IS_MEMBER", false)
        isInvited = intent.getBooleanExtra("BUNDLE_KEY_IS_INVITED", false)
        // Request-access mode applies only when both flags are false; for example, isMember=false
        // and isInvited=true selects the invite texts and shows the Home app button.
        val requestAccess = isMember.not() && isInvited.not()
        structureId = intent.getStringExtra("BUNDLE_KEY_STRUCTURE_ID") ?: ""
        enterpriseId = intent.getStringExtra("BUNDLE_KEY_ENTERPRISE_ID") ?: ""
        email = intent.getStringExtra("BUNDLE_KEY_EMAIL") ?: ""
        var title = ""
        var body = ""
        var buttonText = ""
        // The Home app button stays hidden unless the invite branch runs, so in request-access
        // mode its click listener is set but unreachable.
        var buttonVisibility = View.GONE
        var finishText = ""

        if (requestAccess) {
            title = getString(R.string.google_request_access_home_app_title)
            body = getString(R.string.google_request_access_subtext)
            buttonText = getString(R.string.google_button_finish)
            finishText = getString(R.string.google_button_finish)
        } else {
            title = getString(R.string.google_accept_invite_home_app_title)
            body = getString(R.string.google_accept_invite_subtext)
            buttonText = getString(R.string.google_goto_home_app_text)
            buttonVisibility = View.VISIBLE
            finishText = getString(R.string.google_button_finish)
        }

        layoutBinding.title.text = title
        layoutBinding.body.text = body

        layoutBinding.gotoHomeButton.apply {
            text = buttonText
            visibility = buttonVisibility
            setOnClickListener { launchGoogleHomeAppLink() }
        }

        layoutBinding.finish.apply {
            text = finishText
            setOnClickListener { finish() }
        }
    }

    private fun launchGoogleHomeAppLink() {
        // Without either ID the link cannot point at an invite, so the method logs and opens
        // nothing; the email is not checked.
        if (structureId.isEmpty() || enterpriseId.isEmpty()) {
            BaseLogger.e("launchGoogleHomeAppLink structureId or enterpriseId is empty")
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The inner query is percent-encoded so it travels as one deeplink parameter; the three
        // field values are inserted as they are.
        intent.data =
            Uri.parse(
                "https://madeby.google.com/home-app/" +
                    "?deeplink=partner%2Finvite%2Freview" +
                    "%3Fobfuscated_structure_id" +
                    "%3D$structureId%26enterprise_id" +
                    "%3D$enterpriseId%26recipient%3D$email"
            )
        // NEW_TASK is required because the start goes through the application context rather than
        // this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }

    companion object
}
