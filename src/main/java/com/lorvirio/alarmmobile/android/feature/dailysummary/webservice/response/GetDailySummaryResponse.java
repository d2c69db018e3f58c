package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * One day of the daily summary: the playlist the player shows, whether (and how many days back) it
 * can be downloaded, and the "get more out of it" link's text.
 */
public class GetDailySummaryResponse extends BaseResponse {

    private String mPlaylistJson;
    private boolean mCapableOfDownload;
    private int mCapableOfDownloadMaxDays;
    private boolean mGetMoreVisible;
    private String mGetMoreDetails;

    /**
     * The playlist as the JSON the DSManager reads; null when the reply holds none.
     */
    public String getPlaylistJson() {
        return mPlaylistJson;
    }

    public void setPlaylistJson(String playlistJson) {
        mPlaylistJson = playlistJson;
    }

    public boolean getCapableOfDownload() {
        return mCapableOfDownload;
    }

    public void setCapableOfDownload(boolean capableOfDownload) {
        mCapableOfDownload = capableOfDownload;
    }

    /**
     * How many days back from today a summary can still be downloaded.
     */
    public int getCapableOfDownloadMaxDays() {
        return mCapableOfDownloadMaxDays;
    }

    public void setCapableOfDownloadMaxDays(int capableOfDownloadMaxDays) {
        mCapableOfDownloadMaxDays = capableOfDownloadMaxDays;
    }

    public boolean getGetMoreVisible() {
        return mGetMoreVisible;
    }

    public void setGetMoreVisible(boolean getMoreVisible) {
        mGetMoreVisible = getMoreVisible;
    }

    public String getGetMoreDetails() {
        return mGetMoreDetails;
    }

    public void setGetMoreDetails(String getMoreDetails) {
        mGetMoreDetails = getMoreDetails;
    }
}
