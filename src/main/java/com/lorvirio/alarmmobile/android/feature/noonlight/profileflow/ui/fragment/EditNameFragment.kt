/*
 * Screen for editing the user's first and last name. The presenter fills the fields through
 * updateNameFields and switches the loading bar through toggleLoadingBar. The toolbar Save item
 * reads both fields and hands them to the presenter, which can call
 * returnToNoonlightSettingsScreen to close the fragment.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.fragment

import android.view.Menu
import android.view.MenuInflater
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.NoonlightEditNameFragmentBinding
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditNamePresenter
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.presenter.EditNamePresenterImpl
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.view.EditNameView
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class EditNameFragment :
    AlarmMvpFragment<NoonlightClient, EditNameView, EditNamePresenter>(R.layout.noonlight_edit_name_fragment),
    EditNameView {

    private val editNameFragmentViewBinding by viewBinding(NoonlightEditNameFragmentBinding::bind)

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // The fields are read when Save is clicked, not when the menu is built, so any edits made
        // after the menu appears are sent.
        addStringMenuItem(menu, getString(R.string.save)).actionView?.setOnClickListener {

            editNameFragmentViewBinding.apply {

                // The values are passed exactly as typed; no trimming or empty check is done here.
                getPresenter()?.onSaveButtonClicked(
                    firstName = firstNameField.text.toString(),
                    lastName = lastNameField.text.toString()
                )

            }

        }

    }

    override fun getTitleResource(): Int = R.string.noonlight_edit_name

    override fun updateNameFields(firstName: String, lastName: String) {
        editNameFragmentViewBinding.apply {
            // setText replaces anything the user has already typed in the fields.
            firstNameField.setText(firstName)
            lastNameField.setText(lastName)
        }
    }

    override fun toggleLoadingBar(isLoading: Boolean) {
        // Turns the presenter's flag into the base fragment's show or hide call for the loading
        // bar.
        if (isLoading) showLoadingBar() else hideLoadingBar()
    }

    override fun returnToNoonlightSettingsScreen() {
        finishFragment()
    }

    override fun showBackArrow(): Boolean = true

    override fun createPresenter(): EditNamePresenter {
        return EditNamePresenterImpl(alarmApplication)
    }

    override fun hasTitle(): Boolean = true

}
