/*
 * Sends a camera's installation commands over CoAP and turns each answer into an ActionToTake.
 * Each sendCalls call handles the command at index timesRan: it reports completion when the list
 * is exhausted, rejects unknown actions, and otherwise sends one request through the shared
 * client. The reply's code is checked against the command's valid response types, and the result
 * is flagged as failed when it is not among them. hasConnection pings the camera's address, and
 * cancelRequests shuts the client down after the base cancellation. The cancelled flag from the
 * base class stops both sending and pinging.
 */
package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.android.businessobject.RequestTypeEnum;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.BaseCommandManager;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import org.eclipse.californium.core.CoapClient;
import org.eclipse.californium.core.CoapResponse;
import org.eclipse.californium.core.coap.MediaTypeRegistry;

import java.util.List;
import java.util.Map;

/**
 * Sends the installation commands to a camera over CoAP. A command's valid response types are
 * CoAP codes written as class * 100 + detail (205 for 2.05 Content); no answer counts as 0.
 */
public class CoapManager extends BaseCommandManager
{
    /**
     * One client serves every command and ping, so each request sets the client's URI first
     * instead of relying on the previous one.
     */
    private final CoapClient mCoapClient;

    public CoapManager(CoapClient coapClient,
                       List<WirelessCameraInstallCommand> commandList,
                       Map<Integer, String> exceptionTypeMap,
                       CommandHelperWrapper commandWrapper,
                       PotentialConnectionInfo potentialConnection)
    {
        super(commandList, exceptionTypeMap, commandWrapper, potentialConnection);
        mCoapClient = coapClient;
    }

    @Override
    protected ActionToTake sendCalls(int timesRan)
    {
        // timesRan counts commands already sent, so it is also the index of the next one; past the
        // end, -10 reports completion with no failure flag.
        if (timesRan >= mCommandList.size())
        {
            // finished
            return new ActionToTake(-10, "", false);
        }

        WirelessCameraInstallCommand command = mCommandList.get(timesRan);
        int commandAction = command.getCommandAction();
        switch (commandAction)
        {
            // Only actions 0, 5, 6 and 7 are sent; any other action gives -11, also with no
            // failure flag.
            case 0:
            case 5:
            case 6:
            case 7:
                return sendCoapCall(command, commandAction);
            default:
                // unknown command
                return new ActionToTake(-11, "", false);
        }
    }

    private ActionToTake sendCoapCall(WirelessCameraInstallCommand command, int commandAction)
    {
        // When cancelled, no request goes out and response stays null, so the code below reads as
        // 0.
        CoapResponse response = null;
        if (!mIsCancelled)
        {
            mCoapClient.setURI(getFullUri(command));
            String payload = getFormattedPayload(command.getPayload());
            try
            {
                RequestTypeEnum requestType = command.getRequestType();
                switch (requestType)
                {
                    case POST:
                        response = mCoapClient.post(payload, MediaTypeRegistry.TEXT_PLAIN);
                        break;
                    case PUT:
                        response = mCoapClient.put(payload, MediaTypeRegistry.TEXT_PLAIN);
                        break;
                    case DELETE:
                        response = mCoapClient.delete();
                        break;
                    default:
                        response = mCoapClient.get();
                        break;
                }
            }
            catch (Exception e)
            {
                // A thrown exception leaves response null, so it takes the same path as a camera
                // that never answered.
                BaseLogger.pe(e, "CoAP command failed");
            }
        }

        // For example, 2.05 Content has class 2 and detail 5, giving 205.
        int responseCode = response == null ? 0 : response.getCode().codeClass * 100 + response.getCode().codeDetail;
        String responseText = response == null ? "" : response.getResponseText();
        boolean validResponseTypeReceived = command.getValidResponseTypes().contains(responseCode);
        if (!validResponseTypeReceived)
        {
            BaseLogger.e("invalid CoAP responseCode from camera: " + responseCode);
        }
        // The third argument is true exactly when the code was not a valid type, and a null
        // response text becomes empty.
        return new ActionToTake(commandAction, responseText == null ? "" : responseText, !validResponseTypeReceived);
    }

    @Override
    protected boolean hasConnection(boolean firstTime, PotentialConnectionInfo potentialConnection)
    {
        if (mIsCancelled)
        {
            return false;
        }
        // The ping goes to the prefix, the IP and the port, so this overwrites any command URI
        // left on the client.
        mCoapClient.setURI(getUriPrefix() + potentialConnection.getIp() + ":" + potentialConnection.getPort());
        return mCoapClient.ping();
    }

    @Override
    protected void cancelRequests()
    {
        super.cancelRequests();
        mCoapClient.shutdown();
    }

    @Override
    public String getUriPrefix()
    {
        return "coap://";
    }
}
