/*
 * Shows one central station contact passed in through the fragment arguments: its full name,
 * numbered phone rows and, when allowed, its verbal passcode, plus a delete button and an Edit
 * menu item for accounts with write permission. onCreateView binds the views and reads the
 * contact. onStart fills them using the cached contact list response, which also decides whether
 * deleting is allowed and whether the passcode views appear. Deleting goes through a confirmation
 * dialog; onDialogFinished queues the request and shows a progress bar, and doHandleUpdate hides
 * it, then either closes the fragment on success or shows an error toast.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CSContact;
import com.lorvirio.alarmmobile.android.businessobject.CSContactPhoneNumber;
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.EmergencyContactsPasscodePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.csintegration.permissions.UseAutomatedProviderWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSContactListResponse;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.DeleteCSContactRequest;
import com.lorvirio.alarmmobile.android.webservice.response.DeleteCSContactResponse;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

/**
 * Business logic and views for viewing central station contacts
 */

public class CSIntegrationViewContactFragment extends AlarmFragment {
    /**
     * Bundle key under which newInstance stores the contact and onCreateView reads it back.
     */
    private static final String CS_CONTACT_VIEW = "CS_CONTACT_VIEW";
    /**
     * Token given to the delete confirmation dialog; onDialogFinished acts only when the returned
     * token matches it.
     */
    private static final int DELETE_CONTACT_CONFIRMATIOM_DIALOG_TOKEN = 0;

    private RelativeLayout mDeleteProgressBar;
    private Button mButtonDeleteContact;
    /**
     * Contact being shown; it stays null when no arguments were set, and then onStart leaves every
     * view unfilled.
     */
    private CSContact mCSContact;
    private TextView mContactNameText;
    private LinearLayout mPhoneNumbersLayout;
    private TextInputLayout mVerbalPasscodeLayout;
    private EditText mVerbalPasscodeText;
    private TextView mPasscodeInfoText;
    private TextView mLabelPasscode;
    private ScrollView mScrollableContent;
    /**
     * Cached contact list fetched in onStart. When it is null, phone type labels are hidden, the
     * delete button keeps its onCreateView visibility and the passcode views are not updated.
     */
    private GetCSContactListResponse mGetCSContactListResponse;


    public CSIntegrationViewContactFragment() {
    }

    /**
     * Puts the contact into the arguments bundle so that onCreateView can read it back, instead of
     * passing it through a constructor.
     */
    public static CSIntegrationViewContactFragment newInstance(CSContact csContact) {
        Bundle args = new Bundle();
        args.putParcelable(CSIntegrationViewContactFragment.CS_CONTACT_VIEW, csContact);
        CSIntegrationViewContactFragment fragment = new CSIntegrationViewContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.cs_integration_view_contact_main, container, false);
        mScrollableContent = view.findViewById(R.id.scrollable_content);
        mContactNameText = view.findViewById(R.id.contact_name);
        mPhoneNumbersLayout = view.findViewById(R.id.phone_numbers_layout);
        mLabelPasscode = view.findViewById(R.id.label_passcode);
        mVerbalPasscodeLayout = view.findViewById(R.id.verbal_passcode_layout);
        // The show/hide toggle on the passcode field is offered only to users who hold the
        // passcode permission.
        mVerbalPasscodeLayout.setPasswordVisibilityToggleEnabled(hasPasscodePermissions());
        mVerbalPasscodeText = view.findViewById(R.id.verbal_passcode_text);
        mPasscodeInfoText = view.findViewById(R.id.passcode_info_text);

        mDeleteProgressBar = view.findViewById(R.id.progress_bar);
        mButtonDeleteContact = view.findViewById(R.id.btn_delete_contact);
        // Initial visibility comes from write permission alone; onStart may hide the button again
        // once the cached contact list shows the minimum would be broken.
        mButtonDeleteContact.setVisibility(isReadOnlyAccount() ? View.GONE : View.VISIBLE);
        // Tapping delete only opens the confirmation dialog; the request itself is sent from
        // onDialogFinished.
        mButtonDeleteContact.setOnClickListener(v -> showFragmentDialog(createConfirmInDialog()));

