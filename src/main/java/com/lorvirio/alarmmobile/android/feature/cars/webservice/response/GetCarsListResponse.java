/*
 * Holds the result of the car list call: the token status inherited from BaseResponse, the list of
 * cars and a list of car issues. It is either built empty and filled through setters, or built
 * from a dashboard response.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.response;

import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

public class GetCarsListResponse extends BaseResponse
{
    private ArrayList<CarItem> mCarsList;
    private ArrayList<CarIssueItem> mCarIssueItemList;

    public GetCarsListResponse()
    {
        // default constructor
    }

    /**
     * Reuses a dashboard reply by copying its token status and storing the car list object it
     * returns. The issue list always starts empty here.
     */
    public GetCarsListResponse(GetDashboardResponse dashboardResponse)
    {
        super();

        setTokenStatus(dashboardResponse.getTokenStatus());
        this.setCarsList(dashboardResponse.getCarItems());
        this.setCarIssueItemList(new ArrayList<>());
    }

    public ArrayList<CarItem> getCarsList() { return mCarsList; }
    public void setCarsList(ArrayList<CarItem> carsList) { mCarsList = carsList; }

    public void setCarIssueItemList(ArrayList<CarIssueItem> carIssueItemList) { mCarIssueItemList = carIssueItemList; }
}
