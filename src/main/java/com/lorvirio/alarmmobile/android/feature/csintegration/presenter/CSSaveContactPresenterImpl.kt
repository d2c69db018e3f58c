/*
 * Ties together three things: the cached login reply, the contact URI kept in
 * CallerIDSharedPreferences, and the view. The button click and the permission result both lead
 * into onSaveContactButtonClick. Both of the address book's results end in
 * finishSaveContactFragment. The stored URI is the only state that lasts beyond the screen. The
 * station's numbers are read again from the cache each time they are used.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.android.feature.automaticcallerid.database.CallerIDSharedPreferences
import com.lorvirio.alarmmobile.android.feature.csintegration.ui.view.CSSaveContactView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.LoginNewResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * The station's numbers come with the login reply. Save opens the address book's new contact
 * screen the first time and the saved contact's edit screen after that (its URI is kept); without
 * the permission to read contacts it asks for it first. The screen closes once the address book
 * saved.
 */
class CSSaveContactPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val callerIDSharedPreferences: CallerIDSharedPreferences
) : AlarmPresenterImpl<CSSaveContactView, AlarmNoClient>(application, msaManager, requestProcessor), CSSaveContactPresenter {

    override fun createClient(): AlarmNoClient = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    /**
     * Recomputed on every read as a new copy of the mappings in the cached LoginNewResponse. It is
     * empty when no reply is cached or the reply has no mappings. Callers may change the list
     * without touching the cache.
     */
    private val callerIDMappings: ArrayList<CallerIDPhoneMapping>
        get() = ArrayList(mAlarmApplication.getCachedResponse(LoginNewResponse::class.java)?.callerIDPhoneMapping.orEmpty())

    override fun onViewCreated() {
        super.onViewCreated()
        view?.updateMSName(resources.getString(R.string.monitoring_station))
        view?.updateUiBasedOnContactPermission()
        // With no station numbers there is nothing to save, so the button is turned off.
        if (callerIDMappings.isEmpty()) {
            view?.enableSaveContactButton(false)
        }
    }

    override fun onSaveContactButtonClick(hasReadContactsPermission: Boolean) {
        // The click stops here without the permission. The flow resumes in onPermissionGranted.
        if (!hasReadContactsPermission) {
            view?.requestReadContactsPermission()
            return
        }
        val savedContactUri = callerIDSharedPreferences.getSavedContactUri()
        // An empty stored URI means no contact was recorded yet, so a new one is created.
        // Otherwise the recorded contact is opened for editing.
        if (savedContactUri.isEmpty()) {
            view?.showSaveContactActivity(callerIDMappings)
        } else {
            view?.showEditContactActivity(savedContactUri, callerIDMappings)
        }
    }

    override fun onPermissionGranted(isGranted: Boolean) {
        // The UI is refreshed on either outcome. Only a grant repeats the click, passing true
        // because the permission is now held.
        view?.updateUiBasedOnContactPermission()
        if (isGranted) {
            onSaveContactButtonClick(true)
        }
    }

    override fun onActivityResultStoreContactUri(contactUri: String) {
        // Stored before closing, so the next click opens this contact's edit screen rather than
        // creating a second one.
        callerIDSharedPreferences.storeSavedContactUri(contactUri)
        view?.finishSaveContactFragment()
    }

    override fun onEditContactSave() {
        view?.finishSaveContactFragment()
    }
}
