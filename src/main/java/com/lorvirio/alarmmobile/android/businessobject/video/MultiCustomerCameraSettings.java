package com.lorvirio.alarmmobile.android.businessobject.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The locally stored camera settings of every customer (system) the user has opened.
 */
public class MultiCustomerCameraSettings {

    @Expose
    @SerializedName("Customers")
    private List<CustomerCameraSettings> customers;

    public MultiCustomerCameraSettings() {
        customers = new ArrayList<>();
    }

    /**
     * Never returns null. An unknown customer gets new, empty settings that are appended, so the
     * next save stores them.
     */
    public CustomerCameraSettings getCameraSettingForCustomer(int customerId) {
        for (CustomerCameraSettings settings : customers) {
            if (settings.getCustomerId() == customerId) {
                return settings;
            }
        }

        CustomerCameraSettings settings = new CustomerCameraSettings();
        settings.setCustomerId(customerId);
        customers.add(settings);
        return settings;
    }
}
