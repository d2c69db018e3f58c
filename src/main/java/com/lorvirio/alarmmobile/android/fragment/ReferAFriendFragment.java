/*
 * Shows a refer-a-friend page whose title, message and email text come from a
 * GetReferAFriendRequest response, with a button that shares that email through an app chooser.
 * onStart shows any cached response right away and calls doRefresh when the cache needs
 * refreshing; doRefresh queues the request. Matching updates arrive in doHandleUpdate, which fills
 * the views and stores the subject and body for the button.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.ReferAFriendFragmentBinding;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.GetReferAFriendRequest;
import com.lorvirio.alarmmobile.android.webservice.response.GetReferAFriendResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class ReferAFriendFragment extends AlarmFragment {

    /**
     * Filled by setReferAFriendViews; openEmailApp does nothing while the message is still null.
     */
    private String mEmailSubject;
    private String mEmailMessage;

    /**
     * Cleared in onDestroyView, so setReferAFriendViews needs a live view.
     */
    private ReferAFriendFragmentBinding referAFriendFragmentBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        referAFriendFragmentBinding = ReferAFriendFragmentBinding.inflate(inflater, container, false);

        referAFriendFragmentBinding.referAFriendButton.setText(R.string.menu_refer_a_friend);
        referAFriendFragmentBinding.referAFriendButton.setOnClickListener(view -> openEmailApp());

        return referAFriendFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        referAFriendFragmentBinding = null;
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_refer_a_friend;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A cached response fills the views immediately, before any refresh completes.
        GetReferAFriendResponse cachedResponse = getCachedResponse(GetReferAFriendResponse.class);
        if (cachedResponse != null){
            setReferAFriendViews(cachedResponse);
        }

        if (shouldRefreshCachedResponse(GetReferAFriendResponse.class)){
            doRefresh();
        }

    }

    @Override
    public void doRefresh(){
        super.doRefresh();
        int customerId = getSelectedCustomerId();

        // -1 means no customer is selected
        if (customerId != -1){
            // The request is only queued here; the views change when a matching update reaches
            // doHandleUpdate.
            GetReferAFriendRequest request = new GetReferAFriendRequest(customerId);
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            RequestProcessor rp = new RequestProcessor();
            rp.queueRequest(request);
        }
    }

    public void openEmailApp(){
        if (mEmailMessage == null){
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mEmailSubject);
        // The message is HTML, so it is converted to styled text to match the text/html type.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mEmailMessage));

        // Wrapped in a chooser so the user picks the sending app.
        Intent referText = Intent.createChooser(emailIntent, getString(R.string.refer_a_friend_text_on_card));

        startActivity(referText);
    }

    public void setReferAFriendViews(GetReferAFriendResponse referAFriendResponse) {
        referAFriendFragmentBinding.referAFriendMessageTitle.setText(referAFriendResponse.getFeaturePageTitle());
        referAFriendFragmentBinding.referAFriendMessage.setText(referAFriendResponse.getFeaturePageMessage());

        //save for button click to open email app
        mEmailSubject = referAFriendResponse.getEmailSubject();
        mEmailMessage = referAFriendResponse.getEmailMessage();
    }

    @Override
    public boolean isUpdateRelevant(String updateKey) {
        // Accepts only updates keyed by this request class's canonical name.
        return updateKey.equals(GetReferAFriendRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle dataBundle) {
        GetReferAFriendResponse referAFriendResponse = (GetReferAFriendResponse) response;
        setReferAFriendViews(referAFriendResponse);
    }

}
