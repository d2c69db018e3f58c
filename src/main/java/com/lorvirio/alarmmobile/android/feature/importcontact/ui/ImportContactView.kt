package com.lorvirio.alarmmobile.android.feature.importcontact.ui

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.BaseRecyclableItemsDialogView
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ImportContactInfoModel
import com.lorvirio.alarmmobile.android.feature.importcontact.presenter.ImportContactPresenter

/**
 * The import dialog: it waits with a progress bar and no buttons while the contact is read, then
 * shows the contact's details and the buttons.
 */
interface ImportContactView : BaseRecyclableItemsDialogView<ImportContactPresenter, ContactInfoItem> {

    fun updateSubtitleText(hasPhone: Boolean, fullName: String)

    fun hideProgressBar()

    fun showDialogView()

    fun showDialogButtons()

    fun hideDialogButtons()

    fun setCollectedContactInfo(collectedContactInfo: ImportContactInfoModel)
}
