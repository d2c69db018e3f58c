package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.postinstallationsteps;

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamera;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

import java.io.Serializable;

/**
 * A step the user goes through after a camera is installed. Each step knows whether this app
 * supports it and which fragment shows it. Steps are built by {@link PostInstallationStepFactory}.
 * <p>
 * Steps hold only texts and an enum, so they travel with their camera as Serializable.
 */
public abstract class PostInstallationStep implements Serializable {

    protected String mTitle = "";

    protected String mText = "";

    protected String mSecondaryText = "";

    protected String mImageLocation = "";

    protected String mLinkText = "";

    protected WebViewItemEnum mWebViewItem = WebViewItemEnum.NOT_SET;

    /**
     * @return true if this app can show the step; unsupported steps are left out of the list.
     */
    public abstract boolean isSupported();

    /**
     * @param camera the camera the step is for
     * @param postInstallStepIndex the position of this step in the camera's step list
     * @return the fragment that shows this step
     */
    public abstract AlarmFragment getPostInstallationFragment(SharedInstallingCamera camera, int postInstallStepIndex);

    public WebViewItemEnum getWebViewItem() {
        return mWebViewItem;
    }
}
