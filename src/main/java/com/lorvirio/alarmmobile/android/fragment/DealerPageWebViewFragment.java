/*
 * Web-view screen built on WebViewBasicFragment that loads a URL taken from a
 * GetWebViewUrlResponse. newInstance packs the item enum's value, a specific ID and a title
 * resource into the arguments. doHandleUpdate forwards only URL responses, and the overrides fix
 * the orientation and ask for the URL to be loaded once.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class DealerPageWebViewFragment extends WebViewBasicFragment {
    
    /**
     * Uses an empty specific ID.
     */
    public static DealerPageWebViewFragment newInstance(WebViewItemEnum showArticleRequest, int titleId) {
        return newInstance(showArticleRequest, "", titleId);
    }

    public static DealerPageWebViewFragment newInstance(WebViewItemEnum showArticleRequest, String specificID, int titleId) {

        final DealerPageWebViewFragment fragment = new DealerPageWebViewFragment();
        final Bundle args = new Bundle();

        args.putInt("WEB_VIEW_URL_ENUM", showArticleRequest.getValue());
        args.putString("SPECIFIC_ID", specificID);
        args.putInt("TITLE_RES_ID", titleId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public <TResponse extends BaseResponse> void doHandleUpdate(TResponse response, Bundle data) {
        // Other response types are ignored, and so is any URL response that arrives after
        // mUrlLoadedOnce is set.
        if (response instanceof GetWebViewUrlResponse && !mUrlLoadedOnce) {
            handleGetWebViewUrlResponse((GetWebViewUrlResponse)response);
        }
    }

    @Override
    protected String getErrorText() {
        return getString(R.string.webview_no_url_error);
    }

    @Override
    public boolean locksToCurrentOrientation() {
        return true;
    }

    @Override
    public boolean onlyLoadUrlOnce() { return true; }
}
