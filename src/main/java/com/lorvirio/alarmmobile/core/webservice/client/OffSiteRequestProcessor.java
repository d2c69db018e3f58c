package com.lorvirio.alarmmobile.core.webservice.client;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Asks the off-site service whether the web service is in an outage.
 */
public interface OffSiteRequestProcessor {

    /**
     * Set while the last off-site check reported an outage. Requests check the off-site service
     * before they are sent only while it is set.
     */
    AtomicBoolean outageFlag = new AtomicBoolean(false);

    OffSiteOutageStatus getOffSiteOutageStatus();
}
