/*
 * Lists the device categories that can be added as actions to a scene, built from the dashboard
 * response, and opens the matching editing screen when a category is tapped. onStart uses a cached
 * dashboard response if there is one. Otherwise it queues a dashboard request whose result comes
 * back through doHandleUpdate. Both paths call init, which rebuilds the category list and attaches
 * a fresh adapter. The action set given to newInstance is read from the arguments for each row and
 * passed on: audio zones go to the audio actions screen, and every other category goes to the
 * scene device edit screen.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.DeviceTypeEnumForActionsPresentable;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.scenes.ScenesAddAudioActionsFragment;
import com.lorvirio.alarmmobile.android.feature.gates.util.GateExtensionsKt;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.feature.security.permission.ArmingWritePermissionChecker;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest;
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet;
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

/**
 * This fragment allows user to choose device type while setting a scene
 */
public class ChooseDeviceForActionFragment extends AlarmFragment {

    /**
     * Key for the action set in the arguments; it is read back once for every bound row.
     */
    private static final String EXTRA_ACTION_SET = "EXTRA_ACTION_SET";

    private RecyclerView mRecyclerView;
    /**
     * Categories in display order. Each init call replaces the whole list, and the adapter reads
     * it directly.
     */
    private ArrayList<DeviceTypeEnumForActions> mDeviceTypeEnumsForActions;

    public ChooseDeviceForActionFragment() {
        // Empty constructor required for fragment subclasses
    }

