package com.lorvirio.alarmmobile.android.feature.csintegration.ui.view

import com.lorvirio.alarmmobile.android.feature.automaticcallerid.business.CallerIDPhoneMapping
import com.lorvirio.alarmmobile.android.feature.csintegration.presenter.CSSaveContactPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CSSaveContactView : AlarmView<CSSaveContactPresenter> {

    fun updateMSName(name: String)

    /** Opens the address book's new contact screen with the station's numbers. */
    fun showSaveContactActivity(callerIDMappings: ArrayList<CallerIDPhoneMapping>)

    /** Opens the address book's edit screen of the contact saved before. */
    fun showEditContactActivity(savedContactUri: String, callerIDMappings: ArrayList<CallerIDPhoneMapping>)

    fun requestReadContactsPermission()

    fun enableSaveContactButton(shouldEnable: Boolean)

    fun updateUiBasedOnContactPermission()

    fun finishSaveContactFragment()
}
