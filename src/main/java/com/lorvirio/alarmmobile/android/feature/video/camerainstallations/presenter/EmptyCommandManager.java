/*
 * Passes every constructor argument unchanged to BaseCommandManager and answers its three hooks
 * with fixed values. The base class therefore gets a failed connection check, an error action and
 * no URI prefix.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter;

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CommandHelperWrapper;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.PotentialConnectionInfo;
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessCameraInstallCommand;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.util.List;
import java.util.Map;

/**
 * The manager of a connection whose command type the app does not know: the camera never answers
 * on it and no command can be sent over it.
 */
public class EmptyCommandManager extends BaseCommandManager
{
    public EmptyCommandManager(List<WirelessCameraInstallCommand> commandList,
                               Map<Integer, String> exceptionTypeMap,
                               CommandHelperWrapper commandWrapper,
                               PotentialConnectionInfo potentialConnection)
    {
        super(commandList, exceptionTypeMap, commandWrapper, potentialConnection);
    }

    /**
     * Ignores timesRan. Every call logs the command type and returns the same action: code -11, an
     * empty string and false.
     */
    @Override
    protected ActionToTake sendCalls(int timesRan)
    {
        BaseLogger.e("No command manager for commandType " + mPotentialConnection.getCommandType());
        // unknown command
        return new ActionToTake(-11, "", false);
    }

    /**
     * Reports no connection whatever the arguments, on the first try and on every later one.
     */
    @Override
    protected boolean hasConnection(boolean firstTime, PotentialConnectionInfo potentialConnection)
    {
        return false;
    }

    /**
     * Returns an empty prefix, where the HTTPS manager returns its scheme.
     */
    @Override
    public String getUriPrefix()
    {
        return "";
    }
}
