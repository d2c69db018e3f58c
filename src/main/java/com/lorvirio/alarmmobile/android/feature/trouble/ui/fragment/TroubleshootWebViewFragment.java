/*
 * Shows a troubleshooting web page for one trouble condition on one device. newInstance stores the
 * device id, condition type and back-arrow choice in the fragment arguments, and inflateWebView
 * reads the ids back before the base class builds the web view. doRefresh then asks the server for
 * the page URL, and the matching response goes to the base class's URL handler, both only while no
 * URL has been loaded yet.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.request.GetTroubleUrlRequest;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.GetTroubleUrlResponse;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class TroubleshootWebViewFragment extends EmberWebViewFragment {

    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final String KEY_TROUBLE_CONDITION_TYPE = "TROUBLE_CONDITION_TYPE";

    private int mDeviceID;
    private int mTroubleConditionType;

    /**
     * Same as the three-argument form with the back arrow turned off.
     */
    public static TroubleshootWebViewFragment newInstance(int deviceId, int troubleConditionType) {
        return newInstance(deviceId, troubleConditionType, false);
    }

    public static TroubleshootWebViewFragment newInstance(int deviceId, int troubleConditionType, boolean showBackArrow) {
        Bundle args = new Bundle();
        args.putInt(KEY_DEVICE_ID, deviceId);
        args.putInt(KEY_TROUBLE_CONDITION_TYPE, troubleConditionType);
        args.putBoolean("SHOW_BACK_ARROW", showBackArrow);
        TroubleshootWebViewFragment fragment = new TroubleshootWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View inflateWebView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            mDeviceID = args.getInt(KEY_DEVICE_ID);
            // A missing condition type reads as -1, while a missing device id reads as the Bundle
            // default of 0.
            mTroubleConditionType = args.getInt(KEY_TROUBLE_CONDITION_TYPE, -1);
        }
        return super.inflateWebView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean handleBackButton() {
        // Always closes the fragment and reports the back press as handled.
        finishFragment();
        return true;
    }

    @Override
    public void doRefresh() {
        // Skips the request once a URL has loaded, in line with onlyLoadUrlOnce returning true.
        if (!mUrlLoadedOnce) {
            // The current dark-theme state goes into the request, so the requested page follows
            // the app's theme.
            GetTroubleUrlRequest request = new GetTroubleUrlRequest(getSelectedCustomerId(), mDeviceID, mTroubleConditionType, Utils.isDarkThemeActive(getContext().getResources()));
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
        }
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T baseResponse, Bundle updateBundle) {
        // Only trouble URL responses are handled, and a response arriving after the first load is
        // ignored.
        if (baseResponse instanceof GetTroubleUrlResponse && !mUrlLoadedOnce) {
            handleGetWebViewUrlResponse((GetWebViewUrlResponse) baseResponse);
        }
    }

    @Override
    public boolean isUpdateRelevant(String className) {
        // Accepts updates only for the request class that doRefresh queues, matched by canonical
        // name.
        return className.equals(GetTroubleUrlRequest.class.getCanonicalName());
    }

    @Override
    public boolean showBackArrow() {
        return super.showBackArrow();
    }

    @Override
    public boolean onlyLoadUrlOnce() {
        return true;
    }

    @Override
    public boolean locksToCurrentOrientation() {
        return true;
    }

    @Override
    public boolean hasTitle() {
        return false;
    }
}
