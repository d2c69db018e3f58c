package com.lorvirio.alarmmobile.model.shared.webservice.response;

/**
 * Reply to a submitted two-factor challenge code. A two-factor status of 0 means the code was
 * accepted; otherwise the status message, if any, tells the user why not.
 */
public class SubmitTwoFactorChallengeCodeResponse extends BaseResponse
{
    /**
     * Stays -1 (not accepted) when the reply carries no status.
     */
    private int mTwoFactorStatus = -1;

    private String mStatusMessage = "";

    public int getTwoFactorStatus()
    {
        return mTwoFactorStatus;
    }

    public void setTwoFactorStatus(int twoFactorStatus)
    {
        mTwoFactorStatus = twoFactorStatus;
    }

    public String getStatusMessage()
    {
        return mStatusMessage;
    }

    public void setStatusMessage(String statusMessage)
    {
        mStatusMessage = statusMessage;
    }
}
