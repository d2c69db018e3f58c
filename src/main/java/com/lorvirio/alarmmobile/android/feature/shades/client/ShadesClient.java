package com.lorvirio.alarmmobile.android.feature.shades.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand;

import java.util.ArrayList;

/**
 * Shade list requests and shade commands.
 */
public interface ShadesClient extends AlarmClient {

    /**
     * Queues a shades list request for the selected customer.
     */
    void getShadesList();

    /**
     * Sends each shade to the state and level of its command; comingFrom tags where the command
     * was given.
     */
    void doOpenCloseShades(ArrayList<SingleShadeCommand> shadeCommands, String comingFrom);
}
