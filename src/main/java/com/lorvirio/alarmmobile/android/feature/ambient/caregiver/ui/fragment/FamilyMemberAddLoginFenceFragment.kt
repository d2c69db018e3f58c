/*
 * Shows the screen where a caregiver picks a fence (a saved place) while creating a login or
 * profile for a family member. The family member's nickname and IMEI come from a parcelable model
 * in the fragment arguments, and a non-empty IMEI switches the title and button text to the
 * profile wording. The presenter drives the screen by pushing fence rows, button state, errors and
 * navigation back through the view interface. A fence name left in the fragment results is handed
 * to the presenter once on the next start and then cleared.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.CompositeAdapter
import com.lorvirio.alarmmobile.android.databinding.FamilyMemberAddLoginFenceFragmentBinding
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.FamilyMemberAddLoginFenceClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.FamilyMemberLoginModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.FamilyMemberAddLoginFencePresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.FamilyMemberAddLoginFencePresenterImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.AddNewPlaceAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.adapter.FencesAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.FamilyMemberAddLoginFenceView
import com.lorvirio.alarmmobile.android.feature.places.ui.AddEditFenceFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

class FamilyMemberAddLoginFenceFragment :
    AlarmMvpFragment<FamilyMemberAddLoginFenceClient, FamilyMemberAddLoginFenceView, FamilyMemberAddLoginFencePresenter>(
        R.layout.family_member_add_login_fence_fragment
    ),
    FamilyMemberAddLoginFenceView {

    private val addLoginFenceFragmentViewBinding by viewBinding(
        FamilyMemberAddLoginFenceFragmentBinding::bind
    )

    /**
     * Both stay empty when the arguments hold no model, and an empty IMEI selects the login
     * wording rather than the profile wording.
     */
    private var nickname: String = ""
    private var imeiNumber: String = ""
    private lateinit var familyFencesAdapter: CompositeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is read again from the arguments here, separately from createPresenter, so the
        // fragment and the presenter each hold their own copy of the values.
        getParcelableFamilyMemberLoginModel()?.let {
            nickname = it.nickname
            imeiNumber = it.imeiNumber
        }

        // This lateinit adapter must be assigned before the presenter calls updateFences, or
        // Kotlin throws UninitializedPropertyAccessException.
        familyFencesAdapter =
            CompositeAdapter.Builder()
                .add(FencesAdapterDelegate())
                .add(AddNewPlaceAdapterDelegate())
                .build()

        addLoginFenceFragmentViewBinding.apply {
            createLoginButton.apply {
                setOnClickListener {
                    presenter.onCreateLoginButtonClicked()
                }
                // For example, an IMEI of "35..." gives the create-profile label, and an empty
                // IMEI gives the create-login label.
                text =
                    if (imeiNumber.isNotEmpty()) getString(R.string.ambient_create_profile) else getString(
                        R.string.ambient_create_login
                    )
            }
            locationInfoText.text = getString(R.string.ambient_select_fence_from_list, nickname)
            fencesRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = familyFencesAdapter
            }
        }
    }

    override fun onStart() {
        // The result is consumed before super.onStart and cleared straight away, so a later start
        // does not report the same added fence to the presenter twice.
        fragmentResults?.getString("ADDED_FENCE_NAME")?.let {
            presenter.onNewFenceAdded(it)
            clearFragmentResults()
        }
        super.onStart()
    }

    private fun getParcelableFamilyMemberLoginModel(): FamilyMemberLoginModel? {
        // From API 33 the typed getParcelable overload is used, and older releases fall back to
        // the deprecated untyped call.
        return if (BaseVersionUtils.isVersionAtLeast13()) {
            arguments?.getParcelable(
                FAMILY_LOGIN_MODEL_KEY, FamilyMemberLoginModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(FAMILY_LOGIN_MODEL_KEY)
        }
    }

    override fun getTitleResource(): Int {
        return if (imeiNumber.isNotEmpty()) {
            R.string.ambient_new_profile
        } else {
            R.string.ambient_new_login
        }
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    /**
     * The model may be null here when the fragment was not created through newInstance.
     */
    override fun createPresenter(): FamilyMemberAddLoginFencePresenter =
        FamilyMemberAddLoginFencePresenterImpl(
            application = alarmApplication,
            familyMemberLoginModel = getParcelableFamilyMemberLoginModel()
        )

    override fun goToInviteInfoFragment(emailAddress: String) {
        startNewFragment(AmbientCareGiverInviteInfoFragment.newInstance(emailAddress), true)
    }

    override fun goToDeviceSetupCompletedFragment() {
        startNewFragment(AmbientDeviceSetupCompletedFragment(), true)
    }

    override fun showLoadingBar() {
        super.showLoadingBar()
    }

    /**
     * toList passes a new list instance, so later changes to the caller's list do not reach the
     * adapter, and the loading bar is hidden after every update.
     */
    override fun updateFences(familyFenceRowList: List<Any>) {
        familyFencesAdapter.submitList(familyFenceRowList.toList())
        hideLoadingBar()
    }

    override fun showLocationErrorDialog() {
        showSnackbar(resources.getString(R.string.ambient_fence_not_in_install_country))
    }

    override fun navigateToAddNewFence(latitude: Double, longitude: Double) {
        startNewFragment(AddEditFenceFragment.newInstance(latitude, longitude), true)
    }

    override fun setCreateLoginButtonEnabled(isEnable: Boolean) {
        addLoginFenceFragmentViewBinding.createLoginButton.isEnabled = isEnable
    }

    /**
     * A null fence name is shown as an empty string in the message.
     */
    override fun showInvalidFenceAddedError(fenceName: String?) {
        showSnackbar(
            resources.getString(
                R.string.ambient_fence_saved_but_cannot_select,
                fenceName.orEmpty()
            )
        )
    }

    companion object {

        /**
         * Stores the model under the key that getParcelableFamilyMemberLoginModel reads back.
         */
        fun newInstance(loginModel: FamilyMemberLoginModel) =
            FamilyMemberAddLoginFenceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(FAMILY_LOGIN_MODEL_KEY, loginModel)
                }
            }

        private const val FAMILY_LOGIN_MODEL_KEY = "family_login_model_key"
    }
}
