package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

/**
 * Where a doorbell's SIP call is placed and the account it registers with.
 */
public class SipStreamEndpoint {
    private String mEndpoint;
    private String mLogin;
    private String mPassword;

    public String getEndpoint() {
        return mEndpoint;
    }

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    public String getLogin() {
        return mLogin;
    }

    public void setLogin(String login) {
        mLogin = login;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }
}
