/*
 * Builds the command managers, helper and queue manager used during camera installation, with each
 * method wrapping one constructor. Callers that accept a factory, as HttpCommandManager's
 * constructor does for its helper, can be given a different one. HTTP managers get a clear-text
 * client from HttpUtils, while HTTPS managers get a client built from the given host set and
 * logcat flag. The queue manager path first works out the camera type from the installable model.
 * The methods other than the class itself have no access modifier, so they are visible only within
 * this package.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.DeviceModel;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PrerequisiteInstallationInfoWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.webservice.response.BaseInstallationInfoResponse;
import com.lorvirio.alarmmobile.android.util.CoapManager;
import com.lorvirio.alarmmobile.core.util.HttpUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.eclipse.californium.core.CoapClient;

public class InstallationCommandManagerFactory
{
    /**
     * Gets its client from HttpUtils.getHttpClientForClearText and uses the constructor that
     * creates its own default factory.
     */
    HttpCommandManager makeHttpCommandManager(List<WirelessCameraInstallCommand> commandList,
                                              Map<Integer, String> exceptionTypeMap,
                                              CommandHelperWrapper commandWrapper,
                                              CameraTypeEnum cameraType,
                                              PotentialConnectionInfo potentialConnection)
    {
        return new HttpCommandManager(commandList, exceptionTypeMap, commandWrapper, HttpUtils.getHttpClientForClearText(), cameraType, potentialConnection);
    }

    /**
     * Returns an HttpsCommandManager under the HttpCommandManager type. It takes the installation
     * info response rather than a command list and exception map, and its OkHttpClient comes from
     * HttpUtils.getNoCertOkHttpsClient with the given hosts and logcat flag.
     */
    HttpCommandManager makeHttpsCommandManager(BaseInstallationInfoResponse installationInfoResponse,
                                               CommandHelperWrapper commandWrapper,
                                               HashSet<String> hosts,
                                               CameraTypeEnum cameraType,
                                               PotentialConnectionInfo potentialConnection,
                                               boolean enableLogcatIntentListener)
    {
        return new HttpsCommandManager(installationInfoResponse, commandWrapper,
            HttpUtils.getNoCertOkHttpsClient(hosts, enableLogcatIntentListener),
                cameraType, potentialConnection);
    }

    /**
     * Wraps the given CoapClient in a CoapManager with the same command list, exception map,
     * helper wrapper and connection info that the other managers take.
     */
    CoapManager makeTempCoapCommandManager(CoapClient coapClient,
                                           List<WirelessCameraInstallCommand> commandList,
                                           Map<Integer, String> exceptionTypeMap,
                                           CommandHelperWrapper commandWrapper,
                                           PotentialConnectionInfo potentialConnection)
    {
        return new CoapManager(coapClient, commandList, exceptionTypeMap, commandWrapper, potentialConnection);
    }

    /**
     * Builds a manager from the same four arguments that the base manager constructor takes.
     */
    EmptyCommandManager makeEmptyCommandManager(List<WirelessCameraInstallCommand> commandList,
                                                Map<Integer, String> exceptionTypeMap,
                                                CommandHelperWrapper commandWrapper,
                                                PotentialConnectionInfo potentialConnection)
    {
        return new EmptyCommandManager(commandList, exceptionTypeMap, commandWrapper, potentialConnection);
    }

    /**
     * A DeviceModel always maps to SERCOMM; any other model is cast to CameraModel and supplies
     * its own type. A model that is neither type raises ClassCastException, and a null model fails
     * the instanceof test and then raises NullPointerException on getCameraType.
     */
    InstallationCommandQueueManager makeInstallationCommandQueueManagerWithInstallableModel(PrerequisiteInstallationInfoWrapper prerequisiteInfo,
                                                                                            CommandHelperWrapper commandWrapper,
                                                                                            PotentialConnectionInfo potentialConnection,
                                                                                            boolean enableLogcatIntentListener)
    {
        CameraTypeEnum cameraType;
        if (prerequisiteInfo.getInstallableModel() instanceof DeviceModel)
        {
            // devices default to SerComm
            cameraType  = CameraTypeEnum.SERCOMM;
        }
        else
        {
            // installable model is a camera
            cameraType = ((CameraModel) prerequisiteInfo.getInstallableModel()).getCameraType();
        }

        return makeInstallationCommandQueueManager(
                prerequisiteInfo.getInstallationInfoResponse(),
                commandWrapper, cameraType, potentialConnection, enableLogcatIntentListener);
    }

    InstallationCommandQueueManager makeInstallationCommandQueueManager(BaseInstallationInfoResponse installationInfoResponse,
                                                                        CommandHelperWrapper commandWrapper,
                                                                        CameraTypeEnum cameraType,
                                                                        PotentialConnectionInfo potentialConnection,
                                                                        boolean enableLogcatIntentListener)
    {
        return new InstallationCommandQueueManager(installationInfoResponse, commandWrapper, cameraType, potentialConnection, enableLogcatIntentListener);
    }

    /**
     * Called from HttpCommandManager's constructor with the client it was given.
     */
    HttpCommandManagerHelper makeHttpCommandManagerHelper(OkHttpClient client)
    {
        return new HttpCommandManagerHelper(client);
    }
}
