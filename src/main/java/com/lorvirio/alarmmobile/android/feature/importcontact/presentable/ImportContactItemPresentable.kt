package com.lorvirio.alarmmobile.android.feature.importcontact.presentable

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem

/**
 * A row of the import dialog: one phone number or email address the user can check.
 */
class ImportContactItemPresentable(item: ContactInfoItem) : ClickableRecyclableListItemPresentable<ContactInfoItem>(item)
