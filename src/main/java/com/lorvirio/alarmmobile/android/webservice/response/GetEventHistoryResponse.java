package com.lorvirio.alarmmobile.android.webservice.response;

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of event history items, newest first as the server sends them.
 */
public class GetEventHistoryResponse extends BaseResponse {

    private ArrayList<EventHistoryItem> mHistoryItems = new ArrayList<>();

    /**
     * Never null: an absent list reads as empty.
     */
    public ArrayList<EventHistoryItem> getHistoryItems() {
        return mHistoryItems;
    }

    public void setHistoryItems(List<EventHistoryItem> historyItems) {
        mHistoryItems = historyItems != null ? new ArrayList<>(historyItems) : new ArrayList<>();
    }
}
