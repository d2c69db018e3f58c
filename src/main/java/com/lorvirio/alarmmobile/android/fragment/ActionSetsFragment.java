/*
 * Lists the system's scenes in a scrolling column built in code; each row has its glyph, its name
 * and, when the scene is editable, an edit button. onStart shows whatever scenes are cached, then
 * doRefresh queues a dashboard request, and doHandleUpdate rebuilds the rows from the response.
 * Tapping a row queues an ExecuteActionSetRequest and shows the progress indicator. The execute
 * response or a lost connection hides the indicator again.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetExtensionsKt;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.listener.ExecuteActionSetRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest;
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * The scenes screen: every scene of the system, run with a tap; a scene the user may edit has an
 * edit button, and the add button starts a new scene.
 */
public class ActionSetsFragment extends AlarmFragment {

    /**
     * The column the rows go into. It is created in onCreateView, so showScenes must not run
     * before that.
     */
    private LinearLayout mScenesContainer;

    public static ActionSetsFragment newInstance() {
        return new ActionSetsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // No layout file is inflated: the view tree is only this scroll view and the vertical
        // column inside it.
        ScrollView scrollView = new ScrollView(requireContext());
        mScenesContainer = new LinearLayout(requireContext());
        mScenesContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mScenesContainer);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The scenes come from the dashboard: the cached ones show at once, and the dashboard is
        // fetched again, so a scene saved on the editor above is listed when it returns here.
        GetActionSetsResponse actionSetsResponse = getCachedResponse(GetActionSetsResponse.class);
        GetDashboardResponse dashboardResponse = getCachedResponse(GetDashboardResponse.class);
        // A cached GetActionSetsResponse wins, and only without one is a response built from the
        // cached dashboard. With neither cached, nothing shows until the refresh answers.
        if (actionSetsResponse == null && dashboardResponse != null) {
            actionSetsResponse = new GetActionSetsResponse(dashboardResponse);
        }
        if (actionSetsResponse != null) {
            showScenes(actionSetsResponse);
        }
        doRefresh();
    }

    @Override
    public void doRefresh() {
        super.doRefresh();
        // An id of -1 means no customer is selected, and then no request is queued.
        if (getSelectedCustomerId() != -1) {
            // The dashboard request is built from the customer id and the application's isInAlarm
            // flag.
            DashboardRequest request = new DashboardRequest(getSelectedCustomerId(), getAlarmApplication().isInAlarm());
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
        }
    }

    private void showScenes(GetActionSetsResponse response) {
        // The column is cleared first because this runs on every dashboard update as well as in
        // onStart. Without the clear, each refresh would append a second copy of every row.
        mScenesContainer.removeAllViews();
        // Converts dp to pixels: at density 2.0, the 16 dp padding is 32 px and the 40 dp glyph is
        // 80 px, each rounded to the nearest pixel.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        int glyphSize = Math.round(40 * getResources().getDisplayMetrics().density);
        for (ActionSet actionSet : response.getActionSets()) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            ImageView icon = new ImageView(requireContext());
            // The glyph resource is looked up from the action set's image name, and the tint comes
            // from the action set's image colour.
            icon.setImageResource(GlyphConstantsConverter.GlyphConstantFromName(actionSet.getActionSetImage()));
            setGlyphTintColor(icon, ActionSetExtensionsKt.getActionSetImageColor(actionSet, requireContext()));
            row.addView(icon, new LinearLayout.LayoutParams(glyphSize, glyphSize));

            TextView name = new TextView(requireContext());
            name.setText(actionSet.getActionSetName());
            name.setPadding(padding, 0, padding, 0);
            // Width 0 with weight 1 makes the name take all the space the icon and the edit button
            // leave, which pushes the edit button to the end of the row.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            if (actionSet.isEditable()) {
                // The edit glyph is placeholder art: the button's word stands beside it.
                TextView edit = new TextView(requireContext());
                edit.setText(R.string.edit_scene);
                edit.setGravity(Gravity.CENTER_VERTICAL);
                edit.setCompoundDrawablesRelativeWithIntrinsicBounds(GlyphConstants.EDIT, 0, 0, 0);
                edit.setCompoundDrawablePadding(padding / 2);
                edit.setContentDescription(getString(R.string.edit_scene));
                // The edit button has its own click listener. A tap on it opens the editor for
                // this action set and does not reach the row's run action.
                edit.setOnClickListener(view -> startNewFragment(CreateActionSetFragment.newInstance(actionSet), true));
                // The edit button gets the glyph's height so its word lines up with the icon.
                row.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, glyphSize));
            }

            // A tap anywhere else on the row runs the scene at once, with no confirmation step.
            row.setOnClickListener(view -> runScene(actionSet));
            mScenesContainer.addView(row);
        }
    }

    private void runScene(ActionSet actionSet) {
        // Analytics is logged before the request is queued, tagged with the scene's type and
        // "Scenes".
        ADCAnalyticsUtilsActions.logSceneAnalytics(actionSet.getActionSetType(), "Scenes", "Run Scene");
        ExecuteActionSetRequest request = new ExecuteActionSetRequest(getSelectedCustomerId(), actionSet.getActionSetId());
        request.setListener(new ExecuteActionSetRequestListener(request, getAlarmApplication(), "Scenes"));
        new RequestProcessor().queueRequest(request);
        // The indicator stays up until doHandleUpdate sees an ExecuteActionSetResponse or
        // handleNoConnection runs.
        showProgressIndicator(true);
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu.FIRST is the item's id. The click listener sits on the item's action view and opens
        // the editor in create mode, with no scene passed in.
        addGlyphMenuItem(menu, Menu.FIRST, R.string.place_add_scene, GlyphConstants.ADD).getActionView()
                .setOnClickListener(view -> startNewFragment(CreateActionSetFragment.newInstanceCreateCompletelyNewActionSet(), true));
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {
        // The request name is compared with the two requests' canonical class names; any other
        // name gives false.
        return DashboardRequest.class.getCanonicalName().equals(requestName)
                || ExecuteActionSetRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle extras) {
        // A dashboard response rebuilds the rows from its scenes. Other response types are
        // ignored.
        if (response instanceof GetDashboardResponse) {
            showScenes(new GetActionSetsResponse((GetDashboardResponse) response));
        } else if (response instanceof ExecuteActionSetResponse) {
            showProgressIndicator(false);
        }
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        super.handleNoConnection(request);
        // Hides the indicator that runScene showed, so it does not stay up when a request could
        // not be sent.
        showProgressIndicator(false);
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public int getTitleResource() {
        // This is the same title string the scenes dashboard card uses.
        return R.string.action_set_title;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }
}
