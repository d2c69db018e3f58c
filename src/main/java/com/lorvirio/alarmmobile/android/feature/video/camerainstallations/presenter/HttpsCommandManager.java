/*
 * Builds an HTTP command manager from a BaseInstallationInfoResponse. It takes the response's
 * wireless install commands and its provisioning-to-wildcard map. Of all the behavior, it changes
 * only the URI prefix, so the commands go out over https.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse;

import okhttp3.OkHttpClient;

/**
 * The HTTP command manager over TLS, for cameras that take their commands on https. The commands
 * and payload wildcards come from the installation info.
 */
public class HttpsCommandManager extends HttpCommandManager
{
    public HttpsCommandManager(BaseInstallationInfoResponse installationInfoResponse,
                               CommandHelperWrapper commandWrapper,
                               OkHttpClient httpClient,
                               CameraTypeEnum cameraType,
                               PotentialConnectionInfo potentialConnection)
    {
        // installationInfoResponse is dereferenced here, so a null response throws before the
        // manager exists.
        super(installationInfoResponse.getWirelessInstallCommands(),
                installationInfoResponse.getProvisionEnumToPayloadWildcardMap(),
                commandWrapper, httpClient, cameraType, potentialConnection);
    }

    /**
     * Overrides the parent's prefix with the https scheme. Everything else comes from
     * HttpCommandManager.
     */
    @Override
    public String getUriPrefix()
    {
        return "https://";
    }
}
