/*
 * Lets the user save the monitoring station's caller ID numbers as a phone contact, or update a
 * contact saved earlier. A button click goes to the presenter along with whether READ_CONTACTS is
 * currently held. The presenter then either asks for the permission through the delegate, opens
 * the system new-contact screen, or passes back a stored contact URI so the edit screen can open.
 * Results from both activity launchers go back to the presenter: the new contact's URI to store,
 * or a notice that the edit was saved. View fields are bound in onCreateView, so presenter calls
 * that update the view must come after it.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import android.Manifest
import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CsSaveContactLayoutBinding
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.database.CallerIDSharedPreferences
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSSaveContactPresenter
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSSaveContactPresenterImpl
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.helper.CSSaveContactHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.androidpermission.AndroidPermissionDelegate
import com.lorvirio.alarmmobile.core.util.androidpermission.hasAndroidPermission
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class CSSaveContactFragment : AlarmMvpFragment<AlarmNoClient, CSSaveContactView, CSSaveContactPresenter>(),
    CSSaveContactView {

    private lateinit var monitoringStationName: TextView
    private lateinit var saveContactButton: Button
    private lateinit var saveContactHelpText: TextView

    private var csSaveContactLayoutBinding: CsSaveContactLayoutBinding? = null

    /**
     * The delegate's callback value from a READ_CONTACTS request is forwarded unchanged to the
     * presenter.
     */
    private val permissionDelegate = AndroidPermissionDelegate(this) {
        presenter.onPermissionGranted(it)
    }
    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the fragment is created. Only an OK result with a non-null data string reaches the
     * presenter, so a cancelled insert stores nothing.
     */
    private val saveContactIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                BaseLogger.pd("Contact inserted with uri: ${result.data?.dataString}")

                result.data?.dataString?.let { uri -> presenter.onActivityResultStoreContactUri(uri) }
            }
        }
    /**
     * The edit result's URI is only logged; the presenter is just told that the save happened.
     */
    private val editContactIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                BaseLogger.pd("Contact updated with uri: ${result.data?.dataString}")
                presenter.onEditContactSave()
            }
        }

    companion object {
        fun newInstance() =
            CSSaveContactFragment()
    }

    override fun createPresenter(): CSSaveContactPresenter {
        // The caller ID preferences store is built from viewContext and holds the mappings and
        // saved contact state the presenter reads.
        return CSSaveContactPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            CallerIDSharedPreferences(viewContext)
        )
    }

    override fun getTitleResource(): Int {
        return R.string.save_contact
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is nullable so it can be dropped in onDestroyView; the lateinit fields below
        // take their views from it.
        csSaveContactLayoutBinding = CsSaveContactLayoutBinding.inflate(inflater, container, false)

        csSaveContactLayoutBinding?.let {
            monitoringStationName = it.monitoringStationName
            saveContactHelpText = it.saveContactHelpText
            saveContactButton = it.saveContactButton
            // Permission is checked at click time rather than at bind time, so a grant made after
            // the view was built is still seen.
            saveContactButton.setOnClickListener {
                presenter.onSaveContactButtonClick(
                    hasAndroidPermission(Manifest.permission.READ_CONTACTS)
                )
            }
        }

        return csSaveContactLayoutBinding?.root
    }

    override fun usesAndroidPermissionDelegate(): Boolean {
        return true
    }

    override fun updateMSName(name: String) {
        monitoringStationName.text = name
    }

    override fun showSaveContactActivity(callerIDMappings: ArrayList<CallerIDPhoneMapping>) {
        saveContactIntent.launch(
            CSSaveContactHelper.createNewContactIntent(
                callerIDMappings, resources.getString(
                    R.string.monitoring_station
                )
            )
        )
    }

    override fun showEditContactActivity(
        savedContactUri: String,
        callerIDMappings: ArrayList<CallerIDPhoneMapping>
    ) {
        // The cursor stays null when there is no context or the query returns null, and in that
        // case nothing is launched.
        var cursor: Cursor? = null

        context?.let {
            cursor = it.contentResolver?.query(
                Uri.parse(savedContactUri),
                null,
                null,
                null,
                null
            )
        }

        cursor?.let { curs ->
            if (curs.moveToFirst()) {
                // The helper reads the current row while the cursor is still open; the intent is
                // built before the cursor is closed below.
                editContactIntent.launch(
                    CSSaveContactHelper.createEditContactIntent(
                        curs,
                        callerIDMappings,
                        resources.getString(R.string.monitoring_station)
                    )
                )
            } else {
                showSaveContactActivity(callerIDMappings)
            }
        }

        cursor?.close()
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun requestReadContactsPermission() {
        permissionDelegate.requestPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun enableSaveContactButton(shouldEnable: Boolean) {
        // Disabling only changes the enabled state and alpha; the click listener is set again only
        // on the enabling path.
        saveContactButton.setEnabledAndAlpha(shouldEnable)

        if (shouldEnable) {
            saveContactButton.setOnClickListener {
                presenter.onSaveContactButtonClick(
                    hasAndroidPermission(Manifest.permission.READ_CONTACTS)
                )
            }
        }
    }

    override fun updateUiBasedOnContactPermission() {
        // The button is enabled, and the help text hidden, exactly when READ_CONTACTS is held.
        val hasReadContactPermission = hasAndroidPermission(Manifest.permission.READ_CONTACTS)

        saveContactButton.setEnabledAndAlpha(hasReadContactPermission)

        saveContactHelpText.apply {
            // The help text string is a format template that receives the app name.
            text = getString(R.string.save_contact_permission_helptext).format(getString(R.string.app_name))

            visibility = if (!hasReadContactPermission) View.VISIBLE else View.GONE
        }
    }

    override fun finishSaveContactFragment() {
        finishFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps it from holding views after they are destroyed.
        csSaveContactLayoutBinding = null
    }
}
