package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * A class that represents responses cached in memory so that they can be reused.
 */
public class ResponseCacheItem<T extends BaseResponse> {
    /**
     * Epoch milliseconds of the last update. invalidate sets it to 0 to mark the entry stale.
     */
    private long mCacheTime;

    private T mData;

    public ResponseCacheItem(T data) {
        update(data);
    }

    public void update(T data) {
        mCacheTime = System.currentTimeMillis();
        mData = data;
    }

    /**
     * Only the time is reset; getData still returns the last data.
     */
    public void invalidate() {
        mCacheTime = 0;
    }

    public T getData() {
        return mData;
    }

    public long getCacheTime() {
        return mCacheTime;
    }
}
