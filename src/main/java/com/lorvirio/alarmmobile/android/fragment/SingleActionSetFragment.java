/*
 * Finds one scene by the long id in its arguments and builds its screen entirely in code. The
 * scene comes from the GetActionSetsResponse returned by getCachedResponse, or, when there is
 * none, from one built from the GetDashboardResponse. onCreate stores the match in mActionSet.
 * onCreateView, runScene and initOptionsMenu read it from there. Running the scene queues an
 * ExecuteActionSetRequest and turns the progress indicator on. The indicator goes off again when
 * an ExecuteActionSetResponse reaches doHandleUpdate, or when the request reports no connection.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.ScenesDialogFragment;
import com.lorvirio.alarmmobile.android.feature.scenes.util.ActionSetExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.ActionsUtils;
import com.lorvirio.alarmmobile.android.util.GlyphConstantsConverter;
import com.lorvirio.alarmmobile.android.webservice.listener.ExecuteActionSetRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.ExecuteActionSetResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.List;

/**
 * One scene: its icon, name and device actions, with a button that runs it; a scene the user may
 * edit has an edit button in the toolbar. The scene is named by its id under
 * ScenesDialogFragment.ARG_ACTION_SET_ID.
 */
public class SingleActionSetFragment extends AlarmFragment {

    /**
     * The scene matched in onCreate. It is null when neither response is at hand or no id matches;
     * then the view shows only the unknown text and the menu gets no edit button.
     */
    private ActionSet mActionSet;

    /**
     * args must carry the scene id as a long under ScenesDialogFragment.ARG_ACTION_SET_ID. Without
     * it, onCreate searches for -1, and mActionSet stays null unless some scene has that id.
     */
    public static SingleActionSetFragment newInstance(Bundle args) {
        SingleActionSetFragment fragment = new SingleActionSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long actionSetId = requireArguments().getLong(ScenesDialogFragment.ARG_ACTION_SET_ID, -1L);
        GetActionSetsResponse actionSetsResponse = getCachedResponse(GetActionSetsResponse.class);
        GetDashboardResponse dashboardResponse = getCachedResponse(GetDashboardResponse.class);
        // The dashboard response is used only when no scene list response is cached; when both
        // exist, the scene list wins.
        if (actionSetsResponse == null && dashboardResponse != null) {
            actionSetsResponse = new GetActionSetsResponse(dashboardResponse);
        }
        if (actionSetsResponse != null) {
            // Linear search where the first scene with the id wins. Later duplicates are ignored,
            // and an empty list leaves mActionSet null.
            for (ActionSet actionSet : actionSetsResponse.getActionSets()) {
                if (actionSet.getActionSetId() == actionSetId) {
                    mActionSet = actionSet;
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ScrollView scrollView = new ScrollView(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to whole pixels; for example, density 2.625 gives 16 × 2.625 = 42 px on
        // each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        // With no scene there is nothing to show or run, so the run button is never created and
        // runScene cannot be reached with a null scene.
        if (mActionSet == null) {
            TextView missing = new TextView(requireContext());
            missing.setText(R.string.unknown);
            content.addView(missing);
            return scrollView;
        }

        // A 64 dp square for the glyph; at density 3.0 this is 192 × 192 px.
        int glyphSize = Math.round(64 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(requireContext());
        icon.setImageResource(GlyphConstantsConverter.GlyphConstantFromName(mActionSet.getActionSetImage()));
        setGlyphTintColor(icon, ActionSetExtensionsKt.getActionSetImageColor(mActionSet, requireContext()));
        content.addView(icon, new LinearLayout.LayoutParams(glyphSize, glyphSize));

        TextView name = new TextView(requireContext());
        name.setText(mActionSet.getActionSetName());
        content.addView(name);

        // The EBS flag from the security system list affects only the security rows built on the
        // next line.
        boolean isEbs = SecurityUtils.isPanelEbsCommunicator(getCachedResponse(GetSecuritySystemListResponse.class));
        // Row groups are appended in this fixed order: security, locks, garages, gates, lights,
        // water, thermostats, audio zones, access control doors, shades. Every call passes the
        // same false flag, and a group with no rows adds nothing.
        addRows(content, ActionsUtils.getSecurityRows(mActionSet, false, requireContext(), isEbs));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionLocks(), false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionGarages(), false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionGates(), false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionLights(), false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionWaters(), false, requireContext()));
        addRows(content, ActionsUtils.getThermostatRows(mActionSet, false, requireContext()));
        addRows(content, ActionsUtils.getAudioZoneRows(mActionSet, false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionAccessControlDoors(), false, requireContext()));
        addRows(content, ActionsUtils.getDeviceRows(mActionSet.getActionShades(), false, requireContext()));

        Button run = new Button(requireContext());
        run.setText(R.string.scenes_run_scene);
        run.setOnClickListener(view -> runScene());
        content.addView(run);
        return scrollView;
    }

    /**
     * Appends each row in list order to the single vertical layout, so the order of the calls in
     * onCreateView is the order on screen.
     */
    private static void addRows(LinearLayout content, List<View> rows) {
        for (View row : rows) {
            content.addView(row);
        }
    }

    private void runScene() {
        // Analytics are logged before the request is queued, so a run counts even if the request
        // later fails.
        ADCAnalyticsUtilsActions.logSceneAnalytics(mActionSet.getActionSetType(), "Scene", "Run Scene");
        ExecuteActionSetRequest request = new ExecuteActionSetRequest(getSelectedCustomerId(), mActionSet.getActionSetId());
        request.setListener(new ExecuteActionSetRequestListener(request, getAlarmApplication(), "Scene"));
        new RequestProcessor().queueRequest(request);
        // The indicator is shown only after queueing; it is hidden in doHandleUpdate or
        // handleNoConnection.
        showProgressIndicator(true);
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        // The edit button is added only for a scene that is present and editable. Its tap opens
        // CreateActionSetFragment with this same ActionSet object.
        if (mActionSet != null && mActionSet.isEditable()) {
            addGlyphMenuItem(menu, Menu.FIRST, R.string.edit_scene, GlyphConstants.EDIT).getActionView()
                    .setOnClickListener(view -> startNewFragment(CreateActionSetFragment.newInstance(mActionSet), true));
        }
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {
        // Only updates named with ExecuteActionSetRequest's canonical name count as relevant, so
        // other requests' answers do not touch the indicator.
        return ExecuteActionSetRequest.class.getCanonicalName().equals(requestName);
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle extras) {
        // Any ExecuteActionSetResponse hides the indicator, whatever its content, because only the
        // type is checked.
        if (response instanceof ExecuteActionSetResponse) {
            showProgressIndicator(false);
        }
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        // The base handling runs first; the indicator is hidden afterwards so it does not stay on
        // after a failed run.
        super.handleNoConnection(request);
        showProgressIndicator(false);
    }

    @Override
    public int getTitleResource() {
        return R.string.action_set_title;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }
}
