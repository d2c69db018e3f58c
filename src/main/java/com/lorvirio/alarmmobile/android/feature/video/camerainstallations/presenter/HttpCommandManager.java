/*
 * Runs a list of camera install commands over plain HTTP, one per call, and turns each camera
 * reply into an ActionToTake for the base manager. sendCalls picks the command at index timesRan
 * and dispatches on its action code to sendHttpCall. sendHttpCall sends the command through the
 * helper, retries once with a replacement endpoint when an ADC camera answers 401, and checks the
 * final status code against the command's valid codes. hasConnection probes a candidate ip and
 * port with a GET. The helper is made by the factory given to the constructor, and every send and
 * cancel goes through it.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.businessobject.RequestTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpCommandManager extends BaseCommandManager
{
    /**
     * Maps an endpoint substring to its replacement; it is only read by the 401 retry in
     * sendHttpCall.
     */
    private Map<String, String> mDeprecatedCommands;
    private HttpCommandManagerHelper mHttpCommandManagerHelper;
    private CameraTypeEnum mCameraType;

    public HttpCommandManager(List<WirelessCameraInstallCommand> commandList,
                              Map<Integer, String> exceptionTypeMap,
                              CommandHelperWrapper commandWrapper,
                              OkHttpClient httpClient,
                              CameraTypeEnum cameraType,
                              PotentialConnectionInfo potentialConnection)
    {
        // Delegates with a fresh default factory; the seven-argument constructor lets a caller
        // supply a different factory, which decides how the helper is built.
        this(commandList, exceptionTypeMap, commandWrapper, httpClient, cameraType, potentialConnection, new InstallationCommandManagerFactory());
    }

    public HttpCommandManager(List<WirelessCameraInstallCommand> commandList,
                              Map<Integer, String> exceptionTypeMap,
                              CommandHelperWrapper commandWrapper,
                              OkHttpClient httpClient,
                              CameraTypeEnum cameraType,
                              PotentialConnectionInfo potentialConnection,
                              InstallationCommandManagerFactory commandManagerFactory)
    {
        super(commandList, exceptionTypeMap, commandWrapper, potentialConnection);
        mCameraType = cameraType;
        // The helper wraps the given OkHttpClient and is used by sendHttpCall, hasConnection and
        // cancelRequests.
        mHttpCommandManagerHelper = commandManagerFactory.makeHttpCommandManagerHelper(httpClient);
        mDeprecatedCommands = new HashMap<>();
        // Commands that are retried with their access point mode replacement when an ADC camera answers 401
        mDeprecatedCommands.put(
                "getparam_cache.cgi",
                "getparam_ap.cgi");
        mDeprecatedCommands.put(
                "setparam.cgi",
                "setparam_ap.cgi");
    }

    /**
     * Returns the outcome for the command at index timesRan: -10 once the list is exhausted, -11
     * for an action code other than 0, 5, 6 or 7, and otherwise the sent command's own action
     * code. For example, with three commands, timesRan 3 yields -10.
     */
    @Override
    protected ActionToTake sendCalls(int timesRan)
    {
        if (timesRan >= mCommandList.size())
        {
            // finished
            return new ActionToTake(-10, "", false);
        }

        WirelessCameraInstallCommand baseCommand = mCommandList.get(timesRan);
        int commandAction = baseCommand.getCommandAction();
        switch (commandAction)
        {
            case 0:
                return sendHttpCall(baseCommand, commandAction);
            case 5:
            case 6:
            case 7:
                return sendHttpCallAndLogResponse(baseCommand, commandAction);
            default:
                // unknown command
                return new ActionToTake(-11, "", false);
        }
    }

    /**
     * Passes straight through to sendHttpCall; actions 5, 6 and 7 arrive here.
     */
    private ActionToTake sendHttpCallAndLogResponse(WirelessCameraInstallCommand baseCommand,
                                                    int commandAction)
    {
        return sendHttpCall(baseCommand, commandAction);
    }

    /**
     * Builds the URI, payload and request type from the command and sends it. The returned
     * ActionToTake carries the action code, the body text and a flag that is true when the status
     * code is not among the command's valid codes; for example, valid codes [200] and a 404 reply
     * give the flag true.
     */
    private ActionToTake sendHttpCall(WirelessCameraInstallCommand baseCommand, int commandAction)
    {
        String fullUri = getFullUri(baseCommand);
        List<Integer> validResponseTypes = baseCommand.getValidResponseTypes();
        String payLoad = getFormattedPayload(baseCommand.getPayload());
        RequestTypeEnum requestType = baseCommand.getRequestType();
        Response response = mHttpCommandManagerHelper.sendCommand(fullUri, payLoad,
                requestType);

        if (response == null)
        {
            // a null response is treated as response code zero
            return buildActionToTakeForNullResponse(commandAction, "", validResponseTypes);
        }

        int responseCode = response.code();
        // Only ADC cameras retry on 401; for any other camera type the 401 goes straight to the
        // validity check below.
        if (responseCode == 401 && mCameraType == CameraTypeEnum.ADC)
        {
            // The first entry whose key occurs in the URI is swapped in and resent, and the break
            // limits this to one retry. If no key matches, the original 401 response is kept and
            // judged as is.
            for (Map.Entry<String, String> entry : mDeprecatedCommands.entrySet())
            {
                if (fullUri.contains(entry.getKey()))
                {
                    fullUri = replaceInUrl(fullUri, entry.getKey(), entry.getValue());
                    // The 401 response is closed before the reference is overwritten, since
                    // nothing else would close it afterwards.
                    response.close();
                    response = mHttpCommandManagerHelper.sendCommand(fullUri, payLoad,
                            requestType);

                    if (response == null)
                    {
                        // a null response is treated as response code zero
                        return buildActionToTakeForNullResponse(commandAction, "", validResponseTypes);
                    }
                    else
                    {
                        responseCode = response.code();
                        break;
                    }
                }
            }
        }

        // After a retry this reads the body of the replacement response, not the 401.
        String responseBodyString = mHttpCommandManagerHelper.getResultStringFromResponse(response);
        // Example: valid codes [200, 204] and a retry that still returns 401 give an error log and
        // a true flag.
        boolean validResponseTypeReceived = baseCommand.getValidResponseTypes().contains(responseCode);
        if (!validResponseTypeReceived)
        {
            // not valid response type
            BaseLogger.e("invalid responseCode from camera: " + responseCode);
        }

        return new ActionToTake(commandAction, responseBodyString, !validResponseTypeReceived);
    }

    private String replaceInUrl(String urlString, String itemToReplace, String replacement)
    {
        return urlString.replace(itemToReplace, replacement);
    }

    /**
     * A missing response counts as valid only when the command lists 0 among its valid codes, so a
     * command expecting no reply gets a false flag and an empty body.
     */
    private ActionToTake buildActionToTakeForNullResponse(int commandAction,
                                                          String response,
                                                          List<Integer> validResponseTypes)
    {
        BaseLogger.e("camera command response is null");
        boolean validResponseTypeReceived = validResponseTypes.contains(0);
        return new ActionToTake(commandAction, response, !validResponseTypeReceived);
    }

    @Override
    protected boolean hasConnection(boolean firstTime, PotentialConnectionInfo potentialConnection)
    {
        BaseLogger.pd(String.format("In hasConnection isFirstTime = %s ip = %s port = %s",
                firstTime, potentialConnection.getIp(), potentialConnection.getPort()));
        String fullUri = null;

        if (!firstTime)
        {
            try
            {
                BaseLogger.pd(String.format("In hasConnection isFirstTime = %s ip = %s port = %s sleeping for 3 seconds",
                        firstTime, potentialConnection.getIp(), potentialConnection.getPort()));
                Thread.sleep(3000);
            }
            catch (InterruptedException e)
            {
                BaseLogger.e("In hasConnection InterruptedException" + e.getMessage());
                return false;
            }
        }

        BaseLogger.pd(String.format("In hasConnection isFirstTime = %s ip = %s port = %s running connection",
                firstTime, potentialConnection.getIp(),potentialConnection.getPort()));

        Response response = null;
        boolean hasConnection = false;
        try
        {
            // prepend the URI prefix to the potential ip
            fullUri = getUriPrefix() + potentialConnection.getIp() + ":"
                    + potentialConnection.getPort();

            // Any exception from sending is caught below, so a failed probe returns false instead
            // of propagating.
            response = mHttpCommandManagerHelper.sendCommand(fullUri, "", RequestTypeEnum.GET);
            if (response != null && response.code() == 200)
            {
                hasConnection = true;
                BaseLogger.pd("success response from: " + fullUri);
            }
        }
        catch (Exception e)
        {
            // eat the error and close the response below if needed
            BaseLogger.pe(e, "Error occurred while making a connection to the url: " + fullUri);
        }
        finally
        {
            // The probe response is closed whatever its status, and an IllegalStateException from
            // close is only logged, so the computed result is still returned.
            if (response != null)
            {
                try
                {
                    response.close();
                }
                catch (IllegalStateException e)
                {
                    BaseLogger.w("Error closing response: " + e.getMessage());
                }
            }
        }

        return hasConnection;
    }

    /**
     * Cancels the base manager's work first, then the helper's HTTP calls.
     */
    @Override
    protected void cancelRequests()
    {
        super.cancelRequests();
        mHttpCommandManagerHelper.cancelRequests();
    }

    /**
     * Prefix that hasConnection puts before ip:port; it is public and can be overridden.
     */
    @Override
    public String getUriPrefix()
    {
        return "http://";
    }
}
