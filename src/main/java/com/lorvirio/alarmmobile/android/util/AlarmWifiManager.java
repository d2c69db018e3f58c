package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorvirio.alarmmobile.core.util.BaseLogger;

/**
 * The phone's Wi-Fi connection: the network it is on, and whether the app's traffic goes through
 * Wi-Fi even when that network has no internet (as a camera's access point).
 */
public class AlarmWifiManager {

    /**
     * What WifiInfo reports when the SSID or BSSID is unknown or hidden from the app.
     */
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    private static final String NO_BSSID = "02:00:00:00:00:00";

    protected final Context context;
    protected final WifiManager wifiManager;

    public AlarmWifiManager(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The SSID of the network the phone is connected to, without the quotes WifiInfo adds, or an
     * empty string when it is on none (or the app may not see it).
     */
    public String getConnectedSsid() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = connectionInfo != null ? connectionInfo.getSSID() : null;
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The connected network's SSID, its access point's MAC address (BSSID) and the phone's Wi-Fi
     * MAC address, or null when the phone is on no Wi-Fi network or the addresses are hidden.
     */
    public Triplet<String, String, String> getWifiNetworkInfo() {
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ssid = getConnectedSsid();
        if (connectionInfo == null || ssid.isEmpty()) {
            return null;
        }
        String bssid = connectionInfo.getBSSID();
        if (bssid == null || NO_BSSID.equals(bssid)) {
            BaseLogger.w("The access point's MAC address is not available");
            return null;
        }
        return new Triplet<>(ssid, bssid, connectionInfo.getMacAddress());
    }

    /**
     * Sends the app's traffic through the Wi-Fi network (when one is connected), or lets the
     * system choose the network again.
     */
    public void setDefaultNetworkToWifi(boolean useWifi) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        if (!useWifi) {
            connectivityManager.bindProcessToNetwork(null);
            return;
        }
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                connectivityManager.bindProcessToNetwork(network);
                return;
            }
        }
        BaseLogger.w("No Wi-Fi network to send the app's traffic through");
    }
}
