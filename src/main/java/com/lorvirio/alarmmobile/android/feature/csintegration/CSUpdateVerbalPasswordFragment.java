/*
 * Lets the user view and change a central-station verbal passcode, either for the contact passed
 * in the arguments or, when no contact is given, for the customer as a whole. onStart loads the
 * current value, from the contact or through a GetCSVerbalPasscodeRequest. Text watchers
 * revalidate both fields after every edit, and the Done menu button queues a contact or customer
 * set request. Replies reach doHandleUpdate, which fills the fields, instructions and length
 * bounds, or closes the screen after a successful save. The loaded value is kept as a baseline so
 * back and reselect navigation can ask before dropping edits. Menu buttons are hidden and a
 * progress bar shown while a request is outstanding.
 */
package com.lorvirio.alarmmobile.android.feature.csintegration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.CSContact;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSVerbalPasscodeRequest;
import com.lorvirio.alarmmobile.android.feature.csintegration.webservice.GetCSVerbalPasscodeResponse;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.SetCSVerbalPasscodeContactRequest;
import com.lorvirio.alarmmobile.android.webservice.request.SetCSVerbalPasscodeCustomerRequest;
import com.lorvirio.alarmmobile.android.webservice.response.BaseCentralStationResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SetCSVerbalPasscodeContactResponse;
import com.lorvirio.alarmmobile.android.webservice.response.SetCSVerbalPasscodeCustomerResponse;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class CSUpdateVerbalPasswordFragment extends AlarmFragment
{
    private EditText mMainPasswordEdit;
    private EditText mConfirmPasswordEdit;
    private TextView mPasscodeMustText;
    private TextView mPasscodeRestrictions;
    private RelativeLayout mMainLayout;
    private TextInputLayout mMainPasswordInput;
    private TextInputLayout mConfirmPasswordInput;
    private ProgressBar mProgressBar;

    /**
     * Trimmed copies of the two fields, refreshed by the text watchers; only the unsaved-changes
     * check reads them.
     */
    private String mMainPasswordText;
    private String mConfirmPasswordText;

    /**
     * Null means the customer-level passcode is being edited; otherwise the contact's own passcode
     * is edited and sent with its contact id.
     */
    private CSContact mContact;

    /**
     * Length bounds from the get response; they stay 0 when a contact is passed in, and the range
     * checks run only when both are nonzero.
     */
    private int mMinPasscodeLength;
    private int mMaxPasscodeLength;
    /**
     * Baseline for the unsaved-changes warning; it stays null until a passcode has been put into
     * the fields.
     */
    private String mInitialPasswordText;
    /**
     * Set once the fields are filled, so that onStart does not reload them and overwrite the
     * user's edits after the screen returns to the foreground.
     */
    private boolean mPasscodeLoaded;

    /**
     * An absent contact is how callers choose the customer-level passcode; onCreateView reads the
     * contact back under the same "CS_CONTACT" key.
     */
    public static CSUpdateVerbalPasswordFragment newInstance(CSContact contact)
    {
        Bundle args = new Bundle();
        args.putParcelable("CS_CONTACT", contact);

        CSUpdateVerbalPasswordFragment fragment = new CSUpdateVerbalPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.cs_update_verbal_password, container, false);

        mMainPasswordEdit = (EditText) v.findViewById(R.id.main_password_field);
        mConfirmPasswordEdit = (EditText) v.findViewById(R.id.confirm_passcode_field);
        mPasscodeMustText = (TextView) v.findViewById(R.id.passcode_must);
        mPasscodeRestrictions = (TextView) v.findViewById(R.id.passcode_restrictions_instructions);
        mMainLayout = (RelativeLayout) v.findViewById(R.id.main_layout);
        mMainPasswordInput = (TextInputLayout) v.findViewById(R.id.main_password_field_layout);
        mConfirmPasswordInput = (TextInputLayout) v.findViewById(R.id.confirm_passcode_field_layout);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        mMainPasswordText = "";
        mConfirmPasswordText = "";
        mPasscodeLoaded = false;

        Bundle args = getArguments();
        if (args != null)
            mContact = args.getParcelable("CS_CONTACT");

        // onTextChanged caches the trimmed text and afterTextChanged revalidates, so error
        // messages follow each keystroke; setText on these fields fires the same watchers.
        mMainPasswordEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                mMainPasswordText = mMainPasswordEdit.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                arePasscodesValid();
            }
        });

        mConfirmPasswordEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                mConfirmPasswordText = mConfirmPasswordEdit.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                arePasscodesValid();
            }
        });

        return v;
    }

    /**
     * All three navigation hooks return true only when the warning dialog was shown, which lets
     * the dialog take over the navigation.
     */
    @Override
    public boolean handleBackArrow()
    {
        return shouldShowWarningDialog();
    }

    @Override
    public boolean handleBackButton()
    {
        return shouldShowWarningDialog();
    }

    @Override
    public boolean handleNavigationReselected()
    {
        return shouldShowWarningDialog();
    }

    /**
     * Returns false when nothing has been loaded yet or both fields still match the trimmed
     * baseline. For example, a baseline of "1234 " with both fields holding "1234" shows no
     * warning, while any difference in either field shows the dialog.
     */
    private boolean shouldShowWarningDialog()
    {
        if (mInitialPasswordText == null)
            return false;

        if (mMainPasswordText.equals(mInitialPasswordText.trim()) && mConfirmPasswordText.equals(mInitialPasswordText.trim()))
            return false;

        showFragmentDialog(createWarningDialog());
        return true;
    }

    private AlarmDialogFragmentNew createWarningDialog()
    {
        // dialog context 1 identifies the unsaved changes warning
        return new AlarmDialogFragmentNew.Builder(this, 1)
                .message(R.string.scenes_save_changes_warning_text)
                .positiveButton(R.string.text_confirm)
                .negativeButton(R.string.cancel)
                .build();
    }

    /**
     * Context 1 is the warning dialog and result 1 its confirm button; confirming drops the edits
     * by closing the screen, and cancelling keeps the user here.
     */
    @Override
    public void onDialogFinished(int dialogContext, int result, Intent data)
    {
        // warning dialog confirmed
        if (dialogContext == 1 && result == 1)
        {
            finishFragment();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Once loaded, the fields keep their current text.
        if (mPasscodeLoaded)
            return;

        // Without a contact, the passcode, instructions and bounds come from the server, so the
        // menu is hidden until doHandleUpdate restores it. With a contact, the passcode is shown
        // straight away and no bounds are fetched.
        if (mContact == null)
        {
            GetCSVerbalPasscodeRequest request = new GetCSVerbalPasscodeRequest(getSelectedCustomerId());
            request.setListener(new BaseModelRequestListener<GetCSVerbalPasscodeResponse>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
            hideButtonsFromMenu();
        }
        else
        {
            showHideProgressBar(false);
            getAlarmActivity().hideKeyboard();

            setPasscodeTextFromBackend(mContact.getPasscode());
        }
    }

    /**
     * A true argument means loading: the form is hidden and the spinner shown; false shows the
     * form again.
     */
    private void showHideProgressBar(final boolean hide)
    {
        mMainLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * The non-short-circuit & runs both validators every time, so both fields get their error
     * state updated even when the main field already fails.
     */
    private boolean arePasscodesValid()
    {
        return (isVerbalPasscodeValid() & isConfirmationPasscodeValid());
    }

    /**
     * Checks run in order: empty, then length range. For example, with bounds 4 and 8, "abc"
     * (length 3) gets the boundaries error and returns false. Passing clears the error flag, which
     * isConfirmationPasscodeValid reads.
     */
    private boolean isVerbalPasscodeValid()
    {
        final String passcode = mMainPasswordEdit.getText().toString().trim();

        // Empty check
        if (isPasscodeEmpty(passcode, mMainPasswordInput))
        {
            return false;
        }

        int length = passcode.length();
        if ((mMinPasscodeLength != 0 && mMaxPasscodeLength != 0) && (length < mMinPasscodeLength || length > mMaxPasscodeLength))
        {
            mMainPasswordInput.setError(getString(R.string.cs_passcode_outside_boundaries, mMinPasscodeLength, mMaxPasscodeLength));
            return false;
        }

        mMainPasswordInput.setErrorEnabled(false);

        return true;
    }

    /**
     * The main field's error flag decides this branch. While the main field shows an error, the
     * confirmation error is cleared and true is returned; arePasscodesValid still yields false
     * through the main check. For example, an empty main field gives false & true, which is false.
     */
    private boolean isConfirmationPasscodeValid()
    {
        // try to validate confirmation passcode only if main passcode is valid
        if (mMainPasswordInput.isErrorEnabled())
        {
            mConfirmPasswordInput.setErrorEnabled(false);
            return true;
        }

        final String passcode = mMainPasswordEdit.getText().toString().trim();
        final String confirmPasscode = mConfirmPasswordEdit.getText().toString().trim();

        // Empty check
        if (isPasscodeEmpty(confirmPasscode, mConfirmPasswordInput))
        {
            return false;
        }

        int length = confirmPasscode.length();
        // A confirmation outside the bounds and a confirmation that differs from the main passcode
        // both get the same "do not match" message.
        if ((mMinPasscodeLength != 0 && mMaxPasscodeLength != 0) && (length < mMinPasscodeLength || length > mMaxPasscodeLength)
                || (passcode.length() != confirmPasscode.length()) || !passcode.equals(confirmPasscode))
        {
            mConfirmPasswordInput.setError(getString(R.string.cs_passcodes_do_not_match));
            return false;
        }

        mConfirmPasswordInput.setErrorEnabled(false);

        return true;
    }

    /**
     * The error is set on the layout passed in, so the same check serves both fields; null is
     * treated like empty.
     */
    private boolean isPasscodeEmpty(final String passcode, final TextInputLayout layoutToError)
    {
        if (StringUtils.isNullOrEmpty(passcode))
        {
            layoutToError.setError(getString(R.string.cs_empty_field_error));
            return true;
        }

        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        // Item id 1 is the Done button created in onCreateOptionsMenu; it stays hidden while the
        // inherited waiting flag is set.
        MenuItem doneMenuItem = menu.findItem(1);
        doneMenuItem.setVisible(!isFragmentWaitingResponseFromServer);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        //setup 'Done' glyph button
        initializeMenuGlyphButton(menu, 1, R.string.scenes_done, R.string.scenes_done,
                GlyphConstants.CHECK, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View button)
                    {
                        // only update if contact passcodes are valid
                        if (arePasscodesValid())
                        {
                            // The contact request also carries the contact's id, while the
                            // customer request carries only the selected customer id. Both send
                            // the trimmed main field text.
                            if (mContact != null)
                            {
                                // The trimmed field text is sent, matching the value validation
                                // checked.
                                SetCSVerbalPasscodeContactRequest request = new SetCSVerbalPasscodeContactRequest(getSelectedCustomerId(), mContact.getContactId(), mMainPasswordEdit.getText().toString().trim());
                                request.setListener(new BaseModelRequestListener<SetCSVerbalPasscodeContactResponse>(request, getAlarmApplication()));
                                new RequestProcessor().queueRequest(request);
                            }
                            else
                            {
                                SetCSVerbalPasscodeCustomerRequest request = new SetCSVerbalPasscodeCustomerRequest(getSelectedCustomerId(), mMainPasswordEdit.getText().toString().trim());
                                request.setListener(new BaseModelRequestListener<SetCSVerbalPasscodeCustomerResponse>(request, getAlarmApplication()));
                                new RequestProcessor().queueRequest(request);
                            }


                            // The form and the Done button stay hidden until doHandleUpdate
                            // handles the reply.
                            showHideProgressBar(true);
                            hideButtonsFromMenu();
                        }
                    }
                });
    }

    @Override
    public boolean isUpdateRelevant(String requestName)
    {
        // Only replies to the get request and the two set requests reach doHandleUpdate; they are
        // matched by the canonical class name of each request.
        return GetCSVerbalPasscodeRequest.class.getCanonicalName().equals(requestName) ||
                SetCSVerbalPasscodeCustomerRequest.class.getCanonicalName().equals(requestName) ||
                SetCSVerbalPasscodeContactRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public boolean isSecure()
    {
        return true;
    }

    @Override
    public boolean locksToCurrentOrientation()
    {
        return true;
    }

    @Override
    public boolean showBackArrow()
    {
        return true;
    }

    @Override
    public boolean showHistory()
    {
        return false;
    }

    @Override
    public boolean hasTitle()
    {
        return true;
    }

    @Override
    public String getTitleString()
    {
        return getString(R.string.update_verbal_password);
    }

    /**
     * Replaces the restrictions text with a numbered list, each entry ending in the system line
     * separator. For example, ["Use digits", "No spaces"] becomes "1. Use digits", then "2. No
     * spaces". A null or empty list leaves both views as they were.
     */
    public void setInstructions(ArrayList<String> instructions)
    {
        if (instructions != null && instructions.size() > 0)
        {
            mPasscodeRestrictions.setText("");
            Integer i = 1;
            for (String restrictionInstructions : instructions)
            {
                String num = i.toString();
                String newLine = System.getProperty("line.separator");

                mPasscodeRestrictions.append(num + ". " + restrictionInstructions + newLine);
                i++;
            }

            mPasscodeRestrictions.setVisibility(View.VISIBLE);
            mPasscodeMustText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The setText calls fire the text watchers, which re-cache the trimmed text and run
     * validation. Recording the baseline and the loaded flag here is what arms the unsaved-changes
     * warning and stops onStart from loading again.
     */
    public void setPasscodeTextFromBackend(String passcode)
    {
        mMainPasswordText = passcode;
        mMainPasswordEdit.setText(passcode);

        mConfirmPasswordText = passcode;
        mConfirmPasswordEdit.setText(passcode);

        mInitialPasswordText = passcode;
        mPasscodeLoaded = true;
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, final Bundle data)
    {
        // Every handled reply, success or failure, restores the menu and the form, so a failed
        // save leaves the user's text in place for another try.
        showButtonsFromMenu();
        showHideProgressBar(false);
        getAlarmActivity().hideKeyboard();

        if (response instanceof GetCSVerbalPasscodeResponse)
        {
            GetCSVerbalPasscodeResponse getResponse = (GetCSVerbalPasscodeResponse) response;
            setInstructions(getResponse.getInstructions());
            setPasscodeTextFromBackend(getResponse.getPasscode());
            // Zero from the server for either bound turns the length checks off, as it does when
            // no bounds are fetched.
            mMinPasscodeLength = getResponse.getMinPremisePasscodeLength();
            mMaxPasscodeLength = getResponse.getMaxPremisePasscodeLength();
        }
        else if (response instanceof SetCSVerbalPasscodeCustomerResponse || response instanceof SetCSVerbalPasscodeContactResponse)
        {
            BaseCentralStationResponse setResponse = (BaseCentralStationResponse) response;
            if (setResponse.isSuccess())
            {
                // Marks the passed-in contact object as having a passcode, so code holding the
                // same object sees the change after this screen closes.
                if (mContact != null)
                    mContact.setPasscodeHasBeenSet(true);

                showToastFromBackground(getString(R.string.cs_verbal_password_updated));
                finishFragment();
            }
            else if (!StringUtils.isNullOrEmpty(setResponse.getErrorMessage()))
            {
                showToastFromBackground(setResponse.getErrorMessage());
            }
            else
            {
                showToastFromBackground(R.string.cs_error_while_saving);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Hides the keyboard when the screen leaves the foreground so it does not stay open over
        // the next screen.
        getAlarmActivity().hideKeyboard();
    }
}
