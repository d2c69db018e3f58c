/*
 * Builds the contact form from the fragment arguments and the cached contact list response, then
 * queues a save request whose answer comes back through doHandleUpdate. The supported phone types
 * are read from that cached response once per view creation. They fill each row's spinner and also
 * map the chosen spinner position back to a type code, so both uses rely on the same list order.
 * While a save is pending, a progress bar replaces the form and the menu buttons. Success closes
 * the screen; a failure shows a message and brings the form back.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.CSContact
import com.lorvirio.alarmmobile.android.businessobject.CSContactPhoneNumber
import com.lorvirio.alarmmobile.android.feature.csintegration.CSUpdateVerbalPasswordFragment
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.EmergencyContactsPasscodePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSContactListResponse
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SaveCSContactRequest
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.SaveCSContactResponse
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Adds a central station contact (no contact given, or one read from the phone's contacts) or
 * changes one: the names and the phone numbers with the station's phone types. An empty number row
 * is left for one more number. A saved contact whose passcode may be changed offers the passcode
 * screen.
 */
class CSIntegrationEditContactFragment : AlarmFragment() {

    private lateinit var firstNameEdit: EditText
    private lateinit var lastNameEdit: EditText
    private lateinit var phoneNumbersLayout: LinearLayout
    private lateinit var contentLayout: View
    private lateinit var progressBar: ProgressBar