    public static ChooseDeviceForActionFragment newInstance(final ActionSet actionSet) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ACTION_SET, actionSet);
        final ChooseDeviceForActionFragment fragment = new ChooseDeviceForActionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTitleResource() {
        return R.string.action_set_select_device_type_heading;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.action_set_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.choose_device_for_action_placeholder, container, false);

        mRecyclerView = view.findViewById(R.id.device_for_action_placeholder_id);
        // Starts empty; no adapter is attached until init runs.
        mDeviceTypeEnumsForActions = new ArrayList<>();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        final GetDashboardResponse dashResponse = getCachedResponse(GetDashboardResponse.class);
        if (dashResponse != null) {
            init(dashResponse);
        } else {
            // With an id of -1 no request is queued, and the list stays empty.
            final int selectedCustomerId = getSelectedCustomerId();

            if (selectedCustomerId != -1) {
                // The request also carries whether the application is currently in alarm.
                final DashboardRequest request = new DashboardRequest(selectedCustomerId, getAlarmApplication().isInAlarm());

                request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));

                final RequestProcessor requestProcessor = new RequestProcessor();
                requestProcessor.queueRequest(request);
            }
        }
    }

    /**
     * The order of the checks is the order of the rows. A category is added when the response
     * holds at least one matching item, with extra conditions for some. Security also needs arming
     * write permission. Gates are counted only after filterForScenes. Lights need a light of
     * subtype 2. Audio needs a controller with at least one zone.
     */
    private void init(final GetDashboardResponse response) {
        // arming
        mDeviceTypeEnumsForActions = new ArrayList<>();
        if ((response.getArmingStateItems().size() > 0) && (hasSufficientPermissions(new ArmingWritePermissionChecker()))) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.SECURITY);
        }

        // locks
        if (response.getLockItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.LOCKS);
        }

        // garage
        if (response.getGarageDoorItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.GARAGE_DOOR);
        }

        // gate
        if (GateExtensionsKt.filterForScenes(response.getGateItems()).size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.GATE);
        }

        // lights
        boolean hasLightsWithSceneSupport = false;
        // Stops at the first light of subtype 2; one is enough to offer lights.
        for (LightItem lightItem : response.getLightItems()) {
            if (lightItem.getLightSubType() == 2) {
                hasLightsWithSceneSupport = true;
                break;
            }
        }
        if (hasLightsWithSceneSupport) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.LIGHTS);
        }

        // thermostat
        if (response.getThermostatItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.THERMOSTATS);
        }

        // water
        if (response.getWaterMeterValveItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.WATER);
        }

        // audio
        for (AudioControllerItem audioControllerItem : response.getAudioControllerItems()) {
            if (!audioControllerItem.getZones().isEmpty()) {
                mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.AUDIO_ZONE);
                break;
            }
        }

        if (response.getReaderItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.ACCESS_CONTROL_DOOR);
        }

        if (response.getShadeItems().size() > 0) {
            mDeviceTypeEnumsForActions.add(DeviceTypeEnumForActions.SHADES);
        }

        // A new adapter is set on every init call, so the rows always match the latest response.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAlarmActivity()));
        mRecyclerView.setAdapter(new DeviceTypesAdapter());
    }

    @Override
    public boolean isUpdateRelevant(String requestName) {
        // doHandleUpdate casts to GetDashboardResponse and relies on this filter to receive only
        // dashboard results.
        return requestName.equals(DashboardRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle options) {
        init((GetDashboardResponse) response);
    }

    @Override
    public <T extends BaseRequest<?>> void handleNoConnection(T request) {
        // A failed connection for the dashboard request is not passed to the base handling, so the
        // screen simply stays as it is; other requests fall through to the base handling.
        if (!(request instanceof DashboardRequest)) {
            super.handleNoConnection(request);
        }
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    /**
     * Shows one row per category in mDeviceTypeEnumsForActions, with its glyph, tint and name, and
     * binds each row to its destination fragment.
     */
    public class DeviceTypesAdapter extends RecyclerView.Adapter<DeviceTypesAdapter.ViewHolder> {
        // Create new views (invoked by the layout manager)
        @Override
        public DeviceTypesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.choose_device_for_action_item, parent, false);
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(final DeviceTypesAdapter.ViewHolder holder, int position) {
            // The position indexes the list most recently built by init.
            final DeviceTypeEnumForActions devEnum = mDeviceTypeEnumsForActions.get(position);

            holder.deviceGlyph.setImageResource(DeviceTypeEnumForActionsPresentable.glyphResource(devEnum));
            ChooseDeviceForActionFragment.this.setGlyphTintColor(holder.deviceGlyph,
                    getColor(DeviceTypeEnumForActionsPresentable.glyphColorResource(devEnum)));
            holder.deviceDesc.setText(DeviceTypeEnumForActionsPresentable.nameResource(devEnum));

            // The destination is created when the row is bound, and every tap on that row reuses
            // the same instance.
            final AlarmFragment fragment;
            if (devEnum == DeviceTypeEnumForActions.AUDIO_ZONE) {
                fragment = ScenesAddAudioActionsFragment.newInstance(
                        getArguments().getParcelable(EXTRA_ACTION_SET));
            } else {
                fragment = ScenesEditDeviceFragment.newInstance(
                        getArguments().getParcelable(EXTRA_ACTION_SET),
                        devEnum,
                        true);
            }
            holder.row.setTag(fragment);
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap navigates only while the activity reports that clicks are allowed;
                    // other taps are ignored.
                    if (getAlarmActivity().getCanClick()) {
                        startNewFragment(fragment, true);
                    }
                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Returns zero when there is no list, so the adapter shows no rows.
            if (mDeviceTypeEnumsForActions == null) {
                return 0;
            }
            return mDeviceTypeEnumsForActions.size();
        }

        // Provide a reference to the views for each data item
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView deviceGlyph;
            private TextView deviceDesc;
            private LinearLayout row;

            /**
             * Looks up the glyph, the name text and the clickable row container inside the
             * inflated item layout.
             */
            public ViewHolder(LinearLayout itemView) {
                super(itemView);
                deviceGlyph = itemView.findViewById(R.id.device_type_glyph);
                deviceDesc = itemView.findViewById(R.id.device_name);
                row = itemView.findViewById(R.id.device_item_row);
            }
        }
    }
}
