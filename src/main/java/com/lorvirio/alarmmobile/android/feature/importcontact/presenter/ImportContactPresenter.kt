package com.lorvirio.alarmmobile.android.feature.importcontact.presenter

import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.BaseRecyclableItemsDialogPresenter
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactResolver
import com.lorvirio.alarmmobile.android.feature.importcontact.ui.ImportContactView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient

/**
 * Reads the contact the user picked and collects the details the user checks.
 */
interface ImportContactPresenter : BaseRecyclableItemsDialogPresenter<ImportContactView, AlarmNoClient>,
    ContactResolver.ContactResolverListener {

    /**
     * selectedContactUri is the content URI of the picked contact.
     */
    fun onContactSelected(selectedContactUri: String)

    fun onContactInfoClicked(presentable: ClickableRecyclableListItemPresentable<ContactInfoItem>?)
}
