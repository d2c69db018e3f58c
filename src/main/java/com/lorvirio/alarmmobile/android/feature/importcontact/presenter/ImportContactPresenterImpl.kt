/*
 * Loads a picked contact off the main thread and lets the user choose which of its phone numbers
 * and email addresses to import. onContactSelected hands the contact URI to a ContactResolver on
 * the executor and passes this presenter along. onComplete then turns the contact's numbers and
 * emails into unchecked list items, stores the contact and names, and reveals the dialog through
 * viewSetup. Each item click adds or removes one value in phoneNumberList or emailsList, and the
 * shared ImportContactInfoModel is pushed to the view after every change. retrievedContact stops a
 * second lookup and lets onStart rebuild the view.
 */
package com.lorvirio.alarmmobile.android.feature.importcontact.presenter

import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.BaseRecyclableItemsDialogPresenterImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ClickableRecyclableListItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactInfoItem
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ContactResolver
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.IconTypeEnum
import com.lorvirio.alarmmobile.android.feature.importcontact.businesslogic.ImportContactInfoModel
import com.lorvirio.alarmmobile.android.feature.importcontact.presentable.ImportContactItemPresentable
import com.lorvirio.alarmmobile.android.feature.importcontact.ui.ImportContactView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import java.util.concurrent.ExecutorService

class ImportContactPresenterImpl (alarmApplication: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor, private val executorService: ExecutorService) : BaseRecyclableItemsDialogPresenterImpl<ImportContactView, AlarmNoClient, ImportContactItemPresentable>(alarmApplication, msaManager, requestProcessor), ImportContactPresenter {

    /**
     * Null until onComplete runs; once it is set, onContactSelected does nothing and onStart
     * redraws the view from it.
     */
    private var retrievedContact: CSContact? = null
    private var contactDataList: ArrayList<ImportContactItemPresentable> = ArrayList()
    /**
     * One model object serves the whole dialog: the names come from onComplete, the lists come
     * from clicks, and the same instance is handed to the view each time.
     */
    private val collectedContactData = ImportContactInfoModel()
    private val phoneNumberList = arrayListOf<String>()
    private val emailsList = arrayListOf<String>()

    override fun createClient(): AlarmNoClient {
        return AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The buttons stay hidden while the contact loads, and viewSetup shows them again.
        getView()?.hideDialogButtons()
    }

    override fun onStart() {
        super.onStart()
        retrievedContact?.let {
            viewSetup(it)
        }
    }

    override fun getItemList(): ArrayList<ImportContactItemPresentable> {
        return contactDataList
    }

    override fun onContactSelected(selectedContactUri: String) {
        if (retrievedContact == null) {
            // Reading the contact goes through the ContentResolver, so it runs on the executor; if
            // the view or its context is already gone, the task does nothing.
            executorService.execute {
                getView()?.viewContext?.let {context ->
                    val contentResolver = context.contentResolver
                    val resources = context.resources
                    val contactResolver = ContactResolver(contentResolver, resources, selectedContactUri)

                    contactResolver.resolveContacts(this)
                }
            }
        }
    }

    override fun onComplete(fetchedContact: CSContact) {
        val items = mutableListOf<ContactInfoItem>()
        // Phone numbers come first, then emails, and every item starts unchecked, so nothing is
        // selected until the user clicks it.
        fetchedContact.phoneNumbers.map { items.add(ContactInfoItem(IconTypeEnum.MOBILE, it.phoneNumberTypeLabel, it.phoneNumber, false)) }
        fetchedContact.contactEmails.map { items.add(ContactInfoItem(IconTypeEnum.EMAIL, it.emailTypeLabel, it.emailAddress, false)) }
        contactDataList = convertToContactItemPresentable(items)
        setRetrievedContact(fetchedContact)
        updateDialogItemList(contactDataList)
        collectedContactData.firstName = fetchedContact.firstName
        collectedContactData.lastName = fetchedContact.lastName

        // Passes the field that was just set rather than fetchedContact; here both hold the same
        // object.
        viewSetup(retrievedContact)
    }

    /**
     * A null presentable changes no list but still pushes the current model to the view.
     */
    override fun onContactInfoClicked(presentable: ClickableRecyclableListItemPresentable<ContactInfoItem>?) {
        presentable?.let {
            setPhoneEmailList(it.item)

        }
        // The same list objects are assigned each time, so the model always reflects the live
        // selection.
        collectedContactData.phoneNumbers = phoneNumberList
        collectedContactData.emailAddresses = emailsList
        getView()?.setCollectedContactInfo(collectedContactData)
    }

    /**
     * A null or empty list gives an empty result; otherwise there is one presentable per item, in
     * order.
     */
    private fun convertToContactItemPresentable(list: List<ContactInfoItem>?) : ArrayList<ImportContactItemPresentable> {
        val contactItemList = arrayListOf<ImportContactItemPresentable>()
        list?.map { contactItemList.add(ImportContactItemPresentable(it)) }
        return contactItemList
    }

    override fun onDestroy() {
        super.onDestroy()
        // The executor belongs to this presenter alone, so it is shut down here, and no further
        // contact lookups can be queued after this.
        executorService.shutdown()
    }

    fun setRetrievedContact(retrievedContact: CSContact?) {
        this.retrievedContact = retrievedContact
    }

    private fun viewSetup(contact: CSContact?) {
        getView()?.let {
            contact?.let { contact ->
                val hasPhoneAndEmail = contact.nonEmptyPhoneNumbersCount > 0 && contact.contactEmails.size > 0
                it.updateSubtitleText(hasPhoneAndEmail, contact.fullName)
            }
            // These steps run even when contact is null, so the dialog is still revealed, just
            // without a subtitle.
            it.hideProgressBar()
            it.showDialogView()
            it.showDialogButtons()
            it.setCollectedContactInfo(collectedContactData)
        }
    }

    /**
     * Checked values are appended and unchecked ones are removed by value, and any type other than
     * MOBILE counts as an email. remove drops only the first match, so if two items share the
     * value "555", checking both and then unchecking one leaves one "555" in the list.
     */
    private fun setPhoneEmailList(item: ContactInfoItem) {
        if (item.isItemChecked) {
            if (item.itemType == IconTypeEnum.MOBILE) {
                phoneNumberList.add(item.itemValue)

            } else {
                emailsList.add(item.itemValue)
            }
        } else {
            if (item.itemType == IconTypeEnum.MOBILE) {
                phoneNumberList.remove(item.itemValue)
            } else {
                emailsList.remove(item.itemValue)
            }
        }
    }
}
