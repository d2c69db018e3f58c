/*
 * Lets the user type feedback and send it as a FeedBackEmailRequest for the selected customer. The
 * screen also offers Cancel and a link to the support web view. The send button is dimmed at start
 * and, once text has been edited, is enabled only while the box holds text. A
 * FeedBackEmailResponse update shows a confirmation toast and closes the screen.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.WebViewItemEnumUtilKt;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.FeedBackEmailRequest;
import com.lorvirio.alarmmobile.android.webservice.response.FeedBackEmailResponse;
import com.lorvirio.alarmmobile.branding.manager.BrandingManager;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class SendFeedbackFragment extends AlarmFragment {

    /**
     * Full and half opacity, used to show the send button as active or inactive.
     */
    private static float ENABLED_ALPHA = 1.0f;
    private static float DISABLED_ALPHA = .5f;
    public TextView mContactSupport;
    public EditText mEmailBody;
    public TextView mCancel;
    public TextView mApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        BrandingManager brandingManager = getAlarmApplication().getBrandingManager();
        View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        mEmailBody = view.findViewById(R.id.email_body_feedback);
        mContactSupport = view.findViewById(R.id.contact_support_feedback);
        mContactSupport.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        mContactSupport.setTextColor(brandingManager.getActionColor(getContext()));
        mContactSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The back stack is cleared before the support web view opens, so this screen is not
              // kept underneath it.
              getAlarmActivity().clearBackStack();
              startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnumUtilKt.getSupportWebView(), R.string.menu_support), true);
            }
        });

        mCancel = view.findViewById(R.id.feedback_cancel_button);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing so it doesn't stay up over the previous
                // screen.
                getAlarmActivity().hideKeyboard();
                finishFragment();
            }
        });

        mApply = view.findViewById(R.id.feedback_apply_button);
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty body is sent as this placeholder text instead.
                String message = "Customer provided no input";
                if(!mEmailBody.getText().toString().isEmpty()){
                    message = mEmailBody.getText().toString();
                }
                // Sends for the currently selected customer; the screen closes only when the
                // response arrives in doHandleUpdate.
                FeedBackEmailRequest fbr = new FeedBackEmailRequest(getSelectedCustomerId(), message);
                fbr.setListener(new BaseModelRequestListener<>(fbr, getAlarmApplication()));
                RequestProcessor rp = new RequestProcessor();
                rp.queueRequest(fbr);
                getAlarmActivity().hideKeyboard();
            }
        });

        mEmailBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state and opacity follow the text length on every edit, so clearing the
                // text turns sending off again.
                if (mEmailBody.getText().length() > 0) {
                    mApply.setEnabled(true);
                    mApply.setAlpha(ENABLED_ALPHA);
                } else {
                    mApply.setEnabled(false);
                    mApply.setAlpha(DISABLED_ALPHA);
                }
            }

        });

        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Only opacity is set at start; the enabled flag first changes on the first text edit.
        mApply.setAlpha(DISABLED_ALPHA);
        mCancel.setAlpha(ENABLED_ALPHA);
    }

    @Override
    public boolean isUpdateRelevant(String updateKey) {
        // Calling equals on the constant makes a null key return false.
        return FeedBackEmailRequest.class.getCanonicalName().equals(updateKey);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle dataBundle) {
        // Other response types are ignored; a feedback response confirms with a toast and closes
        // the screen.
        if(response instanceof FeedBackEmailResponse){
            showToastFromBackground(getString(R.string.feedback_toast));
            finishFragment();
        }
    }
}
