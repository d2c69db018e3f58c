/*
 * Carries a saved-clips playlist reply: the playlist URL, which alone has a getter, plus dropped
 * event ids, a URL timeout and a start offset that are written through setters.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class GetSavedClipsPlaylistResponse extends BaseResponse {

    private String mPlaylistUrl;
    private String mDroppedEventIds;
    /**
     * The names give milliseconds here and seconds for the start offset; the setters store values
     * as given.
     */
    private long mPlaylistUrlTimeoutMillis;
    private int mStartPlaylistAtSeconds;

    public void setDroppedEventIds(String droppedEventIds) {
        mDroppedEventIds = droppedEventIds;
    }

    public String getPlaylistUrl() {
        return mPlaylistUrl;
    }

    public void setPlaylistUrl(String playlistUrl) {
        mPlaylistUrl = playlistUrl;
    }

    public void setPlaylistUrlTimeoutMillis(long playlistUrlTimeoutMillis) {
        mPlaylistUrlTimeoutMillis = playlistUrlTimeoutMillis;
    }

    public void setStartPlaylistAtSeconds(int startPlaylistAtSeconds) {
        mStartPlaylistAtSeconds = startPlaylistAtSeconds;
    }
}
