/*
 * Shows the installation-wizard tutorial in a web view and then moves on in the camera
 * installation flow. The customer id and video device types travel in the arguments. The user can
 * tap the skip item, or the page can report that it is finished. In both cases
 * launchSelectInstallCameraFragment asks CameraInstallationFlowManager for the next fragment, and
 * the only difference is the skip flag and the analytics label.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager;

import java.util.ArrayList;

public class WebViewInstallationTutorialFragment extends BaseWebViewInstallationFragment {
    /**
     * Stores the customer id under EXTRA_SPECIFIC_ID and the device types for getVideoDeviceTypes.
     */
    public static WebViewInstallationTutorialFragment newInstance(@NonNull String customerId, @NonNull ArrayList<Integer> videoDeviceTypes) {
        Bundle args = new Bundle();
        args.putString("EXTRA_SPECIFIC_ID", customerId);
        args.putIntegerArrayList("EXTRA_VIDEO_DEVICE_TYPES", videoDeviceTypes);

        WebViewInstallationTutorialFragment fragment = new WebViewInstallationTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WebViewInstallationTutorialFragment() {
        // Required empty public constructor
    }

    @Override
    protected WebViewItemEnum getWebViewItemEnum() {
        return WebViewItemEnum.INSTALLATION_WIZARD;
    }

    @Override
    protected void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // The skip item logs "Skip" before handing off with isSkip set to true.
        MenuItem view = addStringMenuItem(menu, 1, R.string.skip_setup);
        view.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraInstallationsAnalyticsLogger.trackStepsHelp("Skip");
                launchSelectInstallCameraFragment(true);
            }
        });
    }

    @Override
    public boolean onlyLoadUrlOnce() {
        return true;
    }

    @Override
    public void finish(WebViewAppCodeEnum code, String message) {
        // Called when the web page finishes; it logs "Success" and continues with isSkip set to
        // false.
        CameraInstallationsAnalyticsLogger.trackStepsHelp("Success");
        launchSelectInstallCameraFragment(false);
    }

    private void launchSelectInstallCameraFragment(boolean isSkip) {
        // mSpecificId is the inherited id field; the next fragment is started through
        // startNewFragment with true.
        startNewFragment(CameraInstallationFlowManager.getNextInstallationFlowFragment(getSelectedCustomerId(), isSkip,
                mSpecificId, getVideoDeviceTypes()), true);
    }

    private ArrayList<Integer> getVideoDeviceTypes() {
        Bundle args = getArguments();
        // With no arguments an empty list is passed on; if the key is missing from existing
        // arguments, getIntegerArrayList still returns null.
        return args != null ? args.getIntegerArrayList("EXTRA_VIDEO_DEVICE_TYPES") : new ArrayList<>();
    }
}
