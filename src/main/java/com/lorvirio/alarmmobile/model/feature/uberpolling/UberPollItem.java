package com.lorvirio.alarmmobile.model.feature.uberpolling;

/**
 * A device whose state the app polls for after sending it a command: its id, the customer it
 * belongs to and the name to show when the polling fails.
 */
public abstract class UberPollItem {

    private int id;
    private int customerId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public abstract String getName();
}
