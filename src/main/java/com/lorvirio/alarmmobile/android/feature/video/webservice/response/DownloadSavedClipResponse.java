package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import androidx.annotation.NonNull;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * A downloaded clip: its address and its bytes. A clip that came back empty does not exist.
 */
public class DownloadSavedClipResponse extends BaseResponse {

    @NonNull
    private final String clipUrl;

    @NonNull
    private final byte[] rawBytes;

    public DownloadSavedClipResponse(@NonNull String clipUrl, @NonNull byte[] rawBytes) {
        this.clipUrl = clipUrl;
        this.rawBytes = rawBytes;
    }

    @NonNull
    public String getClipUrl() {
        return clipUrl;
    }

    @NonNull
    public byte[] getRawBytes() {
        return rawBytes;
    }

    public boolean getClipExists() {
        return rawBytes.length > 0;
    }
}