    private var contact: CSContact? = null
    private var isForEnhancedCallVerification = false
    /**
     * Pairs of type code and label, in the cached response's order; a spinner position is an index
     * into this list.
     */
    private var phoneTypes: List<Pair<Int, String>> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.cs_integration_edit_contact_main, container, false)
        firstNameEdit = view.findViewById(R.id.first_name)
        lastNameEdit = view.findViewById(R.id.last_name)
        phoneNumbersLayout = view.findViewById(R.id.phone_numbers_layout)
        contentLayout = view.findViewById(R.id.scrollable_content)
        progressBar = view.findViewById(R.id.progress_bar)

        contact = arguments?.getParcelable(CS_CONTACT_EDIT)
        isForEnhancedCallVerification = arguments?.getBoolean(IS_ECV_CONTACT) == true
        // With no cached response this list is empty, which hides every type spinner and saves
        // every number with type 0.
        phoneTypes = getCachedResponse(GetCSContactListResponse::class.java)?.supportedPhoneNumberTypes.orEmpty()

        firstNameEdit.setText(contact?.firstName.orEmpty())
        lastNameEdit.setText(contact?.lastName.orEmpty())
        contact?.phoneNumbers?.forEach { addPhoneNumberRow(it) }
        // The trailing blank row is where one more number can be typed; blank rows are dropped
        // again when saving.
        addPhoneNumberRow(null)

        val passcodeButton = view.findViewById<Button>(R.id.btn_verbal_passcode)
        // A contact id of 0 marks a contact that isn't saved yet (the same 0 is sent when adding),
        // so the passcode screen is offered only for saved contacts.
        val savedContact = contact?.takeIf { it.contactId != 0 }
        // The customer's cached setting and the user's permissions must both allow it; a missing
        // cached response counts as not allowed.
        val canEditPasscode = getCachedResponse(GetCSContactListResponse::class.java)?.canEditDeletePasscodeForContacts() == true &&
            hasSufficientPermissions(EmergencyContactsPasscodePermissionsChecker())
        passcodeButton.visibility = if (savedContact != null && canEditPasscode) View.VISIBLE else View.GONE
        // The listener uses the savedContact captured at view creation, so it opens the passcode
        // screen for the contact read then.
        passcodeButton.setOnClickListener { savedContact?.let { startNewFragment(CSUpdateVerbalPasswordFragment.newInstance(it), true) } }
        return view
    }

    private fun addPhoneNumberRow(phoneNumber: CSContactPhoneNumber?) {
        val row = LayoutInflater.from(phoneNumbersLayout.context).inflate(R.layout.cs_contact_edit_phone_number_row, phoneNumbersLayout, false)
        row.findViewById<EditText>(R.id.phone_number).setText(phoneNumber?.phoneNumber.orEmpty())
        val typeSpinner = row.findViewById<Spinner>(R.id.phone_type)
        if (phoneTypes.isEmpty()) {
            typeSpinner.visibility = View.GONE
        } else {
            typeSpinner.adapter = ArrayAdapter(row.context, android.R.layout.simple_spinner_item, phoneTypes.map { it.second })
            // A number whose type isn't in the list, or the blank row, selects the first type:
            // indexOfFirst gives -1, which is raised to 0. For example, types [(1,Home),(2,Cell)]
            // and a number of type 2 select position 1.
            typeSpinner.setSelection(phoneTypes.indexOfFirst { it.first == phoneNumber?.phoneNumberType }.coerceAtLeast(0))
        }
        phoneNumbersLayout.addView(row)
    }

    /** The numbers typed in, in order, each with its chosen type; empty rows are left out. */
    private fun enteredPhoneNumbers(): List<CSContactPhoneNumber> =
        (0 until phoneNumbersLayout.childCount).map { phoneNumbersLayout.getChildAt(it) }.mapNotNull { row ->
            val number = row.findViewById<EditText>(R.id.phone_number).text.toString().trim()
            // With no types the spinner is hidden and has no selection, so getOrNull finds nothing
            // and the type is 0.
            val type = phoneTypes.getOrNull(row.findViewById<Spinner>(R.id.phone_type).selectedItemPosition)?.first ?: 0
            // Only the trimmed text counts, so a row of spaces is treated as empty and dropped.
            if (number.isEmpty()) null else CSContactPhoneNumber(number, null, type)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Saving is wired to the item's action view; if addStringMenuItem returns an item without
        // one, no listener is set.
        addStringMenuItem(menu, 1, R.string.save).actionView?.setOnClickListener { saveContact() }
    }

    private fun saveContact() {
        val firstName = firstNameEdit.text.toString().trim()
        val phoneNumbers = enteredPhoneNumbers()
        // The first name is checked before the numbers, so when both are missing only the field
        // error shows.
        if (firstName.isEmpty()) {
            firstNameEdit.error = getString(R.string.cs_empty_field_error)
            return
        }
        if (phoneNumbers.isEmpty()) {
            showToastFromBackground(R.string.cs_contact_needs_phone_number)
            return
        }
        val request = SaveCSContactRequest(
            selectedCustomerId, contact?.contactId ?: 0, firstName, lastNameEdit.text.toString().trim(), phoneNumbers, isForEnhancedCallVerification
        )
        request.listener = BaseModelRequestListener(request, alarmApplication)
        // The answer isn't returned here; it reaches doHandleUpdate once isUpdateRelevant matches
        // this request's class name.
        RequestProcessor().queueRequest(request)
        showProgress(true)
        // Hiding the menu buttons keeps a second save from being queued while this one is pending;
        // doHandleUpdate shows them again.
        hideButtonsFromMenu()
    }

    private fun showProgress(show: Boolean) {
        contentLayout.visibility = if (show) View.GONE else View.VISIBLE
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun isUpdateRelevant(requestName: String?): Boolean = SaveCSContactRequest::class.java.canonicalName == requestName

    override fun <T : BaseResponse> doHandleUpdate(response: T, extras: Bundle?) {
        // The form and the menu come back for any response that reaches here, even one that isn't
        // a save response.
        showProgress(false)
        showButtonsFromMenu()
        if (response !is SaveCSContactResponse) {
            return
        }
        when {
            response.isSuccess -> finishFragment()
            // The server's own message is preferred; the generic error text is used only when that
            // message is empty or missing.
            !response.errorMessage.isNullOrEmpty() -> showToastFromBackground(response.errorMessage)
            else -> showToastFromBackground(R.string.cs_error_while_saving)
        }
    }

    override fun isSecure(): Boolean = true

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun getTitleString(): String =
        getString(if (contact?.contactId ?: 0 == 0) R.string.cs_add_contact_title else R.string.cs_edit_contact_title)

    companion object {
        private const val CS_CONTACT_EDIT = "CS_CONTACT_EDIT"
        private const val IS_ECV_CONTACT = "IS_ECV_CONTACT"

        /**
         * [contact] null adds a new contact; [isForEnhancedCallVerification] the section it is saved to.
         */
        @JvmStatic
        fun newInstance(contact: CSContact?, isForEnhancedCallVerification: Boolean): CSIntegrationEditContactFragment =
            CSIntegrationEditContactFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CS_CONTACT_EDIT, contact)
                    putBoolean(IS_ECV_CONTACT, isForEnhancedCallVerification)
                }
            }
    }
}
