/*
 * Non-cancelable dialog that asks the user for a two-factor passcode. newInstance packs the
 * customer id, the message, the new-code option and the title and button resources into arguments.
 * onCreateDialog reads these back into fields before building the MaterialDialog around the custom
 * view, which depends on those fields. On submit, positiveButtonClicked writes the passcode and
 * the dialog's state into the nested extra_args bundle of the fragment arguments. When allowed,
 * tapping the missing-code text queues a request to send a new code.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.SendTwoFactorCodeRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.SendTwoFactorCodeRequest;
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment;

public class AlarmTfaDialogFragment extends AlarmDialogFragmentNew {
    /**
     * Assigned in getCustomView and read when the code is submitted.
     */
    private EditText mPasscode;
    private String mMessageText;
    private int mCustomerId;
    private boolean mCanRequestNewCode;

    /**
     * Create a new two-factor code dialog for the given customer. The dialog cannot be cancelled.
     *
     * @param canRequestNewCode | Whether the user may ask for a new code to be sent.
     */
    public static AlarmTfaDialogFragment newInstance(String tag, int requestCode, int customerId, String messageText, boolean canRequestNewCode) {
        AlarmTfaDialogFragment f = new AlarmTfaDialogFragment();

        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putInt("CUSTOMER_ID", customerId);
        args.putInt("title_resource_id", R.string.tfa_dialog_title);
        args.putString("MESSAGE_TEXT", messageText);
        args.putBoolean("CAN_REQUEST_NEW_CODE", canRequestNewCode);
        args.putInt("request_code", requestCode);
        args.putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.tfa_dialog_submit);
        args.putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.generic_dialog_cancel_button_negative);
        // Together with setCancelable in onCreateDialog, back presses and outside taps will not
        // close the dialog.
        args.putBoolean("cancelable", false);
        // Goes through AlarmDialogFragmentNew.setArguments, which adds the branding colors to this
        // bundle.
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            // The fields must be filled before getCustomView runs, because it reads the message
            // and the new-code flag while building the view.
            mCustomerId = args.getInt("CUSTOMER_ID");
            mMessageText = args.getString("MESSAGE_TEXT");
            mCanRequestNewCode = args.getBoolean("CAN_REQUEST_NEW_CODE");
            builder.customView(getCustomView(), false);
            setCancelable(args.getBoolean("cancelable"));
            // Buttons and title come from the resource ids that newInstance placed in the
            // arguments.
            initButtons(args, builder);
            setTitle(args, builder);
        }

        return builder.build();
    }

    @Override
    protected void positiveButtonClicked() {
        // Reuses any extra_args already present, so keys supplied by the caller survive; the
        // values below overwrite keys with the same names.
        Bundle args = getArguments().getBundle("extra_args");
        if (args == null) {
            args = new Bundle();
        }
        args.putString("PASSCODE", mPasscode.getText().toString());
        args.putInt("CUSTOMER_ID", mCustomerId);
        args.putString("MESSAGE_TEXT", mMessageText);
        args.putBoolean("CAN_REQUEST_NEW_CODE", mCanRequestNewCode);
        // Stored back because a bundle created just above is not yet attached to the arguments.
        getArguments().putBundle("extra_args", args);
    }

    private View getCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.tfa_confirmation_dialog, null);
        mPasscode = customView.findViewById(R.id.tfa_dialog_code);
        // Pressing Done on the keyboard submits like the positive button: it stores the passcode,
        // then sends result code 1 and dismisses. Other actions return false so default handling
        // continues.
        mPasscode.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                positiveButtonClicked();
                sendResultAndDismiss(1);
                return true;
            }
            return false;
        });
        TextView message = customView.findViewById(R.id.tfa_dialog_message);
        message.setText(mMessageText);
        TextView missingCode = customView.findViewById(R.id.tfa_dialog_missing_code);
        // Without the option the link is set to GONE, so it takes no layout space.
        if (mCanRequestNewCode) {
            missingCode.setText(Html.fromHtml(getString(R.string.tfa_dialog_missing_code)));
            missingCode.setOnClickListener((view) -> {
                // Each tap queues a new request for the stored customer id, with a listener bound
                // to the application instance.
                SendTwoFactorCodeRequest request = new SendTwoFactorCodeRequest(mCustomerId);
                request.setListener(new SendTwoFactorCodeRequestListener(AlarmMobile.getApplicationInstance(), request));
                new RequestProcessor().queueRequest(request);
            });
        } else {
            missingCode.setVisibility(View.GONE);
        }
        return customView;
    }
}
