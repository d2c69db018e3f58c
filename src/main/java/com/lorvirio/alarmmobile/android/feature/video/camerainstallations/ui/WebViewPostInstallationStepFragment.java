/*
 * Shows one web-view step from a camera's list of post-installation steps, chosen by its position
 * in that list. inflateWebView reads the camera and position from the arguments, and the menu, the
 * page selection and the navigation all depend on those fields. A menu tap or a finished page
 * leads either to the next step's own fragment or, on the last step, to marking the camera's
 * post-installation complete and returning to ConfigureCameraFragment. Analytics are sent only for
 * the SVR setup page.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewAppCodeEnum;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.CameraInstallationsAnalyticsLogger;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps.PostInstallationStep;

import java.util.List;

public class WebViewPostInstallationStepFragment extends BaseWebViewInstallationFragment {
    public static WebViewPostInstallationStepFragment newInstance(SharedInstallingCamera camera, int position) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_CAMERA", camera);
        args.putInt("EXTRA_POSITION", position);

        WebViewPostInstallationStepFragment fragment = new WebViewPostInstallationStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled in inflateWebView; initOptionsMenu, getWebViewItemEnum and the navigation methods
     * dereference it, so inflateWebView must have run with arguments present.
     */
    private SharedInstallingCamera mCamera;
    private int mPosition;

    public WebViewPostInstallationStepFragment() {
    }

    @Override
    public View inflateWebView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateWebView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCamera = args.getParcelable("EXTRA_CAMERA");
            mPosition = args.getInt("EXTRA_POSITION");
            // Replaces the inherited specific id with the camera identifier.
            mSpecificId = mCamera.getIdentifier();
        }

        return view;
    }

    @Override
    protected void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // With 3 steps, position 2 gives 2 >= 2 and a done item; positions 0 and 1 get a next
        // item.
        boolean isLastStep = mPosition >= (mCamera.getPostInstallationSteps().size() - 1);
        if (isLastStep) {
            addDoneMenuItem(menu);
        } else {
            addNextMenuItem(menu);
        }
    }

    @Override
    protected WebViewItemEnum getWebViewItemEnum() {
        List<PostInstallationStep> steps = mCamera.getPostInstallationSteps();

        // Rejects a position past the end of the list, for example position 3 of 3 steps, and
        // steps with no web view item set.
        if (!(steps.size() > mPosition)) {
            throw new IllegalArgumentException("Post installation steps should be larger than the passed in position.");
        }
        if (steps.get(mPosition).getWebViewItem().getValue() == WebViewItemEnum.NOT_SET.getValue()) {
            throw new IllegalArgumentException("The passed in post installation step does not have a WebViewItemEnum.");
        }

        return mCamera.getPostInstallationSteps().get(mPosition).getWebViewItem();
    }

    public void addNextMenuItem(Menu menu) {
        addStringMenuItem(menu, 3, R.string.camera_installations_skip, view -> {
            // Menu taps log as skipped; finish logs as not skipped.
            logEvent(true);
            onPostInstallationStepNextClicked();
        });
    }

    public void addDoneMenuItem(Menu menu) {
        addStringMenuItem(menu, 4, R.string.camera_installations_skip, view -> {
            logEvent(true);
            onPostInstallationStepDoneClicked();
        });
    }

    private void addStringMenuItem(Menu menu, int tagWithTag, int title, View.OnClickListener clicked) {
        // Adds the item through the base overload and attaches the listener to its action view.
        addStringMenuItem(menu, tagWithTag, title).getActionView().setOnClickListener(clicked);
    }

    public void onPostInstallationStepNextClicked() {
        int nextStepIndex = mPosition + 1;
        // Past the last step nothing happens; for example, 3 steps at position 2 give index 3 and
        // an early return.
        if (nextStepIndex >= mCamera.getPostInstallationSteps().size()) {
            return;
        }
        // Each step builds its own fragment, so the next step need not be a web view.
        startNewFragment(mCamera.getPostInstallationSteps().get(nextStepIndex).getPostInstallationFragment(mCamera, nextStepIndex), true);
    }

    public void onPostInstallationStepDoneClicked() {
        // The flag is set on the shared camera object even when this fragment is not active.
        mCamera.setPostInstallationComplete(true);
        if (isActiveFragment()) {
            // Pops every entry above the back-stack entry named after ConfigureCameraFragment;
            // flag 0 keeps that entry itself.
            getParentFragmentManager().popBackStack(ConfigureCameraFragment.class.getCanonicalName(), 0);
        }
    }

    @Override
    public void finish(WebViewAppCodeEnum code, String message) {
        logEvent(false);
        boolean isLastStep = mPosition >= (mCamera.getPostInstallationSteps().size() - 1);
        if (isLastStep) {
            onPostInstallationStepDoneClicked();
        } else {
            onPostInstallationStepNextClicked();
        }
    }

    private void logEvent(boolean skipped) {
        // Calls getWebViewItemEnum, so it throws under the same conditions; only SVR_SETUP sends
        // an event, labelled "Skip" or "No_Skip".
        WebViewItemEnum page = getWebViewItemEnum();
        switch (page) {
            case SVR_SETUP:
                CameraInstallationsAnalyticsLogger.trackSvrPostInstall(skipped ? "Skip" : "No_Skip");
                break;
        }
    }
}