        Bundle args = getArguments();
        if (args != null) {
            mCSContact = args.getParcelable(CS_CONTACT_VIEW);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mCSContact != null) {
            mGetCSContactListResponse = getCachedResponse(GetCSContactListResponse.class);

            // "%1s" sets a minimum width of one, so each name prints in full with one space
            // between them, e.g. "Ann" and "Lee" give "Ann Lee".
            String contactFullName = String.format(Locale.US, "%1s %2s", mCSContact.getFirstName(), mCSContact.getLastName());
            setActionBarText(contactFullName);
            mContactNameText.setText(contactFullName);

            // onStart runs each time the fragment becomes visible again, so old rows are cleared
            // first; without this the phone rows would be added twice.
            mPhoneNumbersLayout.removeAllViews();
            ArrayList<CSContactPhoneNumber> numbers = mCSContact.getPhoneNumbers();
            if ( numbers != null) {
                // Row positions are 1-based, so the first number is labelled "1".
                for (int i = 0; i < mCSContact.getPhoneNumbers().size(); i++) {
                    mPhoneNumbersLayout.addView(getPhoneNumberRow(mCSContact.getPhoneNumbers().get(i), i + 1));
                }
            }

            if (mGetCSContactListResponse != null) {
                // Read-only accounts keep the button hidden; other accounts see it only when
                // showDeleteMenuButton allows the deletion.
                if (!isReadOnlyAccount()) {
                    mButtonDeleteContact.setVisibility(showDeleteMenuButton() ? View.VISIBLE : View.GONE);
                }
                updateVerbalPasscodeViews(mGetCSContactListResponse.canEditDeletePasscodeForContacts());
            }
        }
    }

    /**
     * Builds one phone row. The type label is filled only when the cached response lists supported
     * phone types; otherwise the label is hidden.
     */
    private View getPhoneNumberRow(CSContactPhoneNumber phoneNumber, int position) {
        View numberRow = LayoutInflater.from(getAlarmActivity()).inflate(R.layout.cs_contact_view_phone_number_row, mPhoneNumbersLayout, false);

        TextView orderNumberText = numberRow.findViewById(R.id.order_number);
        TextView phoneTypeText = numberRow.findViewById(R.id.phone_type);
        TextView phoneNumberText = numberRow.findViewById(R.id.phone_number);

        // The int position becomes its decimal string, e.g. 2 gives "2".
        orderNumberText.setText(String.format("%1s", position));
        if (mGetCSContactListResponse != null && mGetCSContactListResponse.getSupportedPhoneNumberTypes().size() > 0) {
            phoneTypeText.setText(mGetCSContactListResponse.getSupportedPhoneTypeDescription(phoneNumber.getPhoneNumberType()));
        } else {
            phoneTypeText.setVisibility(View.GONE);
        }
        phoneNumberText.setText(phoneNumber.getPhoneNumber());

        return numberRow;
    }

    /**
     * An account counts as read-only when it lacks the automated provider write permission. This
     * drives the delete button and the Edit menu item.
     */
    private boolean isReadOnlyAccount() {
        return !hasSufficientPermissions(new UseAutomatedProviderWritePermissionChecker());
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {
        // Only results of the delete request reach doHandleUpdate.
        return DeleteCSContactRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle options) {
        // The progress bar is hidden before the result is checked, so the content comes back
        // whether the delete succeeded or failed.
        showHideProgressBar(false);

        if (response instanceof DeleteCSContactResponse) {
            DeleteCSContactResponse deleteCsContactResponse = (DeleteCSContactResponse) response;
            // On success the fragment closes. On failure the toast shows the server's message when
            // one is present, and the generic saving error otherwise.
            if (deleteCsContactResponse.isSuccess()) {
                finishFragment();
            } else {
                if (!StringUtils.isNullOrEmpty(deleteCsContactResponse.getErrorMessage())) {
                    showToastFromBackground(deleteCsContactResponse.getErrorMessage());
                } else {
                    showToastFromBackground(R.string.cs_error_while_saving);
                }
            }
        }
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.emergency_contacts);
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Id 1 is the Edit item added in onCreateOptionsMenu; it is hidden for read-only accounts.
        MenuItem settingsItem = menu.findItem(1);
        if (settingsItem != null) {
            settingsItem.setVisible(!isReadOnlyAccount());
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!isReadOnlyAccount()) {
            // Uses id 1 so onPrepareOptionsMenu can find this item. A tap opens the edit screen
            // with this contact and its enhanced call verification flag.
            MenuItem leftItem = addStringMenuItem(menu, 1, R.string.edit);
            leftItem.getActionView().setOnClickListener(v -> startNewFragment(
                    CSIntegrationEditContactFragment.newInstance(mCSContact, mCSContact.isForEnhancedCallVerification()), true));
        }
    }

    /**
     * Allows deleting only while more contacts remain than the relevant minimum. For an enhanced
     * call verification contact, only such contacts are counted: with 3 of them and a minimum of
     * 2, 3 > 2 allows it, while 2 does not. For any other contact, all contacts in the response
     * are counted against the emergency contact minimum.
     */
    private boolean showDeleteMenuButton() {
        if (mGetCSContactListResponse == null) {
            return false;
        }
        if (mCSContact.isForEnhancedCallVerification()) {
            List<CSContact> currentEnhancedCallVerificationContacts = CollectionsKt.filter(
                    mGetCSContactListResponse.getContacts(),
                    CSContact::isForEnhancedCallVerification);
            return currentEnhancedCallVerificationContacts.size() > mGetCSContactListResponse.getMinNumberOfEnhancedCallVerificationContacts();

        }
        return mGetCSContactListResponse.getContacts().size() > mGetCSContactListResponse.getMinAllowedNumOfEmergencyContacts();
    }

    private AlarmDialogFragmentNew createConfirmInDialog() {
        return new AlarmDialogFragmentNew.Builder(this, DELETE_CONTACT_CONFIRMATIOM_DIALOG_TOKEN)
                .title(R.string.cs_delete_contact_title_text)
                .message(R.string.cs_delete_contact_text)
                .positiveButton(R.string.yes)
                .negativeButton(R.string.cancel)
                .build();
    }

    /**
     * Shows either the content together with the delete button, or the progress bar, never both.
     */
    private void showHideProgressBar(boolean show) {
        mScrollableContent.setVisibility(show ? View.GONE : View.VISIBLE);
        mButtonDeleteContact.setVisibility(show ? View.GONE : View.VISIBLE);
        mDeleteProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDialogFinished(int token, int dialogType, Intent bundle) {
        // Reacts only to the delete dialog's token together with dialog type 1; any other result
        // is ignored.
        if (token == DELETE_CONTACT_CONFIRMATIOM_DIALOG_TOKEN
                && dialogType == 1) {
            // The request carries the selected customer and this contact's id. Its result comes
            // back through isUpdateRelevant and doHandleUpdate.
            DeleteCSContactRequest request = new DeleteCSContactRequest(getSelectedCustomerId(), mCSContact.getContactId());
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
            showHideProgressBar(true);
            // The menu buttons are hidden while the request runs; the content is replaced by the
            // progress bar.
            hideButtonsFromMenu();
        }
    }

    /**
     * When editing is allowed, the label and info text are shown. The passcode field and a green
     * check icon appear only when the contact is flagged as having a passcode and the passcode is
     * non-empty. Otherwise the info text explains the absence, worded by passcode permission. When
     * editing is not allowed, all three views are hidden.
     */
    private void updateVerbalPasscodeViews(boolean canEditDeletePasscodeForContacts) {
        if (canEditDeletePasscodeForContacts) {
            String passcode = mCSContact.getPasscode();

            mLabelPasscode.setVisibility(View.VISIBLE);
            mPasscodeInfoText.setVisibility(View.VISIBLE);

            if (mCSContact.isPasscodeSet() && !StringUtils.isNullOrEmpty(passcode)) {
                mVerbalPasscodeLayout.setVisibility(View.VISIBLE);
                mVerbalPasscodeText.setText(passcode);

                mPasscodeInfoText.setText(getString(R.string.cs_individual_passcode));

                Drawable checkIcon = ContextCompat.getDrawable(mPasscodeInfoText.getContext(), R.drawable.icn_circle_check_o);
                if (checkIcon != null) {
                    // Wrapping and mutating gives this icon its own state, so the green tint does
                    // not spread to other uses of the same drawable.
                    checkIcon = DrawableCompat.wrap(checkIcon).mutate();
                    DrawableCompat.setTint(checkIcon, ContextCompat.getColor(mPasscodeInfoText.getContext(), R.color.green));
                    DrawableCompat.setTintMode(checkIcon, PorterDuff.Mode.SRC_IN);
                    mPasscodeInfoText.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null);
                }
            } else {
                // Clears a check icon that an earlier call may have set, since onStart can run
                // again.
                mPasscodeInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (hasPasscodePermissions()) {
                    mPasscodeInfoText.setText(getString(R.string.cs_emergency_contacts_separate_text));
                } else {
                    mPasscodeInfoText.setText(getString(R.string.cs_emergency_contacts_no_passcode_text));
                }
            }
        } else {
            mLabelPasscode.setVisibility(View.GONE);
            mVerbalPasscodeLayout.setVisibility(View.GONE);
            mPasscodeInfoText.setVisibility(View.GONE);
        }
    }

    /**
     * Passcode permission decides the field's visibility toggle and which no-passcode wording is
     * shown.
     */
    private boolean hasPasscodePermissions() {
        return hasSufficientPermissions(new EmergencyContactsPasscodePermissionsChecker());
    }

}
