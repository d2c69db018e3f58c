/*
 * Lets a caregiver choose the login name for a new care recipient, with the field prefilled from
 * the email passed to newInstance, and hands the name to the presenter to check. The presenter
 * answers through one of three field errors, a dialog when the name is taken, or
 * goToLoginFenceFragment. That last method builds a FamilyMemberLoginModel from the checked name
 * plus the email, nickname and encoded photo kept in the arguments, then opens the fence screen.
 * Every value is read back from the arguments bundle, so the fragment has to be created through
 * newInstance.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverValidateLoginPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverValidateLoginPresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverValidateLoginView
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew

/**
 * Chooses the user name of a new care recipient login (the email by default) and checks it before
 * the place is chosen.
 */
class AmbientCareGiverValidateLoginFragment :
    AlarmMvpFragment<ValidateAmbientCareReceiverLoginClient, AmbientCareGiverValidateLoginView, AmbientCareGiverValidateLoginPresenter>(),
    AmbientCareGiverValidateLoginView {

    /**
     * Held only while the view exists: it is set in onCreateView and cleared in onDestroyView so
     * the fragment does not keep a destroyed view. The error setters and the click handler reach
     * it through ?. and do nothing while it is null.
     */
    private var usernameField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.ambient_care_giver_validate_login_fragment, container, false)
        usernameField = root.findViewById<EditText>(R.id.care_receiver_username_field).apply {
            // Prefills only on a fresh creation, because after recreation the EditText restores
            // what the user typed and setText would overwrite it. A missing email gives an empty
            // field.
            if (savedInstanceState == null) setText(arguments?.getString(EMAIL_ADDRESS).orEmpty())
        }
        root.findViewById<Button>(R.id.next_button).setOnClickListener {
            // The presenter always receives a string, an empty one when nothing was typed.
            presenter.onNextButtonClicked(usernameField?.text?.toString().orEmpty())
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        usernameField = null
    }

    override fun createPresenter(): AmbientCareGiverValidateLoginPresenter = AmbientCareGiverValidateLoginPresenterImpl(alarmApplication)

    override fun getTitleResource(): Int = R.string.ambient_new_login

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun showUsernameUnsupportedError() {
        usernameField?.error = getString(R.string.ambient_username_unsupported)
    }

    override fun showUsernameLessThanMinimumError() {
        usernameField?.error = getString(R.string.ambient_username_too_short)
    }

    override fun showEmptyUsernameError() {
        usernameField?.error = getString(R.string.ambient_username_empty)
    }

    override fun goToLoginFenceFragment(username: String) {
        // Both this method and showExistingUsernameErrorDialog hide the loading bar; the three
        // field-error methods leave it as it is.
        hideLoadingBar()
        // The login name is the one just checked and may differ from the email. The other three
        // fields come unchanged from the arguments and are empty when absent.
        val loginModel = FamilyMemberLoginModel(
            loginName = username,
            emailAddress = arguments?.getString(EMAIL_ADDRESS).orEmpty(),
            nickname = arguments?.getString(NICKNAME).orEmpty(),
            encodedProfilePhoto = arguments?.getString(ENCODED_PROFILE_PHOTO).orEmpty()
        )
        startNewFragment(FamilyMemberAddLoginFenceFragment.newInstance(loginModel), true)
    }

    override fun showExistingUsernameErrorDialog() {
        hideLoadingBar()
        showFragmentDialog(
            AlarmDialogFragmentNew.Builder(this, 0)
                .title(R.string.ambient_username_taken_title)
                .message(R.string.ambient_username_taken_message)
                .positiveButton(R.string.close)
                .build()
        )
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read back by this class; they must stay distinct
         * or one value overwrites another.
         */
        private const val EMAIL_ADDRESS = "email_address_key"
        private const val NICKNAME = "nickname_key"
        private const val ENCODED_PROFILE_PHOTO = "encoded_profile_photo_key"

        /**
         * Keeps all three values in the arguments so they survive the fragment being recreated;
         * the email also seeds the username field.
         */
        fun newInstance(emailAddress: String, nickname: String, encodedProfilePhoto: String) =
            AmbientCareGiverValidateLoginFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_ADDRESS, emailAddress)
                    putString(NICKNAME, nickname)
                    putString(ENCODED_PROFILE_PHOTO, encodedProfilePhoto)
                }
            }
    }
}
