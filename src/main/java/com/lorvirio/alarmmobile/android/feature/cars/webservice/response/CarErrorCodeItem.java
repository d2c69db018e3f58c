/*
 * Holds one error code reported for a car, with its details and the time attached to it. The time
 * comes in as a UTC XML date string and is parsed when set, so getErrorDateUtc returns a Date.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response;

import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.io.Serializable;
import java.util.Date;

public class CarErrorCodeItem implements Serializable
{
    private String mErrorCode;
    private String mErrorDetails;
    private Date mErrorDateUtc;

    public CarErrorCodeItem()
    {
    }


    public String getErrorCode()
    {
        return mErrorCode;
    }

    public void setErrorCode(String errorCode)
    {
        mErrorCode = errorCode;
    }

    public String getErrorDetails()
    {
        return mErrorDetails;
    }

    public void setErrorDetails(String errorDetails)
    {
        mErrorDetails = errorDetails;
    }

    public Date getErrorDateUtc()
    {
        return mErrorDateUtc;
    }

    public void setErrorDateUtc(String utcDate)
    {
        this.mErrorDateUtc = BaseDateUtils.parseGmtXmlDate(utcDate);
    }
}
