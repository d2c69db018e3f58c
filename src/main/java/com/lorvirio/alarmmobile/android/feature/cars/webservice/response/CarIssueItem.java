/*
 * Describes one car issue: a type id, a description, a date parsed from a UTC XML string,
 * free-text details and the error codes behind it. The date is converted when set, and
 * isErrorCodeListEmpty gives callers a single check that treats an absent list and an empty one
 * alike. equals and hashCode are written out by hand over all five fields, and a null field
 * matches only null.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response;

import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CarIssueItem implements Serializable
{
    private int mIssueTypeId;
    private String mIssueDesc;
    private Date mIssueDate;
    private String mIssueDetails;
    private List<CarErrorCodeItem> mErrorCodeList;

    public CarIssueItem()
    {
    }

    public int getIssueTypeId() { return mIssueTypeId; }

    public void setIssueTypeId(int issueTypeId)
    {
        this.mIssueTypeId = issueTypeId;
    }

    public String getIssueDesc()
    {
        return mIssueDesc;
    }

    public void setIssueDesc(String issueDesc)
    {
        mIssueDesc = issueDesc;
    }

    public Date getIssueDate()
    {
        return mIssueDate;
    }

    public void setIssueDate(String issueDate)
    {
        this.mIssueDate = BaseDateUtils.parseGmtXmlDate(issueDate);
    }

    public void setIssueDetails(String issueDetails)
    {
        this.mIssueDetails = issueDetails;
    }

    public List<CarErrorCodeItem> getErrorCodeList() { return mErrorCodeList; }

    /**
     * Returns true for both null and an empty list, so callers need not null-check
     * getErrorCodeList before asking whether it holds anything.
     */
    public boolean isErrorCodeListEmpty() { return mErrorCodeList == null || mErrorCodeList.isEmpty(); }

    public void setErrorCodeList(List<CarErrorCodeItem> errorCodeList) { mErrorCodeList = errorCodeList; }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarIssueItem that = (CarIssueItem) o;
        // The details text takes part in equality even though this class offers only a setter for
        // it.
        return mIssueTypeId == that.mIssueTypeId &&
                (mIssueDesc != null ? mIssueDesc.equals(that.mIssueDesc) : that.mIssueDesc == null) &&
                (mIssueDate != null ? mIssueDate.equals(that.mIssueDate) : that.mIssueDate == null) &&
                (mIssueDetails != null ? mIssueDetails.equals(that.mIssueDetails) : that.mIssueDetails == null) &&
                (mErrorCodeList != null ? mErrorCodeList.equals(that.mErrorCodeList) : that.mErrorCodeList == null);

    }

    /**
     * Folds the same fields that equals compares, using a multiplier of 31 and 0 for each null
     * field. Example: issue type 2 with every other field null gives 2*31*31*31*31 = 1847042.
     */
    @Override
    public int hashCode()
    {
        int result = mIssueTypeId;
        result = 31 * result + (mIssueDesc != null ? mIssueDesc.hashCode() : 0);
        result = 31 * result + (mIssueDate != null ? mIssueDate.hashCode() : 0);
        result = 31 * result + (mIssueDetails != null ? mIssueDetails.hashCode() : 0);
        result = 31 * result + (mErrorCodeList != null ? mErrorCodeList.hashCode() : 0);
        return result;
    }
}
