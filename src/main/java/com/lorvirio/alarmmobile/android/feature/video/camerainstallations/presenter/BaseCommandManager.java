package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand;
import com.lorvirio.alarmmobile.android.webservice.response.WifiProvisionItem;

import java.util.List;
import java.util.Map;

/**
 * Talks to a camera on the local network during installation, over one transport (HTTP, HTTPS,
 * CoAP). The installation info gives the commands to send in order; sendCalls sends the one at a
 * position and says what to do with its answer. Payloads hold wildcards (the values of the
 * exception type map, keyed by install enum) that are replaced by the Wi-Fi settings the
 * provisioner gives.
 */
public abstract class BaseCommandManager
{
    protected final List<WirelessCameraInstallCommand> mCommandList;
    protected final Map<Integer, String> mExceptionTypeMap;
    protected final CommandHelperWrapper mCommandWrapper;
    protected final PotentialConnectionInfo mPotentialConnection;

    /**
     * Set by cancelRequests; a cancelled manager sends nothing more.
     */
    protected volatile boolean mIsCancelled;

    public BaseCommandManager(List<WirelessCameraInstallCommand> commandList,
                              Map<Integer, String> exceptionTypeMap,
                              CommandHelperWrapper commandWrapper,
                              PotentialConnectionInfo potentialConnection)
    {
        mCommandList = commandList;
        mExceptionTypeMap = exceptionTypeMap;
        mCommandWrapper = commandWrapper;
        mPotentialConnection = potentialConnection;
    }

    /**
     * Sends the command at position timesRan. Past the last command the action is -10 (all
     * done); an unknown command action gives -11.
     */
    protected abstract ActionToTake sendCalls(int timesRan);

    /**
     * Whether the camera answers at potentialConnection. Called on a background thread; retries
     * (firstTime false) may wait before trying.
     */
    protected abstract boolean hasConnection(boolean firstTime, PotentialConnectionInfo potentialConnection);

    public abstract String getUriPrefix();

    protected void cancelRequests()
    {
        mIsCancelled = true;
    }

    /**
     * The address of a command: its own server and port when it names them, else those of the
     * connection the camera answered on, followed by its path.
     */
    protected String getFullUri(WirelessCameraInstallCommand command)
    {
        String host = command.getServer().isEmpty() ? mPotentialConnection.getIp() : command.getServer();
        String port = command.getPort().isEmpty() ? mPotentialConnection.getPort() : command.getPort();
        String uri = command.getUri();
        if (!uri.isEmpty() && !uri.startsWith("/"))
        {
            uri = "/" + uri;
        }
        return getUriPrefix() + host + (port.isEmpty() ? "" : ":" + port) + uri;
    }

    /**
     * The payload with each wildcard of the exception type map replaced by the provisioner's value
     * for its install enum.
     */
    protected String getFormattedPayload(String payload)
    {
        if (payload == null || payload.isEmpty() || mExceptionTypeMap == null)
        {
            return payload == null ? "" : payload;
        }

        WifiProvisionItem provisionItem = mCommandWrapper.getProvisioner().getWifiProvisionItem();
        String formattedPayload = payload;
        for (Map.Entry<Integer, String> wildcard : mExceptionTypeMap.entrySet())
        {
            String placeholder = wildcard.getValue();
            if (placeholder != null && !placeholder.isEmpty() && formattedPayload.contains(placeholder))
            {
                formattedPayload = formattedPayload.replace(placeholder, provisionItem.getItem(wildcard.getKey()));
            }
        }
        return formattedPayload;
    }

    /**
     * What a sent command asks for next: its command action, the camera's answer, and whether the
     * answer was of a type the command does not accept (then the installation shows its restart
     * page).
     */
    public static class ActionToTake
    {
        private final int mAction;
        private final String mResultString;
        private final boolean mShowInvalidResponseErrorPage;

        public ActionToTake(int action, String resultString, boolean showInvalidResponseErrorPage)
        {
            mAction = action;
            mResultString = resultString;
            mShowInvalidResponseErrorPage = showInvalidResponseErrorPage;
        }

        public int getAction()
        {
            return mAction;
        }

        public String getResultString()
        {
            return mResultString;
        }

        public boolean isShowInvalidResponseErrorPage()
        {
            return mShowInvalidResponseErrorPage;
        }
    }

    /**
     * Told whether the camera answered on any of its potential connections.
     */
    public interface PingListener
    {
        void onPingComplete(Boolean success);
    }

    /**
     * Handles the answer of each command sent.
     */
    public interface CommandListener
    {
        void handleCommandResponse(ActionToTake actionToTake);
    }

    /**
     * Gives the Wi-Fi settings that command payloads are filled with.
     */
    public interface WifiProvisioner
    {
        WifiProvisionItem getWifiProvisionItem();
    }
}
