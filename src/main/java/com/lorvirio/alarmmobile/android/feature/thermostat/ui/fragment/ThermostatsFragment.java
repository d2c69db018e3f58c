/*
 * Shows a customer's thermostats as swipeable pages and turns taps on those pages into thermostat
 * web requests. A cached thermostats list response feeds updateThermostats, which copies it into
 * mThermostatItems. When the thermostat count changes it builds a new ThermostatPagerAdapter;
 * otherwise it redraws the existing pages in place, and polling callbacks and pull-to-refresh feed
 * the same path. Each content page keeps working setpoints that arrow taps change locally, and a
 * delayed runnable sends them two seconds after the last tap. Mode, fan and schedule choices go
 * through dialogs whose results return through onDialogFinished, keyed by request code. The
 * session's selected thermostat index is shared state: shortcuts, extras and swipes write it, and
 * updateThermostats reads it to choose the current page.
 */
package com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvirio.alarmmobile.analytics.util.ADCAnalyticsUtils;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.database.ThermostatPreferencesAdapter;
import com.lorvirio.alarmmobile.android.databinding.ThermostatsContentPageBinding;
import com.lorvirio.alarmmobile.android.databinding.ThermostatsFragmentBinding;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable;
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.ThermostatShortcutDetails;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.FanMode;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.PeakProtectSubscriptionStatusEnum;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.RtsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.RunThermostatSetupWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.SmartSchedulesBetaReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatViewChangeSchedulesReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatViewChangeSchedulesWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.UseSmartSchedulesReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.dialog.ThermostatSchedulesDialog;
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatEventTransparencyIcon;
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.SetThermostatModeRequestListener;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.listener.ThermostatsListRequestListener;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatFanModeRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.ThermostatsListRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSchedulesResponse;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSettingsResponse;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.feature.webviews.ui.fragment.EmberWebViewFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.WebViewSetupWizardFragment;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.permission.HvacDashboardPermissionsChecker;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;
import com.lorvirio.alarmmobile.android.util.ViewExtensionsKt;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Fragment that hosts the thermostat pager. Its page classes are inner (non-static) classes, so
 * they call this fragment's dialog, navigation, permission, polling and request helpers directly
 * and read its shared fields such as mThermostatPager and mThermostatsPreferencesAdapter.
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class ThermostatsFragment extends AlarmFragment  {

    /**
     * Shown in place of the pager when the list holds no thermostats; updateThermostats toggles
     * the two views as a pair.
     */
    private TextView mNoThermostatsText;
    /**
     * Resolves the tint colour for an event-transparency icon; content pages use it when drawing
     * the event banner.
     */
    private final ThermostatEventTransparencyIcon thermostatEventTransparencyIcon = new ThermostatEventTransparencyIcon();
    /**
     * Fragment-owned copy of the latest thermostat list. It is assigned only in onCreateView and
     * afterwards cleared and refilled in place by initializeThermostatItems, so the adapter's
     * refreshPage and the fragment's other readers all see the same list object.
     */
    private ArrayList<ThermostatItem> mThermostatItems;
    /**
     * One indicator dot per page, rebuilt by initializePageIcons. It is null when there are fewer
     * than two thermostats, so every reader must null-check it.
     */
    private ImageView[] mPageIcons;
    private ViewPager mThermostatPager;
    private LinearLayout mPageIconLayout;
    /**
     * Set by initOptionsMenu. While it or mSettingsGlyph is still null, updateOptionsMenu does
     * nothing.
     */
    private Menu mMenu;
    private MenuItem mSettingsGlyph;
    /**
     * Computed once in onCreateView and passed to the schedules dialog from each content page.
     */
    private boolean mHasSmartSchedules;
    /**
     * Per-customer preferences; content pages read the per-thermostat humidity display setting
     * from it on every refresh.
     */
    private ThermostatPreferencesAdapter mThermostatsPreferencesAdapter;

    /**
     * Released in onDestroyView; the view references copied from it into fields stay set.
     */
    private ThermostatsFragmentBinding thermostatsFragmentBinding;

    public ThermostatsFragment() {
    }

    /**
     * Get a new instance of ThermostatsFragment for the passed arguments.
     */
    public static ThermostatsFragment newInstance(Bundle bundle) {
        // Arguments may carry a shortcut, a thermostat id to select or the HVAC dashboard flag;
        // onStart reads them.
        ThermostatsFragment fragment = new ThermostatsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logs an event-transparency analytics action under one fixed feature name and screen, for
     * example Confirm_Opt_Out or Trigger_Setpoint_Opt_Out.
     */
    private static void logEventTransparencyAnalyticsAction(String action) {
        ADCAnalyticsUtilsActions.feature("Thermostat_Event_Transparency",
                "Feature Screen", action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Scoped to the selected customer. It must exist before any content page is refreshed,
        // because the humidity display check reads from it.
        mThermostatsPreferencesAdapter = new ThermostatPreferencesAdapter(getActivity(), getSelectedCustomerId());

        thermostatsFragmentBinding = ThermostatsFragmentBinding.inflate(inflater, container, false);

        mThermostatPager = thermostatsFragmentBinding.thermostatsPager;
        mPageIconLayout = thermostatsFragmentBinding.thermostatsPageIndicatorLayout;
        mNoThermostatsText = thermostatsFragmentBinding.thermostatsNoThermostatsFoundText;

        // Starts empty, so the first updateThermostats call sees a count change and builds the
        // adapter whenever the response holds any thermostats.
        mThermostatItems = new ArrayList<>();

        // Keeps the session selection, the indicator dots and the page content in step with
        // swipes.
        thermostatsFragmentBinding.thermostatsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Clear cached schedules whenever the page changes
                clearCachedResponse(GetThermostatSchedulesResponse.class);

                // Stores the page index in the session; updateThermostats later calls
                // setCurrentItem with this index, so the same thermostat stays selected across
                // list updates and visits.
                getAlarmApplication().getSessionInfoAdapter().setSelectedThermostat(position);

                // Dots exist only with two or more pages.
                if (mPageIcons != null) {
                    for (int icon = 0; icon < mPageIcons.length; icon++) {
                        // Example: with three dots and position 1, dot 1 becomes active and dots 0
                        // and 2 inactive.
                        mPageIcons[icon].setImageResource(position == icon ? R.drawable.page_circle_active
                                : R.drawable.page_circle_inactive);
                    }
                }

                // The adapter is absent until the first non-empty list arrives. refreshPage
                // redraws the newly selected page from mThermostatItems at the same index.
                ThermostatPagerAdapter thermostatAdapter = (ThermostatPagerAdapter) mThermostatPager.getAdapter();

                if (thermostatAdapter != null) {
                    thermostatAdapter.refreshPage(position);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Evaluated once per view creation, so a permission change is picked up only when the view
        // is recreated.
        mHasSmartSchedules = hasSufficientPermissions(new UseSmartSchedulesReadPermissionChecker());

        return thermostatsFragmentBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding when the view goes away.
        thermostatsFragmentBinding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both responses are dropped on every start, so neither is reused from an earlier visit.
        clearCachedResponse(GetThermostatSettingsResponse.class);
        clearCachedResponse(GetThermostatSchedulesResponse.class);

        // May be null before any list has been cached; in that case nothing is drawn here and the
        // screen waits for a list response.
        GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();

        if (getThermostatsListResponse != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A launcher shortcut takes priority over the plain id extra. Clearing the
                // arguments after use stops a later onStart from re-selecting that thermostat
                // after the user has swiped elsewhere.
                ThermostatShortcutDetails thermostatShortcutDetails = bundle.getParcelable("SHORTCUT_DETAILS");
                if (thermostatShortcutDetails != null) {
                    setSelectedThermostatById(getThermostatsListResponse.getThermostatsList(), thermostatShortcutDetails.getThermostatId());
                    bundle.clear();
                } else {
                    // -1 means no id was supplied.
                    int thermostatId = bundle.getInt("EXTRA_SELECT_THERMOSTAT_ID", -1);
                    if (thermostatId != -1) {
                        setSelectedThermostatById(getThermostatsListResponse.getThermostatsList(), thermostatId);
                        bundle.clear();
                    }

                    // Opens the HVAC dashboard for the id read above, then clears the arguments so
                    // it does not reopen on the next start.
                    if (bundle.getBoolean("EXTRA_LAUNCH_HVAC_DASHBOARD", false)) {
                        launchHvacDashboard(thermostatId);
                        bundle.clear();
                    }
                }
            }

            // Runs after the selection is stored, so setCurrentItem inside updateThermostats lands
            // on the chosen thermostat.
            updateThermostats(getThermostatsListResponse.getThermostatsList());
        }

        // While polling runs, its callbacks deliver fresh lists; otherwise one list request is
        // queued here.
        if (!isPolling()) {
            BaseLogger.i("Not polling, let's get the latest Thermostats List");
            getLatestThermostatsResponse();
        }
    }

    /**
     * Opens the HVAC dashboard web view for a thermostat id, which is passed as a string. It is
     * used by start extras and by each page's system performance row.
     */
    private void launchHvacDashboard(int thermostatId) {
        startNewFragment(
                EmberWebViewFragment.newInstance(
                        WebViewItemEnum.EMBER_HVAC_DASHBOARD,
                        Integer.toString(thermostatId),
                        R.string.system_performance,
                        "",
                        getMenuTitleResource(),
                        true,
                        false),
                true
        );
    }


    /**
     * Queues a thermostats list request with its own listener. doUberPollingSucceeded calls this
     * after each poll result, so every poll completion queues one follow-up list request.
     */
    private void getLatestThermostatsResponse() {
        ThermostatsListRequest request =
                new ThermostatsListRequest(getSelectedCustomerId(), false, true);
        request.setListener(new ThermostatsListRequestListener(request, getAlarmApplication(), "Thermostats", true));
        new RequestProcessor().queueRequest(request);
    }

    /**
     * Maps a thermostat id to its list index and stores that index as the session selection.
     * Example: ids [12, 34, 56] with id 34 give index 1. An id that is not in the list falls back
     * to index 0, the first page.
     */
    private void setSelectedThermostatById(ArrayList<ThermostatItem> thermostatItems, int thermostatId) {
        int tempSelectedThermostat = 0;
        for (int i = 0; i < thermostatItems.size(); i++) {
            if (thermostatItems.get(i).getId() == thermostatId) {
                tempSelectedThermostat = i;
                break;
            }
        }
        getAlarmApplication().getSessionInfoAdapter().setSelectedThermostat(tempSelectedThermostat);
    }

    @Override
    public void initOptionsMenu(Menu menu, MenuInflater inflater) {
        mMenu = menu;

        // menu gear button
        mSettingsGlyph = initializeMenuGlyphButton(menu, 100, R.string.thermostat_settings, R.string.thermostat_settings, GlyphConstants.COG,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Logs the tap before choosing which settings screen to open.
                        ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen", "Open Settings");

                        launchCorrectSettingsFragment();
                    }

                });

        updateOptionsMenu();
    }

    /**
     * The settings gear and the history item are mutually exclusive. Example: if any thermostat
     * supports advanced or third-party settings, the gear shows and history hides; if none does,
     * history shows instead. updateThermostats calls this on every list update, so the menu tracks
     * the data.
     */
    private void updateOptionsMenu() {
        if (mMenu != null && mSettingsGlyph != null) {
            boolean settingsButtonVisible = doAnyThermostatsSupportConfiguration(mThermostatItems);

            mSettingsGlyph.setVisible(settingsButtonVisible);

            showHistoryItem(mMenu, !settingsButtonVisible);
        }
    }

    /**
     * Picks the settings destination from the list size. Several thermostats open a picker. One
     * thermostat goes to its setup wizard first, then advanced settings, then third-party
     * settings, in that priority. With zero thermostats, or one needing no setup and supporting
     * neither kind of settings, nothing opens.
     */
    private void launchCorrectSettingsFragment() {
        if (mThermostatItems.size() > 1) {
            startNewFragment(
                    new ThermostatSelectThermostatFragment(),
                    true);
        } else if (mThermostatItems.size() == 1) {
            ThermostatItem thermostatItem = mThermostatItems.get(0);
            if (thermostatItem.getNeedsSetup()) {
                WebViewSetupWizardFragment setupFragment = new WebViewSetupWizardFragment();
                Bundle setupArgsBundle = new Bundle();
                // The wizard reads the thermostat id under THERMOSTAT_ID, the same key the setup
                // page's button uses.
                setupArgsBundle.putInt("THERMOSTAT_ID", thermostatItem.getId());
                setupFragment.setArguments(setupArgsBundle);

                startNewFragment(setupFragment, true);
            } else if (thermostatItem.supportsAdvancedConfiguration()) {
                startNewFragment(
                        ThermostatSettingsFragment.newInstance(
                                mThermostatItems.get(0).getId(),
                                thermostatItem.getTempUnits(),
                                false),
                        true);
            } else if (thermostatItem.supportsThirdPartySettings()) {
                startNewFragment(
                        ThirdPartySettingsFragment.newInstance(thermostatItem.getThermostatName(),
                                thermostatItem.getThirdPartySettingsUrlDesc(),
                                thermostatItem.getThirdPartySettingsUrl()),
                        true);
            }
        }

    }

    /**
     * Returns true as soon as any thermostat supports advanced or third-party configuration; an
     * empty list gives false.
     */
    private boolean doAnyThermostatsSupportConfiguration(ArrayList<ThermostatItem> thermostatItems) {
        for (int i = 0; i < thermostatItems.size(); i++) {
            if (thermostatItems.get(i).supportsAdvancedConfiguration() ||
                    thermostatItems.get(i).supportsThirdPartySettings()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes dialog results by request code: 0 mode, 1 schedule, 2 fan, 3 emergency heat warning,
     * 4 and 5 event-transparency opt-out for mode and setpoint changes. Result 1 is the confirming
     * choice; 0 is a cancel and is only logged. The schedule dialog can also return 4 for its peak
     * protect button. Each branch looks the thermostat up again by id rather than holding a
     * reference across the dialog.
     */
    @Override
    public void onDialogFinished(int requestCode, int resultCode, Intent data) {
        ThermostatItem thermostatItem;
        switch (requestCode) {
            case 0: // mode dialog
                if (resultCode == 1) {
                    // An index into the dialog's mode list (-1 when unset); handleModeDialog maps
                    // it back to a mode value.
                    int mode = data.getIntExtra("selected_single_choice_item", -1);
                    thermostatItem = getThermostatItem(data);
                    if (thermostatItem != null) {
                        handleModeDialog(thermostatItem, mode, false);
                    }
                } else if (resultCode == 0) {
                    ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen",
                            "Cancel Change Mode");
                }
                break;
            case 2: // fan dialog
                if (resultCode == 1) {
                    // An index into the supported fan mode-and-duration list;
                    // changeThermostatFanMode ignores -1.
                    int fanPosition = data.getIntExtra("selected_single_choice_item", -1);
                    thermostatItem = getThermostatItem(data);
                    if (thermostatItem != null) {
                        changeThermostatFanMode(thermostatItem, fanPosition);
                    }
                } else if (resultCode == 0) {
                    ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen",
                            "Cancel Fan Change");
                }
                break;
            case 1: // schedule dialog
                if (resultCode == 1) {
                    Bundle args = data.getBundleExtra("extra_args");

                    // A schedule result carries either a schedule mode to switch to or, when that
                    // is -1, an edit type that opens the schedule editor. If neither is set,
                    // nothing happens.
                    int selectedMode = args.getInt("SELECTED_SCHEDULE_MODE", -1);

                    thermostatItem = getThermostatItem(data);

                    if (thermostatItem != null) {
                        if (selectedMode != -1) {
                            changeThermostatScheduleMode(thermostatItem, selectedMode);
                        } else {
                            int editScheduleType = args.getInt("SELECTED_EDIT_MODE", -1);
                            if (editScheduleType != -1) {
                                // Logs whether the heat or the cool schedule is edited, then opens
                                // the editor with the thermostat's units, step and custom-setpoint
                                // support.
                                trackScheduleEdit(editScheduleType);
                                startNewFragment(ThermostatEditSchedulesNewFragment.newInstance(thermostatItem.getThermostatName(),
                                        thermostatItem.getId(), editScheduleType, thermostatItem.getTempUnits(), thermostatItem.getSetpointStepValue(),
                                        thermostatItem.supportsCustomSetpointInSchedules()),
                                        true);
                            }
                        }
                    }
                } else if (resultCode == 0) {
                    ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen",
                            "Cancel Schedule Change");
                } else if (resultCode == 4) {
                    // Peak protect button
                    int thermostatId = data.getBundleExtra("extra_args")
                            .getInt("EXTRA_THERMOSTAT_ID");
                    // Opens the peak protect web view for the thermostat id carried in the dialog
                    // extras.
                    startNewFragment(EmberWebViewFragment.newInstance(WebViewItemEnum.PEAKPROTECT, String.valueOf(thermostatId),
                            R.string.peakprotect, true), true);
                }
                break;
            case 4: // event transparency opt out for a mode change
                if (resultCode == 1) {
                    logEventTransparencyAnalyticsAction("Confirm_Opt_Out");
                    Bundle bundle = data.getBundleExtra("extra_args");
                    // Holds the list index the opt-out dialog was built with. Passing true below
                    // skips the opt-out check, so the same dialog is not shown a second time.
                    int mode = bundle.getInt("EXTRA_SELECTED_MODE");
                    ThermostatEventTransparencyItem eventTransparencyItem = bundle.getParcelable(
                            "EXTRA_EVENT_TRANSPARENCY_ITEM");
                    // Looked up by the event's device id rather than by intent extras.
                    thermostatItem = getThermostatItem(eventTransparencyItem);
                    if (thermostatItem != null) {
                        handleModeDialog(thermostatItem, mode, true);
                    }
                    break;
                } else {
                    logEventTransparencyAnalyticsAction("Cancel_Opt_Out");
                    break;
                }
            case 5: // event transparency opt out for a setpoint change
                if (resultCode == 1) {
                    logEventTransparencyAnalyticsAction("Confirm_Opt_Out");
                    // The command carries the thermostat id, the direction and which bound was
                    // tapped; the matching content page replays that arrow tap.
                    handleOptOutSetpointCommandConfirmationDialog(data.getBundleExtra("extra_args")
                            .<ThermostatEventTransparencyCommand>getParcelable("EXTRA_EVENT_TRANSPARENCY_COMMAND"));
                    break;
                } else {
                    logEventTransparencyAnalyticsAction("Cancel_Opt_Out");
                    break;
                }
            case 3: // emergency heat warning
                if (resultCode == 1) {
                    // Tells whether the change started from a confirmed opt-out, so the emergency
                    // heat request keeps that flag in its desired state.
                    boolean isOptOutCommand = data.getBundleExtra("extra_args")
                            .getBoolean("EXTRA_IS_OPT_OUT_COMMAND");
                    thermostatItem = getThermostatItem(data);
                    if (thermostatItem != null) {
                        // Mode 4 is emergency heat, the only mode this warning dialog guards.
                        changeThermostatMode(thermostatItem, 4, isOptOutCommand);
                    }
                    break;
                } else {
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Resolves the thermostat named by EXTRA_THERMOSTAT_ID in the dialog's extra bundle, using the
     * cached list's id map. A missing intent, bundle or cached response gives null, and callers
     * then skip the action. A missing id key reads as 0.
     */
    private ThermostatItem getThermostatItem(Intent data) {
        if (data == null) {
            return null;
        }
        Bundle extraBundle = data.getBundleExtra("extra_args");
        if (extraBundle == null) {
            return null;
        }
        GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();
        if (getThermostatsListResponse == null) {
            return null;
        }
        int thermostatId = extraBundle.getInt("EXTRA_THERMOSTAT_ID");
        return getThermostatsListResponse.getThermostatsMap().get(thermostatId);
    }

    /**
     * Same lookup as above, keyed by the event's device id.
     */
    private ThermostatItem getThermostatItem(ThermostatEventTransparencyItem eventTransparencyItem) {
        if (eventTransparencyItem == null) {
            return null;
        }
        GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();
        if (getThermostatsListResponse == null) {
            return null;
        }
        int thermostatId = eventTransparencyItem.getDeviceId();
        return getThermostatsListResponse.getThermostatsMap().get(thermostatId);
    }

    /**
     * The single data source for this fragment's reads; null until a list response has been
     * cached.
     */
    private GetThermostatsListResponse getThermostatsListResponse() {
        return getCachedResponse(GetThermostatsListResponse.class);
    }

    /**
     * Edit type 1 logs Heat; any other value logs Cool.
     */
    private void trackScheduleEdit(int editScheduleType) {
        HashMap<String, String> map = new HashMap<>();
        String scheduleType = editScheduleType == 1 ? "Heat" : "Cool";
        map.put("Schedule Type", scheduleType);

        ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen", "Edit Schedule", map);
    }

    /**
     * Sends a mode change with a desired state that the polling listener receives, and shows
     * progress without blocking. In heat (1) and emergency heat (4) the heater setback fills both
     * setpoint arguments; other modes send the cool setpoint, then the heat setpoint.
     */
    private void changeThermostatMode(ThermostatItem thermostatItem, int temperatureMode, boolean isOptOutCommand) {
        // Runs first because it mutates the cached item; the request and the desired state below
        // both read the adjusted heat setpoint.
        ensureAutoModeBuffer(thermostatItem, temperatureMode);

        SetThermostatModeRequest setThermostatModeRequest;
        if (1 == temperatureMode ||
                4 == temperatureMode) {
            setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), thermostatItem.getId(),
                    temperatureMode, thermostatItem.getProgrammingMode(), thermostatItem.getHeaterSetBack(), thermostatItem.getHeaterSetBack(), true);
        } else {
            setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), thermostatItem.getId(),
                    temperatureMode, thermostatItem.getProgrammingMode(), thermostatItem.getAcSetBack(), thermostatItem.getHeaterSetBack(), true);
        }

        // Takes the programming and fan mode from the item, so only the temperature mode and the
        // setpoints differ from the stored state.
        ThermostatStateItem desiredStateItem = ThermostatUtils.buildDesiredThermostatState(thermostatItem.getAcSetBack(), thermostatItem.getHeaterSetBack(),
                thermostatItem.getProgrammingMode(), temperatureMode, thermostatItem.getCurrentFanMode(), isOptOutCommand);

        setThermostatModeRequest.setListener(new SetThermostatModeRequestListener(setThermostatModeRequest, getAlarmApplication(), thermostatItem.getId(),
                desiredStateItem, "Feature Screen"));
        new RequestProcessor().queueRequest(setThermostatModeRequest);

        showProgressIndicator(false);

        // Track the mode change
        trackModeChange(temperatureMode);
    }

    /**
     * Maps 3, 2 and 1 to Auto, Cool and Heat for analytics; any other mode, including emergency
     * heat (4), logs "default".
     */
    private void trackModeChange(int mode) {
        HashMap<String, String> map = new HashMap<>();
        String modeString;
        switch (mode) {
            case 3:
                modeString = "Auto";
                break;

            case 2:
                modeString = "Cool";
                break;

            case 1:
                modeString = "Heat";
                break;

            default:
                modeString = "default";
                break;
        }
        map.put("Mode", modeString);
        ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen", "Change Mode", map);
    }

    /**
     * Decides what a mode choice does. It maps the dialog index to a mode. Unless an opt-out is
     * already confirmed or pending on the page, it shows the mode opt-out dialog (request 4) when
     * the first event lists that mode. Otherwise emergency heat goes through a warning dialog, and
     * every other mode is sent at once.
     */
    private void handleModeDialog(ThermostatItem thermostatItem, int selectedItemIndex, boolean overrideOptOutCommand) {
        int mode = ThermostatUtils.getModeList(thermostatItem).get(selectedItemIndex);
        // The override is set when returning from a confirmed opt-out dialog; the page's own state
        // covers an opt-out already pending from a setpoint change.
        boolean isOptOutCommand = overrideOptOutCommand |
                getThermostatPage(thermostatItem.getId()).isOptOutCommandInProgress();
        if (!isOptOutCommand && !thermostatItem.getEventTransparencyList().isEmpty()) {
            ThermostatEventTransparencyItem eventTransparencyItem = thermostatItem.getEventTransparencyList().get(0);
            // Only the first event-transparency entry is consulted.
            if (eventTransparencyItem.getConfirmModeOptOuts().contains(mode)) {
                logEventTransparencyAnalyticsAction("Trigger_Mode_Opt_Out");
                showFragmentDialog(ThermostatUtils.buildThermostatOptOutEventTransparencyModeDialog(this,
                        4,
                        eventTransparencyItem, selectedItemIndex));
                // The change is deferred here; onDialogFinished case 4 calls back in with the
                // override set.
                return;
            }
        }

        if (4 != mode) {
            changeThermostatMode(thermostatItem, mode, isOptOutCommand);
        } else {
            showEmerWarningDialog(thermostatItem, isOptOutCommand);
        }
    }

    /**
     * Emergency heat needs an explicit accept. The thermostat id and opt-out flag travel in the
     * extras, so the result for request code 3 can finish the change.
     */
    private void showEmerWarningDialog(ThermostatItem thermostatItem, boolean isOptOutCommand) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_THERMOSTAT_ID", thermostatItem.getId());
        bundle.putBoolean("EXTRA_IS_OPT_OUT_COMMAND", isOptOutCommand);
        AlarmDialogFragmentNew fragment = new AlarmDialogFragmentNew.Builder(this, 3)
                .title(R.string.warning)
                .message(R.string.emer_warning)
                .extraArgs(bundle)
                .positiveButton(R.string.accept)
                .negativeButton(R.string.cancel)
                .build();
        showFragmentDialog(fragment);
    }

    /**
     * Hands a confirmed setpoint opt-out to the page that raised it; nothing happens when that
     * thermostat has no content page.
     */
    private void handleOptOutSetpointCommandConfirmationDialog(ThermostatEventTransparencyCommand command) {
        ThermostatContentPagerPage thermostatPage_ = getThermostatPage(command.getThermostatId());
        if (thermostatPage_ != null) {
            thermostatPage_.onSetpointChangeConfirmed(command);
        }
    }

    /**
     * Returns the content page for a thermostat id, or null for a setup page or an unknown id. It
     * relies on the pager already having a ThermostatPagerAdapter.
     */
    private ThermostatContentPagerPage getThermostatPage(int thermostatId) {
        return ((ThermostatPagerAdapter) mThermostatPager.getAdapter()).getPage(thermostatId);
    }

    /**
     * Refills the shared list in place. A null source leaves it empty rather than null, so size
     * checks elsewhere stay valid.
     */
    private void initializeThermostatItems(ArrayList<ThermostatItem> thermostatItems) {
        mThermostatItems.clear();

        if (thermostatItems == null) {
            return;
        }

        mThermostatItems.addAll(thermostatItems);
    }

    /**
     * Applies a fan choice before the request is sent: the cached item's fan mode is changed and
     * the pages are redrawn first, so the new state shows at once. Unlike mode changes, the
     * request uses the plain base listener and no desired state.
     */
    private void changeThermostatFanMode(ThermostatItem thermostatItem, int fanModeSelectedItem) {

        if (fanModeSelectedItem != -1) {
            // Example: index 2 picks the third entry of the same list the fan dialog's labels were
            // built from.
            FanMode fanMode = thermostatItem.getSupportedFanModeAndDurationList().get(fanModeSelectedItem);
            thermostatItem.setCurrentFanMode(fanMode.getMode());

            initializeAdapter();

            SetThermostatFanModeRequest setThermostatFanModeRequest = new SetThermostatFanModeRequest(getSelectedCustomerId(), thermostatItem.getId(), fanMode.getMode(),
                    fanMode.getDuration());
            setThermostatFanModeRequest.setListener(new BaseModelRequestListener<>(setThermostatFanModeRequest, getAlarmApplication()));
            new RequestProcessor().queueRequest(setThermostatFanModeRequest);

            showProgressIndicator(false);

            // Track the fan mode change
            trackFanModeChange(fanMode);
        }
    }

    /**
     * Mode 1 logs its duration, for example duration 2 logs "2 hr"; every other mode logs its
     * display label.
     */
    private void trackFanModeChange(FanMode fanMode) {
        int mode = fanMode.getMode();
        String fanModeString;

        if (mode == 1) {
            fanModeString = fanMode.getDuration() + " hr";
        } else {
            fanModeString = getFanDisplayString(fanMode);
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("Fan Mode", fanModeString);
        ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen", "Fan Change", map);
    }

    /**
     * Changes the schedule (programming) mode and keeps the current temperature mode. It uses the
     * same setpoint argument rule as changeThermostatMode: heat and emergency heat send the heater
     * setback twice. The item's programming mode is set locally and the pages redrawn at the end,
     * so the schedule row reflects the choice immediately.
     */
    private void changeThermostatScheduleMode(ThermostatItem thermostatItem, int selectedScheduleMode) {
        SetThermostatModeRequest setThermostatModeRequest;
        if (1 == thermostatItem.getTemperatureMode() ||
                4 == thermostatItem.getTemperatureMode()) {
            setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), thermostatItem.getId(),
                    thermostatItem.getTemperatureMode(), selectedScheduleMode, thermostatItem.getHeaterSetBack(), thermostatItem.getHeaterSetBack(), false);
        } else {
            setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), thermostatItem.getId(),
                    thermostatItem.getTemperatureMode(), selectedScheduleMode, thermostatItem.getAcSetBack(), thermostatItem.getHeaterSetBack(), false);
        }

        // Set before initializeAdapter runs below; because the item belongs to the cached
        // response, the redraw reads the new mode.
        thermostatItem.setProgrammingMode(selectedScheduleMode);

        setThermostatModeRequest.setListener(new BaseModelRequestListener<>(setThermostatModeRequest, getAlarmApplication()));
        new RequestProcessor().queueRequest(setThermostatModeRequest);

        showProgressIndicator(false);

        // Track the schedule change
        trackScheduleChange(selectedScheduleMode);

        // Update adapter
        initializeAdapter();
    }

    /**
     * Reloads the shared list from the cache, or empties it, then redraws the existing pages
     * without rebuilding the adapter.
     */
    private void initializeAdapter() {
        GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();
        if (getThermostatsListResponse != null) {
            initializeThermostatItems(getThermostatsListResponse.getThermostatsList());
        } else {
            initializeThermostatItems(null);
        }
        refreshAdapterPages();
    }

    /**
     * Modes 0, 1 and 2 log Manual, Basic and Smart; anything else logs the text "null".
     */
    private void trackScheduleChange(int selectedScheduleMode) {
        String programmingModeString;
        switch (selectedScheduleMode) {
            case 1:
                programmingModeString = "Basic";
                break;

            case 2:
                programmingModeString = "Smart";
                break;

            case 0:
                programmingModeString = "Manual";
                break;

            default:
                programmingModeString = "null";
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Schedule Type", programmingModeString);
        ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen", "Change Schedule", map);
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public int getTitleResource() {
        return R.string.menu_thermostats;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    /**
     * Uses the same test as updateOptionsMenu, so history is offered exactly when the settings
     * gear is hidden.
     */
    @Override
    public boolean showHistory() {
        return !doAnyThermostatsSupportConfiguration(mThermostatItems);
    }

    /**
     * User-driven refresh. It queues a list request only when a customer is selected (id not -1),
     * and uses different request flags and listener tag from getLatestThermostatsResponse.
     */
    @Override
    public void doRefresh() {
        int selectedCustomerId = getSelectedCustomerId();
        if (selectedCustomerId != -1) {
            ThermostatsListRequest request = new ThermostatsListRequest(selectedCustomerId, true, true);
            request.setListener(new ThermostatsListRequestListener(request, getAlarmApplication(), "Feature Screen"));
            RequestProcessor requestProcessor = new RequestProcessor();
            requestProcessor.queueRequest(request);
        }
    }

    /**
     * Stops the fragment's progress indicator and every content page's pull-to-refresh spinner.
     */
    @Override
    public void clearRefreshing() {
        hideProgressIndicator();

        ThermostatPagerAdapter thermostatAdapter = (ThermostatPagerAdapter) mThermostatPager.getAdapter();

        if (thermostatAdapter != null) {
            thermostatAdapter.clearRefreshing();
        }
    }

    /**
     * The central redraw path for new list data. A different thermostat count rebuilds the adapter
     * and the dots; the same count redraws each page in place, which keeps each page's object and
     * any pending setpoint timer. Example: going from two thermostats to three rebuilds, while a
     * new result for the same two only redraws.
     */
    public void updateThermostats(ArrayList<ThermostatItem> thermostatItems) {
        // Must be computed before initializeThermostatItems overwrites the list.
        boolean rebuildAdapter = thermostatItems.size() != mThermostatItems.size();

        initializeThermostatItems(thermostatItems);

        updateOptionsMenu();

        if (mThermostatItems.size() > 0) {
            mThermostatPager.setVisibility(View.VISIBLE);
            mNoThermostatsText.setVisibility(View.GONE);

            if (rebuildAdapter) {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // A shortcut still present in the arguments selects its thermostat before the
                    // new pages are built.
                    ThermostatShortcutDetails thermostatShortcutDetails = bundle.getParcelable("SHORTCUT_DETAILS");
                    if (thermostatShortcutDetails != null) {
                        setSelectedThermostatById(mThermostatItems, thermostatShortcutDetails.getThermostatId());
                    }
                }

                // Captures the session selection before swapping adapters and writes it back
                // afterwards, so nothing the pager reports during the swap replaces the stored
                // choice.
                int selectedThermostat = getAlarmApplication().getSessionInfoAdapter().getSelectedThermostat();
                mThermostatPager.setAdapter(new ThermostatPagerAdapter(mThermostatItems));
                getAlarmApplication().getSessionInfoAdapter().setSelectedThermostat(selectedThermostat);

                // Dots are rebuilt only with the adapter, since only then can the page count
                // change.
                initializePageIcons(mThermostatItems.size());
            } else {
                refreshAdapterPages();
            }
        } else {
            mThermostatPager.setVisibility(View.GONE);
            mNoThermostatsText.setVisibility(View.VISIBLE);
        }

        // Runs in every branch, so a selection set by a shortcut, an extra or an earlier swipe is
        // applied after each update.
        mThermostatPager.setCurrentItem(getAlarmApplication().getSessionInfoAdapter()
                .getSelectedThermostat());
    }

    /**
     * Precondition: mThermostatItems has at least as many entries as the adapter has pages,
     * because refreshPages indexes the list by page position.
     */
    private void refreshAdapterPages() {
        ThermostatPagerAdapter thermostatPagerAdapter = (ThermostatPagerAdapter) mThermostatPager.getAdapter();

        if (thermostatPagerAdapter != null) {
            thermostatPagerAdapter.refreshPages(mThermostatItems);
        }
    }

    /**
     * Rebuilds the page dots. Fewer than two pages means no dots and a null array. The padding is
     * 8 dp in pixels; for example, density 2.0 gives 16 px on each side. The active dot follows
     * the pager's current item and falls back to the first dot when that index is past the end.
     */
    private void initializePageIcons(int count) {
        mPageIconLayout.removeAllViews();
        if (count < 2) {
            mPageIcons = null;
        } else {
            mPageIcons = new ImageView[count];
            float scale = getResources().getDisplayMetrics().density;
            int dpAsPixels = Math.round(8 * scale);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getAlarmActivity());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setPaddingRelative(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                imageView.setImageResource(R.drawable.page_circle_inactive);
                mPageIconLayout.addView(imageView);
                mPageIcons[i] = imageView;
            }
            int currentPage = mThermostatPager.getCurrentItem();
            mPageIcons[currentPage < mPageIcons.length ? currentPage : 0]
                    .setImageResource(R.drawable.page_circle_active);
        }
    }

    @Override
    public <T extends BaseResponse> void doUberPollingSucceeded(T response, Bundle requestExtraData) {
        // Redraws from the polled list, then queues a fresh list request.
        updateThermostats(((GetThermostatsListResponse) response).getThermostatsList());
        getLatestThermostatsResponse();
    }

    @Override
    public boolean isUpdateRelevant(String requestClassName) {
        // This checks whether the update is something that can be inspected for uber-polling
        // without checking relevance to the specific screen ids.
        return ThermostatsListRequest.class.getCanonicalName().equals(requestClassName) ||
                SetThermostatModeRequest.class.getCanonicalName().equals(requestClassName) ||
                SetThermostatFanModeRequest.class.getCanonicalName().equals(requestClassName);
    }

    @Override
    public Set<Integer> getPollingIds() {
        // Ids come from the polling manager rather than from this fragment.
        return getAlarmApplication().getUberPollingManager().getPollingThermostatIds();
    }

    /**
     * Acts only while attached. Pages are redrawn first, and each refresh registers that page's
     * pulse animation before startAnimations runs.
     */
    @Override
    public void doHandlePollingStarted(Bundle arguments) {
        if (isAdded()) {
            refreshAdapterPages();
            startAnimations();
        }
    }

    /**
     * Other response types are ignored.
     */
    @Override
    public <T extends BaseResponse> void doHandleUpdate(T response, Bundle extraArgs) {
        GetThermostatsListResponse getThermostatsListResponse;
        if (response instanceof GetThermostatsListResponse) {
            getThermostatsListResponse = (GetThermostatsListResponse) response;
            handleGetThermostatsListResponse(getThermostatsListResponse);
        }
    }


    private void handleGetThermostatsListResponse(GetThermostatsListResponse response) {
        updateThermostats(response.getThermostatsList());
    }

    /**
     * Common shape of a pager page: the view the adapter adds to the pager, and a hook that
     * redraws it from a newer item.
     */
    public interface ThermostatPagerPage {
        View getPage();

        void refresh(ThermostatItem thermostatItem);
    }

    /**
     * Page shown for a thermostat that needs setup when the user may run setup. Its only control
     * opens the setup wizard, and later data does not change it.
     */
    public class ThermostatSetupPagerPage implements ThermostatPagerPage {

        private final View mmPage;
        private final ActionButton mmSetupButton;

        public
        ThermostatSetupPagerPage(final ThermostatItem thermostatItem) {
            // Inflated against the pager without attaching it; the adapter adds the view in
            // instantiateItem.
            mmPage = LayoutInflater.from(getAlarmActivity()).inflate(
                    R.layout.card_thermostats_setup_content_page, mThermostatPager, false);

            mmSetupButton = (ActionButton) mmPage.findViewById(R.id.thermostat_setup_button);
            mmSetupButton.setSelected(true);
            mmSetupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen",
                            "Launch Dreamstat Setup Wizard");

                    WebViewSetupWizardFragment setupFragment = new WebViewSetupWizardFragment();
                    Bundle setupArgsBundle = new Bundle();
                    setupArgsBundle.putInt("THERMOSTAT_ID", thermostatItem.getId());
                    setupFragment.setArguments(setupArgsBundle);

                    startNewFragment(setupFragment, true);
                }
            });
        }

        @Override
        public View getPage() {
            return mmPage;
        }

        @Override
        public void refresh(ThermostatItem thermostatItem) {
            // nothing to do
        }
    }

    /**
     * The full control page for one thermostat. It keeps working setpoints that arrow taps change
     * locally, and a two-second debounced runnable sends them; while a send is pending, refresh
     * leaves the page's data alone. Displayed setpoints and mode prefer the polling manager's
     * desired state over the item's stored values, so a change in flight is shown as the target.
     */
    public class ThermostatContentPagerPage implements ThermostatPagerPage {

        private final SwipeRefreshLayout mmPage;
        private final TextView mmThermostatName;
        private final TextView mmMultiSensorIndicator;
        private final TextView mmLastUpdated;
        private final View mmCurrentTempAndHumidityContainer;
        private final TextView mmCurrentTempTitle;
        private final TextView mmCurrentTemp;

        private final TextView mmTargetTempLabel;

        private final ImageView mmTargetTempLowerBoundUpButton;
        private final ImageView mmTargetTempLowerBoundDownButton;
        private final TextView mmTargetTempLowerBoundValue;
        private final TextView mmTargetTempHyphen;
        private final TextView mmTargetTempUpperBoundValue;
        private final ImageView mmTargetTempUpperBoundUpButton;
        private final ImageView mmTargetTempUpperBoundDownButton;

        private final LinearLayout mmModeLayout;
        private final TextView mmThermostatMode;
        private final View mmModeScheduleDivider;
        private final View mmInternalSchedulesButtonDivider;
        private final LinearLayout mmInternalSchedulesButtonLayout;
        private final LinearLayout mmScheduleLayout;
        private final TextView mmScheduleState;
        private final ImageView mmModeGlyph;
        private final TextView mmModeText;
        private final ImageView mmSchedulesGlyph;
        private final ImageView mmFanGlyph;
        private final View mmScheduleFanDivider;
        private final LinearLayout mmFanLayout;
        private final TextView mmSchedulesText;
        private final TextView mmFanState;
        private final LinearLayout mmRtsLayout;
        private final View mmRtsDivider;
        private final LinearLayout mmSystemPerformanceLayout;
        private final View mmSystemPerformanceDivider;
        /**
         * Valid setpoint ranges for the current mode, loaded by updateSetpoints. The lower-bound
         * range and the auto buffer are assigned only in auto mode.
         */
        private int mmMinUpperBound;
        private int mmMaxUpperBound;
        private int mmMinLowerBound;
        private int mmMaxLowerBound;
        private final LinearLayout mHumidityDisplayLayout;
        private final TextView mHumidityDisplayTextview;
        private final ImageView mHumidityGlyph;
        private final LinearLayout mmEventTransparencyLayout;
        private final ImageView mmEventTransparencyIcon;
        private final TextView mmEventTransparencyText;
        /**
         * Debounces setpoint taps; created with the no-argument constructor, so it posts to the
         * looper of the thread that builds the page.
         */
        private final Handler mmTempCommandHandler;
        private final Runnable mmTempCommandRunnable;
        /**
         * True from an arrow tap until the runnable fires; while true, refresh skips every data
         * update, so incoming state cannot overwrite edits that have not been sent.
         */
        private boolean mmIsSendingTempCommand;
        private ThermostatItem mmItem;
        /**
         * The polling manager's desired state while this thermostat is polled, otherwise null.
         */
        private ThermostatStateItem mmDesiredState;
        /**
         * True only in auto mode, where both bounds can be edited.
         */
        private boolean mmHasLowerBound;
        /**
         * The working heat setpoint in auto mode; set to 0 in single-setpoint modes.
         */
        private double mmLowerBound;
        private boolean mmShowTempSensorGlyph;
        private boolean mmShowAdditionalTempSensorLayout;
        private double mmAutoSetpointBuffer;
        private final ThermostatsContentPageBinding thermostatsContentPageBinding;
        /**
         * The working setpoint in the upper slot: the heat setpoint in heat and emergency heat,
         * the cool setpoint in cool and auto.
         */
        private double mmUpperBound;
        /**
         * Set when the user confirms a setpoint opt-out and reset on each data refresh, so a
         * confirmation lasts only until the next update.
         */
        private boolean mmOptOutCommandConfirmed;

        /**
         * Binds the views, then wires the controls only when the user has thermostat write
         * permission; otherwise the arrows are just tinted as disabled. It ends by calling
         * refresh, so the page is drawn from the given item before the pager shows it.
         */
        public ThermostatContentPagerPage(final ThermostatItem thermostatItem) {
            thermostatsContentPageBinding = ThermostatsContentPageBinding.inflate(LayoutInflater.from(getContext()), mThermostatPager, false);
            mmPage = thermostatsContentPageBinding.thermostatsContentPage;

            mmThermostatName = (TextView) mmPage.findViewById(R.id.thermostat_page_thermostat_name);
            mmMultiSensorIndicator = (TextView) mmPage.findViewById(R.id.thermostat_page_multi_sensor_indicator);
            mmLastUpdated = (TextView) mmPage.findViewById(R.id.thermostat_page_last_updated);
            mmCurrentTempAndHumidityContainer = mmPage.findViewById(R.id.thermostats_temp_and_humidity_container);
            mmCurrentTempTitle = (TextView) mmPage.findViewById(R.id.thermostats_current_temp_title);
            mmCurrentTemp = (TextView) mmPage.findViewById(R.id.thermostat_page_current_temp);
            mmTargetTempLabel = (TextView) mmPage.findViewById(R.id.thermostat_page_target_temp_label);
            mmTargetTempLowerBoundUpButton = (ImageView) mmPage.findViewById(R.id.thermostat_page_target_temp_lower_bound_up_button);
            mmTargetTempLowerBoundDownButton = (ImageView) mmPage.findViewById(R.id.thermostat_page_target_temp_lower_bound_down_button);
            mmTargetTempLowerBoundValue = (TextView) mmPage.findViewById(R.id.thermostat_page_target_temp_lower_bound);
            mmTargetTempHyphen = (TextView) mmPage.findViewById(R.id.thermostat_page_target_temp_hyphen);
            mmTargetTempUpperBoundValue = (TextView) mmPage.findViewById(R.id.thermostat_page_target_temp_upper_bound);
            mmTargetTempUpperBoundUpButton = (ImageView) mmPage.findViewById(R.id.thermostat_page_target_temp_upper_bound_up_button);
            mmTargetTempUpperBoundDownButton = (ImageView) mmPage.findViewById(R.id.thermostat_page_target_temp_upper_bound_down_button);
            mmModeLayout = (LinearLayout) mmPage.findViewById(R.id.thermostat_page_mode_layout);
            mmThermostatMode = (TextView) mmPage.findViewById(R.id.thermostat_page_current_mode);
            mmModeScheduleDivider = mmPage.findViewById(R.id.thermostat_page_mode_schedule_divider);
            mmScheduleLayout = (LinearLayout) mmPage.findViewById(R.id.thermostat_page_schedule_layout);
            mmScheduleState = (TextView) mmPage.findViewById(R.id.thermostat_page_schedule_state);
            mmModeGlyph = (ImageView) mmPage.findViewById(R.id.thermostat_mode_glyph);
            mmModeText = (TextView) mmPage.findViewById(R.id.thermostat_mode_text);
            mmSchedulesGlyph = (ImageView) mmPage.findViewById(R.id.thermostat_schedule_glyph);
            mmFanGlyph = (ImageView) mmPage.findViewById(R.id.thermostat_fan_glyph);
            mmScheduleFanDivider = mmPage.findViewById(R.id.thermostat_page_schedule_fan_divider);
            mmFanLayout = (LinearLayout) mmPage.findViewById(R.id.thermostat_page_fan_layout);
            mmSchedulesText = (TextView) mmPage.findViewById(R.id.thermostat_page_schedules);
            mmFanState = (TextView) mmPage.findViewById(R.id.thermostat_page_fan_state);
            mmRtsLayout = (LinearLayout) mmPage.findViewById(R.id.rts_layout);
            mmRtsDivider = mmPage.findViewById(R.id.rts_bottom_divider);
            mmSystemPerformanceLayout = (LinearLayout) mmPage.findViewById(R.id.system_performance_layout);
            mmSystemPerformanceDivider = mmPage.findViewById(R.id.system_performance_bottom_divider);
            mHumidityDisplayLayout = (LinearLayout) mmPage.findViewById(R.id.thermostat_page_humidity_display_layout);
            mHumidityDisplayTextview = (TextView) mmPage.findViewById(R.id.thermostat_page_current_humidity_view);
            mHumidityGlyph = (ImageView) mmPage.findViewById(R.id.thermostat_page_current_humidity_glyph);
            mmEventTransparencyLayout = (LinearLayout) mmPage.findViewById(R.id.thermostat_event_transparency_layout);
            mmEventTransparencyIcon = (ImageView) mmPage.findViewById(R.id.thermostat_event_transparency_icon);
            mmEventTransparencyText = (TextView) mmPage.findViewById(R.id.thermostat_event_transparency_text);

            // Pull-to-refresh on any page is handled by the fragment itself.
            mmPage.setOnRefreshListener(ThermostatsFragment.this);

            mmInternalSchedulesButtonLayout = thermostatsContentPageBinding.internalSchedulesPageButtonLayout;
            mmInternalSchedulesButtonDivider = thermostatsContentPageBinding.internalSchedulesPageButtonBottomDivider;

            setButtonDim(mmModeLayout);
            setButtonDim(mmScheduleLayout);
            setButtonDim(mmFanLayout);

            mmTempCommandHandler = new Handler();
            // Fires two seconds after the last arrow tap. It clears the sending flag first, so the
            // next refresh can accept data. It sends only if the fragment is still active and a
            // working setpoint differs from the effective one: heat and emergency heat compare the
            // upper bound with the heat setpoint, cool with the cool setpoint, and auto checks
            // both. Off or unknown modes send nothing.
            mmTempCommandRunnable = new Runnable() {
                @Override
                public void run() {
                    mmIsSendingTempCommand = false;
                    if (isActiveFragment()) {
                        SetThermostatModeRequest setThermostatModeRequest = null;
                        ThermostatStateItem desiredState = null;
                        switch (getTemperatureMode()) {
                            case 4:
                            case 1:
                                if (mmUpperBound != getHeaterSetBack()) {
                                    setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), mmItem.getId(),
                                            getTemperatureMode(), getProgrammingMode(), mmUpperBound, true);
                                    // Keeps the effective cool setpoint and records the new heat
                                    // setpoint as the desired state for polling.
                                    desiredState = buildDesiredThermostatState(getAcSetBack(), mmUpperBound);
                                }
                                break;
                            case 2:
                                if (mmUpperBound != getAcSetBack()) {
                                    setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), mmItem.getId(),
                                            getTemperatureMode(), getProgrammingMode(), mmUpperBound, true);
                                    // The mirror case: the new cool setpoint with the effective
                                    // heat setpoint.
                                    desiredState = buildDesiredThermostatState(mmUpperBound, getHeaterSetBack());
                                }
                                break;
                            case 3:
                                if (mmLowerBound != getHeaterSetBack()
                                        || mmUpperBound != getAcSetBack()) {
                                    setThermostatModeRequest = new SetThermostatModeRequest(getSelectedCustomerId(), mmItem.getId(),
                                            getTemperatureMode(), getProgrammingMode(), mmUpperBound, mmLowerBound, true);
                                    desiredState = buildDesiredThermostatState(mmUpperBound, mmLowerBound);
                                }
                                break;
                            default:
                                break;
                        }

                        if (setThermostatModeRequest != null) {
                            setThermostatModeRequest.setListener(new SetThermostatModeRequestListener(setThermostatModeRequest,
                                    getAlarmApplication(), mmItem.getId(), desiredState, "Feature Screen"));
                            new RequestProcessor().queueRequest(setThermostatModeRequest);
                            // Progress shows only when a request was actually queued.
                            showProgressIndicator(false);
                        }
                    }
                }
            };

            // Without write permission none of these listeners exist, so the rows and arrows
            // cannot start a change.
            if (hasPermissions(new ThermostatsWritePermissionChecker())) {
                setButtonFade(mmTargetTempLowerBoundUpButton);
                setButtonFade(mmTargetTempLowerBoundDownButton);
                setButtonFade(mmTargetTempUpperBoundUpButton);
                setButtonFade(mmTargetTempUpperBoundDownButton);

                mmModeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The outer fragment builds the mode dialog; its result returns through
                        // onDialogFinished with request code 0.
                        ThermostatsFragment thermostatsFragment = getThermostatsFragment();
                        AlarmDialogFragmentNew fragment = thermostatsFragment.createThermostatModeDialog(mmItem);
                        thermostatsFragment.showFragmentDialog(fragment);
                    }
                });

                mmScheduleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EXTRA_THERMOSTAT_ID", mmItem.getId());

                        // Opens the schedules dialog with request code 1, whose result returns to
                        // onDialogFinished. The peak protect argument reads the item the page was
                        // constructed with; the other arguments use the latest mmItem.
                        showFragmentDialog(ThermostatSchedulesDialog.newInstance(
                                getListenerTag(),
                                1,
                                mmItem,
                                mHasSmartSchedules,
                                hasPermissions(new ThermostatViewChangeSchedulesWritePermissionChecker()),
                                (thermostatItem.getPeakProtectSubscriptionStatusEnum() != PeakProtectSubscriptionStatusEnum.Unavailable),
                                bundle));
                    }
                });

                // Fan dialog with request code 2; its result returns to onDialogFinished.
                mmFanLayout.setOnClickListener(view -> showFragmentDialog(createThermostatFanDialog(mmItem)));

                // Each arrow first checks its limit and announces that the limit is reached when
                // blocked. Otherwise confirmSetpointChange may show an opt-out dialog instead, and
                // only when it does not is the setpoint changed.
                mmTargetTempLowerBoundUpButton.setOnClickListener(view -> {
                    if (!canUpdateLowerBoundUpButton()) {
                        speak(getString(R.string.limit_reached));
                    } else if (!confirmSetpointChange(true, false)) {
                        adjustLowerSetpoint(true);
                    }
                });

                mmTargetTempLowerBoundDownButton.setOnClickListener(view -> {
                    if (!canUpdateLowerBoundDownButton()) {
                        speak(getString(R.string.limit_reached));
                    } else if (!confirmSetpointChange(false, false)) {
                        adjustLowerSetpoint(false);
                    }
                });


                mmTargetTempUpperBoundUpButton.setOnClickListener(view -> {
                    if (!canUpdateUpperBoundUpButton()) {
                        speak(getString(R.string.limit_reached));
                    } else if (!confirmSetpointChange(true, true)) {
                        adjustUpperSetpoint(true);
                    }
                });

                mmTargetTempUpperBoundDownButton.setOnClickListener(view -> {
                    if (!canUpdateUpperBoundDownButton()) {
                        speak(getString(R.string.limit_reached));
                    } else if (!confirmSetpointChange(false, true)) {
                        adjustUpperSetpoint(false);
                    }
                });

                // The sensor and system performance rows are clickable only with write permission;
                // refresh decides their visibility.
                setButtonDim(mmRtsLayout);
                mmRtsLayout.setOnClickListener(mmTempSensorsClickListener);

                setButtonDim(mmSystemPerformanceLayout);
                mmSystemPerformanceLayout.setOnClickListener(mmSystemPerformanceClickListener);
            } else {
                // Without write permission the arrows get no listeners; this tint only marks them
                // as inactive.
                int disabledArrowColor = getColor(R.color.thermostat_auto_50);
                setGlyphTintColor(mmTargetTempLowerBoundUpButton, disabledArrowColor);
                setGlyphTintColor(mmTargetTempLowerBoundDownButton, disabledArrowColor);
                setGlyphTintColor(mmTargetTempUpperBoundUpButton, disabledArrowColor);
                setGlyphTintColor(mmTargetTempUpperBoundDownButton, disabledArrowColor);
            }

            // Wired regardless of permissions; updateSchedulesLayout decides whether the button is
            // visible.
            mmInternalSchedulesButtonLayout.setOnClickListener(view -> {
                ThermostatSchedulesFragment fragment = ThermostatSchedulesFragment.Companion.newInstance(thermostatItem.getId());
                startNewFragment(fragment, true);
            });

            setButtonDim(mmInternalSchedulesButtonLayout);

            // Draws the page from the initial item once all views and listeners are ready.
            refresh(thermostatItem);
        }

        /**
         * Runs after every local setpoint change. It updates the arrows for the new values,
         * restarts the two-second send timer, marks a command as pending and logs the change.
         */
        private void updateArrowsAndRemoveCallBacks() {
            // Update arrows
            ThermostatUtils.updateArrows(
                    mmTargetTempLowerBoundDownButton,
                    mmTargetTempLowerBoundUpButton,
                    mmTargetTempUpperBoundDownButton,
                    mmTargetTempUpperBoundUpButton,
                    mmLowerBound,
                    mmUpperBound,
                    mmMinLowerBound,
                    mmMaxLowerBound,
                    mmMinUpperBound,
                    mmMaxUpperBound,
                    getTemperatureMode(),
                    mmAutoSetpointBuffer
            );

            // Removing the earlier callback means a burst of taps sends one request carrying the
            // final values.
            mmTempCommandHandler.removeCallbacks(mmTempCommandRunnable);
            mmTempCommandHandler.postDelayed(mmTempCommandRunnable,
                    2000L);
            mmIsSendingTempCommand = true;

            ADCAnalyticsUtilsActions.feature("Thermostats", "Feature Screen",
                    "Change SetPoint");
        }

        /**
         * Builds the desired state from the given setpoints plus this page's effective mode,
         * programming mode and fan mode, flagged with whether an opt-out is in progress.
         */
        private ThermostatStateItem buildDesiredThermostatState(double acSetBack, double heatSetBack) {
            return ThermostatUtils.buildDesiredThermostatState(acSetBack, heatSetBack, getProgrammingMode(),
                    getTemperatureMode(), getCurrentFanMode(), isOptOutCommandInProgress());
        }

        /**
         * Returns true when it shows the setpoint opt-out dialog (request code 5) instead of
         * applying the change. The dialog carries the first event, the tap direction and the
         * bound, so onSetpointChangeConfirmed can replay the tap.
         */
        private boolean confirmSetpointChange(boolean setpointIncreased, boolean upperBoundClicked) {
            if (ThermostatUtils.shouldShowEventTransparencyOptOutDialog(mmDesiredState, mmOptOutCommandConfirmed,
                    mmItem.getEventTransparencyList(), setpointIncreased, upperBoundClicked, mmHasLowerBound)) {
                logEventTransparencyAnalyticsAction("Trigger_Setpoint_Opt_Out");
                showFragmentDialog(ThermostatUtils.buildThermostatOptOutEventTransparencySetpointDialog(ThermostatsFragment.this,
                        5,
                        new ThermostatEventTransparencyCommand(mmItem.getEventTransparencyList().get(0),
                                setpointIncreased, upperBoundClicked)));
                return true;
            }
            return false;
        }

        /**
         * Also read by the fragment's handleModeDialog, so a pending setpoint opt-out covers a
         * following mode change.
         */
        boolean isOptOutCommandInProgress() {
            return ThermostatUtils.isOptOutCommandInProgress(mmDesiredState, mmOptOutCommandConfirmed);
        }

        /**
         * Marks the opt-out as confirmed before replaying the tap, so desired states built
         * afterwards carry the opt-out flag.
         */
        void onSetpointChangeConfirmed(ThermostatEventTransparencyCommand command) {
            mmOptOutCommandConfirmed = true;
            if (command.getUpperBoundClicked()) {
                adjustUpperSetpoint(command.getSetpointIncreased());
            } else {
                adjustLowerSetpoint(command.getSetpointIncreased());
            }
        }

        /**
         * Moves the working heat setpoint one step, shows and speaks the formatted value, and
         * restarts the send timer. Example: a step of 0.5 from 68.0 upward gives 68.5. Limits are
         * checked by the callers, not here.
         */
        private void adjustLowerSetpoint(boolean setpointIncreased) {
            if (setpointIncreased) {
                mmLowerBound += mmItem.getSetpointStepValue();
            } else {
                mmLowerBound -= mmItem.getSetpointStepValue();
            }
            String setpoint = ThermostatUtils.formatSetpointWithStepValue(mmLowerBound,
                    mmItem.getSetpointStepValue(), true, getResources());
            mmTargetTempLowerBoundValue.setText(setpoint);
            speak(setpoint);
            updateArrowsAndRemoveCallBacks();
        }

        /**
         * Same as adjustLowerSetpoint, for the setpoint in the upper slot.
         */
        private void adjustUpperSetpoint(boolean setpointIncreased) {
            if (setpointIncreased) {
                mmUpperBound += mmItem.getSetpointStepValue();
            } else {
                mmUpperBound -= mmItem.getSetpointStepValue();
            }
            String setpoint = ThermostatUtils.formatSetpointWithStepValue(mmUpperBound,
                    mmItem.getSetpointStepValue(), true, getResources());
            mmTargetTempUpperBoundValue.setText(setpoint);
            speak(setpoint);
            updateArrowsAndRemoveCallBacks();
        }

        /**
         * Limit checks for the arrow listeners. In auto mode the bounds must stay more than the
         * buffer apart. Example: lower 68, upper 72 and buffer 3 let the lower bound rise because
         * 68 < 69, but at 69 it stops; the upper bound can drop only while it is above lower plus
         * buffer.
         */
        private boolean canUpdateLowerBoundDownButton() {
            return mmLowerBound > mmMinLowerBound;
        }

        private boolean canUpdateLowerBoundUpButton() {
            return mmLowerBound < mmMaxLowerBound && mmLowerBound < mmUpperBound - mmAutoSetpointBuffer;
        }

        private boolean canUpdateUpperBoundDownButton() {
            return mmUpperBound > mmMinUpperBound && mmUpperBound > mmLowerBound + mmAutoSetpointBuffer;
        }

        private boolean canUpdateUpperBoundUpButton() {
            return mmUpperBound < mmMaxUpperBound;
        }

        /**
         * Opens the remote temperature sensor screen for this page's thermostat.
         */
        private final View.OnClickListener mmTempSensorsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThermostatRemoteTemperatureSensorsFragment fragment = new ThermostatRemoteTemperatureSensorsFragment();
                Bundle extraBundle = new Bundle();
                extraBundle.putInt("SELECTED_THERMOSTAT_ID",
                        mmItem.getId());
                fragment.setArguments(extraBundle);
                startNewFragment(fragment, true);
            }
        };

        /**
         * Opens the HVAC dashboard through the fragment for this page's current thermostat.
         */
        private final View.OnClickListener mmSystemPerformanceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view){
                getThermostatsFragment().launchHvacDashboard(mmItem.getId());
            }
        };

        @Override
        public View getPage() {
            return mmPage;
        }

        /**
         * Animations are updated on every call, but all other state is left alone while a setpoint
         * command is pending. Otherwise the item and desired state are replaced, the opt-out
         * confirmation is reset and each section is redrawn in a fixed order.
         */
        @Override
        public void refresh(final ThermostatItem thermostatItem) {
            // Always update/start our pulse animations
            updateAnimations(thermostatItem);

            if (!mmIsSendingTempCommand) {
                mmItem = thermostatItem;
                // A desired state is read only while this thermostat is being polled; otherwise
                // the item's stored values are shown.
                mmDesiredState = isPollingForId(thermostatItem.getId()) ? getAlarmApplication()
                        .getUberPollingManager().getDesiredThermostatState(mmItem.getId()) : null;

                mmOptOutCommandConfirmed = false;

                // Update thermostat name and glyph
                updateThermostatNameAndGlyph();

                // Update setpoints
                updateSetpoints();

                // Update humidity display layout if on
                updateHumidityDisplay();

                // Update last refreshed text
                updateDateTime();

                //Update Remote Temperature Sensors
                updateRemoteTemperatureSensors();

                // Update system performance (HVAC dashboard) button
                updateSystemPerformance();

                // Order matters. updateThermostatMode shows the fan and schedule rows for most
                // modes and hides the sensor row when off, after updateRemoteTemperatureSensors
                // set it. The fan and schedule updates after it can hide those rows again.
                updateTargetTemp();
                updateThermostatMode();
                updateFanLayout();
                updateSchedulesLayout();
                // Reads the bounds that updateSetpoints loaded above.
                updateArrows(mmItem);
                updateEventTransparency();

                // Set content description for a11y
                updateContentDescriptionsForAccessibility();

                // Ends the refresh timing event when this page's spinner is showing.
                if (mmPage.isRefreshing()) {
                    ADCAnalyticsUtils.endTimeEventRefresh();
                }
            }
        }

        /**
         * Stops the spinner unless polling is running, registers this thermostat's pulse animation
         * over the setpoint text, and starts it only while this thermostat is polled.
         */
        private void updateAnimations(final ThermostatItem thermostatItem) {
            // Reset refreshing flag
            if (!isPolling()) {
                mmPage.setRefreshing(false);
            }

            // Handle animations
            registerAnimation(thermostatItem.getId(), new ProgressPulseAnimation(new View[]{
                    mmTargetTempLowerBoundValue,
                    mmTargetTempUpperBoundValue,
                    mmTargetTempHyphen}), true);
            if (isPollingForId(thermostatItem.getId())) {
                startAnimation(thermostatItem.getId());
            }
        }

        public void updateThermostatNameAndGlyph() {
            mmThermostatName.setText(mmItem.getThermostatName());
        }

        /**
         * Loads the working setpoints and their ranges for the effective mode. Heat and emergency
         * heat edit only the heat setpoint, through the upper slot; cool edits only the cool
         * setpoint. Auto edits heat as the lower bound and cool as the upper, with the buffer
         * between them. Every mode shows the ambient temperature.
         */
        public void updateSetpoints() {
            mmHasLowerBound = false;
            switch (getTemperatureMode()) {
                case 4:
                case 1:
                    mmLowerBound = 0;
                    mmUpperBound = getHeaterSetBack();
                    mmMinUpperBound = mmItem.getMinValidHeatTemp();
                    mmMaxUpperBound = mmItem.getMaxValidHeatTemp();
                    mmCurrentTemp.setText(ThermostatUtils.formatSetpointWithStepValue(mmItem.getForwardingAmbientTemperature(),
                            mmItem.getSetpointStepValue(), true, getResources()));
                    break;
                case 2:
                    mmLowerBound = 0;
                    mmUpperBound = getAcSetBack();
                    mmMinUpperBound = mmItem.getMinValidCoolTemp();
                    mmMaxUpperBound = mmItem.getMaxValidCoolTemp();
                    mmCurrentTemp.setText(ThermostatUtils.formatSetpointWithStepValue(mmItem.getForwardingAmbientTemperature(),
                            mmItem.getSetpointStepValue(), true, getResources()));
                    break;
                case 3:
                    mmLowerBound = getHeaterSetBack();
                    mmMinLowerBound = mmItem.getMinValidHeatTemp();
                    mmMaxLowerBound = mmItem.getMaxValidHeatTemp();
                    mmUpperBound = getAcSetBack();
                    mmMinUpperBound = mmItem.getMinValidCoolTemp();
                    mmMaxUpperBound = mmItem.getMaxValidCoolTemp();
                    mmAutoSetpointBuffer = mmItem.getAutoSetpointBuffer();
                    mmHasLowerBound = true;
                    mmCurrentTemp.setText(ThermostatUtils.formatSetpointWithStepValue(mmItem.getForwardingAmbientTemperature(),
                            mmItem.getSetpointStepValue(), true, getResources()));
                    break;
                default:
                    mmCurrentTemp.setText(ThermostatUtils.formatSetpointWithStepValue(mmItem.getForwardingAmbientTemperature(),
                            mmItem.getSetpointStepValue(), true, getResources()));
                    break;
            }
        }

        public void updateHumidityDisplay() {
            // Shown only when the thermostat supports it, has a value (not -1) and the
            // per-thermostat preference is on.
            if (!mmItem.humidityDisplayValueSupported() || mmItem.getHumidityDisplayValue() == -1
                    || !mThermostatsPreferencesAdapter.getThermostatHumidityDisplayEnabled(mmItem.getId())) {
                mHumidityDisplayLayout.setVisibility(View.GONE);
            } else {
                mHumidityDisplayLayout.setVisibility(View.VISIBLE);
                String humidityValueString =
                        String.format(getString(R.string.x_percentage), Integer.toString(mmItem.getHumidityDisplayValue()));
                mHumidityDisplayTextview.setText(humidityValueString);
                mHumidityGlyph.setImageResource(GlyphConstants.HUMIDITY);
            }
        }

        public void updateDateTime() {
            // If there is no parsable date attempt at all cost to ignore this date.
            if (mmItem.getCurrentTemperatureDateParsed() != null &&
                    mmItem.getCurrentTemperatureDate() != null &&
                    !mmItem.getCurrentTemperatureDate().equals("")) {
                String updatedString = getResources().getString(R.string.last_updated_x);
                String currentTemperatureDateParsed =
                        AlarmDateUtils.getRelativeTime(mmItem.getCurrentTemperatureDateParsed(), getResources());
                mmLastUpdated.setText(String.format(updatedString, currentTemperatureDateParsed));
                mmLastUpdated.setVisibility(View.VISIBLE);
            } else {
                mmLastUpdated.setVisibility(View.GONE);
            }
        }

        /**
         * The sensor row appears only with a cached, non-empty sensor list, pairing support and
         * read permission. In that case the title shows the thermostat's name, unless the selected
         * sensors exclude the thermostat itself; then the first selected sensor's description is
         * used, if found. The extra-sensor count is the selected count minus one; for example,
         * three selected give 2.
         */
        public void updateRemoteTemperatureSensors() {
            ArrayList<Integer> selectedRtsList = mmItem.getSelectedRemoteTemperatureSensorIdsList();
            mmShowTempSensorGlyph = mmItem.getEligibleRemoteTemperatureSensorIdsList().size() > 0;
            mmShowAdditionalTempSensorLayout = selectedRtsList.size() > 1;
            GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();
            if (getThermostatsListResponse == null ||
                    getThermostatsListResponse.getRemoteTemperatureSensorsList() == null ||
                    !mmItem.supportsRemoteTempSensorPairing() ||
                    !hasPermissions(new RtsReadPermissionChecker()) ||
                    getThermostatsListResponse.getRemoteTemperatureSensorsList().size() <= 0) {
                mmRtsLayout.setVisibility(View.GONE);
                mmRtsDivider.setVisibility(View.GONE);
            } else {
                mmRtsLayout.setVisibility(View.VISIBLE);
                mmRtsDivider.setVisibility(View.VISIBLE);
                if (selectedRtsList.size() > 0) {
                    if (selectedRtsList.contains(mmItem.getId())) {
                        mmThermostatName.setText(mmItem.getThermostatName());
                    } else {
                        RemoteTemperatureSensorItem tempSensorItem = getRtsItemById(selectedRtsList.get(0));
                        if (tempSensorItem != null) {
                            mmThermostatName.setText(tempSensorItem.getDescription());
                        }
                    }
                } else {
                    mmThermostatName.setText(mmItem.getThermostatName());
                }
            }
            // Runs even when the row is hidden; initAdditionalTempSensorLayout makes its own
            // visibility decision.
            initAdditionalTempSensorLayout(selectedRtsList.size() - 1);
        }

        /**
         * Shows only the first event entry, and hides the banner when there is none.
         */
        private void updateEventTransparency() {
            if (CollectionUtilsKt.isNullOrEmpty(mmItem.getEventTransparencyList())) {
                mmEventTransparencyLayout.setVisibility(View.GONE);
            } else {
                ThermostatEventTransparencyItem eventTransparencyItem = mmItem.getEventTransparencyList().get(0);
                mmEventTransparencyLayout.setVisibility(View.VISIBLE);
                mmEventTransparencyIcon.setImageResource(
                        BackendImagesEnumPresentable.image(eventTransparencyItem.getIcon()));
                setGlyphTintColor(mmEventTransparencyIcon,
                        getResources().getColor(thermostatEventTransparencyIcon.getTint(eventTransparencyItem.getIcon()), null));
                mmEventTransparencyText.setText(eventTransparencyItem.getShortEventDescriptionText());
                // Only a non-empty full description makes the banner open the details screen.
                if (!StringUtils.isNullOrEmpty(eventTransparencyItem.getEventDescriptionText())) {
                    mmEventTransparencyLayout.setClickable(true);
                    mmEventTransparencyLayout.setOnClickListener(view -> {
                        logEventTransparencyAnalyticsAction("Banner_Pressed");
                        startNewFragment(ThermostatEventTransparencyDetailsFragment.newInstance(eventTransparencyItem), true);
                    });
                } else {
                    mmEventTransparencyLayout.setClickable(false);
                }
            }
        }

        /**
         * Must run after the temperature and humidity text are set, because it copies both into
         * one spoken description.
         */
        public void updateContentDescriptionsForAccessibility() {
            if ( mHumidityDisplayLayout.getVisibility() == View.VISIBLE ) {
                mmCurrentTempAndHumidityContainer.setContentDescription(getResources().getString(R.string.thermostats_current_temp_and_humidity,
                        mmCurrentTemp.getText(), mHumidityDisplayTextview.getText()));
            } else {
                mmCurrentTempAndHumidityContainer.setContentDescription(getResources().getString(R.string.thermostats_current_temp_only,
                        mmCurrentTemp.getText()));
            }
        }

        /**
         * The multi-sensor indicator and the average title appear only when more than one sensor
         * is selected and pairing is supported; otherwise the plain current title is restored.
         */
        private void initAdditionalTempSensorLayout(int numberOfAdditionalTempSensors) {
            if (mmShowAdditionalTempSensorLayout &&
                    mmItem.supportsRemoteTempSensorPairing()) {
                mmMultiSensorIndicator.setVisibility(View.VISIBLE);
                String tempSensorsIndicator = getResources().getString(R.string.multi_sensor_indicator,
                        numberOfAdditionalTempSensors);
                mmMultiSensorIndicator.setText(tempSensorsIndicator);
                mmCurrentTempTitle.setText(getString(R.string.thermostats_current_avg));
            } else {
                mmMultiSensorIndicator.setVisibility(View.GONE);
                mmCurrentTempTitle.setText(getString(R.string.thermostats_current));
            }
        }

        /**
         * Linear scan over the cached sensors; returns null with no match or no cached response.
         */
        private RemoteTemperatureSensorItem getRtsItemById(int deviceId) {
            GetThermostatsListResponse getThermostatsListResponse = getThermostatsListResponse();
            RemoteTemperatureSensorItem tempSensorItemToReturn = null;
            if (getThermostatsListResponse != null) {
                for (RemoteTemperatureSensorItem tempSensorItem : getThermostatsListResponse.getRemoteTemperatureSensorsList()) {
                    if (tempSensorItem.getDeviceId() == deviceId) {
                        tempSensorItemToReturn = tempSensorItem;
                        break;
                    }
                }
            }
            return tempSensorItemToReturn;
        }

        /**
         * Shown only with dashboard permission and when the thermostat supports HVAC analytics.
         */
        private void updateSystemPerformance() {
            if (hasSufficientPermissions(new HvacDashboardPermissionsChecker()) && mmItem.getSupportsHvacAnalytics()) {
                mmSystemPerformanceLayout.setVisibility(View.VISIBLE);
                mmSystemPerformanceDivider.setVisibility(View.VISIBLE);
            } else {
                mmSystemPerformanceLayout.setVisibility(View.GONE);
                mmSystemPerformanceDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Resets to a single upper value with its arrows, then applies the mode. Heat and
         * emergency heat show the heat setpoint and cool the cool setpoint. Auto adds the lower
         * value, hyphen and lower arrows. Any other mode shows "- -" with no arrows. Values come
         * from the effective setpoints, so a pending desired state is what the page displays.
         */
        public void updateTargetTemp() {
            String mmHeaterSetBack = ThermostatUtils.formatSetpointWithStepValue(getHeaterSetBack(), mmItem.getSetpointStepValue(), true, getResources());
            String mmAcSetBack = ThermostatUtils.formatSetpointWithStepValue(getAcSetBack(), mmItem.getSetpointStepValue(), true, getResources());

            mmTargetTempLowerBoundUpButton.setVisibility(View.GONE);
            mmTargetTempLowerBoundDownButton.setVisibility(View.GONE);
            mmTargetTempLowerBoundValue.setVisibility(View.GONE);
            mmTargetTempHyphen.setVisibility(View.GONE);
            mmTargetTempUpperBoundValue.setVisibility(View.VISIBLE);
            mmTargetTempUpperBoundUpButton.setVisibility(View.VISIBLE);
            mmTargetTempUpperBoundDownButton.setVisibility(View.VISIBLE);

            switch (getTemperatureMode()) {
                case 4:
                case 1:
                    int heatColor = getColor(R.color.thermostat_heat);

                    mmTargetTempLabel.setText(R.string.target_temp);
                    mmTargetTempUpperBoundValue.setText(mmHeaterSetBack);
                    mmTargetTempUpperBoundValue.setTextColor(heatColor);
                    mmTargetTempUpperBoundUpButton.setContentDescription(getString(R.string.increase_heating_temp));
                    mmTargetTempUpperBoundDownButton.setContentDescription(getString(R.string.decrease_heating_temp));
                    break;
                case 2:
                    int coolColor = getColor(R.color.thermostat_cool);

                    mmTargetTempLabel.setText(R.string.target_temp);
                    mmTargetTempUpperBoundValue.setText(mmAcSetBack);
                    mmTargetTempUpperBoundValue.setTextColor(coolColor);
                    mmTargetTempUpperBoundUpButton.setContentDescription(getString(R.string.increase_cooling_temp));
                    mmTargetTempUpperBoundDownButton.setContentDescription(getString(R.string.decrease_cooling_temp));
                    break;
                case 3:
                    int autoColor = getColor(R.color.thermostat_auto);

                    mmTargetTempLabel.setText(R.string.target_temp);
                    mmTargetTempLowerBoundUpButton.setVisibility(View.VISIBLE);
                    mmTargetTempLowerBoundDownButton.setVisibility(View.VISIBLE);
                    mmTargetTempLowerBoundValue.setText(mmHeaterSetBack);
                    mmTargetTempLowerBoundValue.setTextColor(autoColor);
                    mmTargetTempLowerBoundValue.setVisibility(View.VISIBLE);
                    mmTargetTempHyphen.setTextColor(autoColor);
                    mmTargetTempHyphen.setVisibility(View.VISIBLE);
                    mmTargetTempUpperBoundValue.setText(mmAcSetBack);
                    mmTargetTempUpperBoundValue.setTextColor(autoColor);
                    mmTargetTempUpperBoundUpButton.setContentDescription(getString(R.string.increase_heating_temp));
                    mmTargetTempUpperBoundDownButton.setContentDescription(getString(R.string.decrease_heating_temp));
                    break;
                default:
                    int offColor = getColor(R.color.thermostat_off);

                    mmTargetTempLabel.setText(R.string.target_temp);
                    mmTargetTempUpperBoundValue.setText("- -");
                    mmTargetTempUpperBoundValue.setTextColor(offColor);
                    mmTargetTempUpperBoundUpButton.setVisibility(View.GONE);
                    mmTargetTempUpperBoundDownButton.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Sets the mode text, glyph and colours and which rows show. Heat, emergency heat and cool
         * also hide the lower value and hyphen; off hides the schedule row and the sensor row.
         */
        public void updateThermostatMode() {
            switch (getTemperatureMode()) {
                case 4:
                    mmThermostatMode.setTextColor(getColor(R.color.thermostat_heat));
                    mmThermostatMode.setText(R.string.emer);

                    mmModeGlyph.setVisibility(View.VISIBLE);
                    mmModeGlyph.setImageResource(GlyphConstants.HEAT_EMERGENCY);
                    setGlyphTintColor(mmModeGlyph, getColor(R.color.thermostat_heat));
                    mmModeText.setTextColor(getColor(R.color.thermostat_heat));

                    mmTargetTempLowerBoundValue.clearAnimation();
                    mmTargetTempLowerBoundValue.setVisibility(View.GONE);
                    mmTargetTempHyphen.clearAnimation();
                    mmTargetTempHyphen.setVisibility(View.GONE);

                    mmModeScheduleDivider.setVisibility(View.VISIBLE);
                    mmScheduleLayout.setVisibility(View.VISIBLE);
                    mmFanLayout.setVisibility(View.VISIBLE);
                    mmScheduleFanDivider.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mmThermostatMode.setTextColor(getColor(R.color.thermostat_heat));
                    mmThermostatMode.setText(R.string.heat);

                    mmModeGlyph.setVisibility(View.VISIBLE);
                    mmModeGlyph.setImageResource(GlyphConstants.HEAT);
                    setGlyphTintColor(mmModeGlyph, getColor(R.color.thermostat_heat));
                    mmModeText.setTextColor(getColor(R.color.thermostat_heat));

                    mmTargetTempLowerBoundValue.clearAnimation();
                    mmTargetTempLowerBoundValue.setVisibility(View.GONE);
                    mmTargetTempHyphen.clearAnimation();
                    mmTargetTempHyphen.setVisibility(View.GONE);

                    mmModeScheduleDivider.setVisibility(View.VISIBLE);
                    mmScheduleLayout.setVisibility(View.VISIBLE);
                    mmFanLayout.setVisibility(View.VISIBLE);
                    mmScheduleFanDivider.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mmThermostatMode.setTextColor(getColor(R.color.thermostat_cool));
                    mmThermostatMode.setText(R.string.cool);

                    mmModeGlyph.setVisibility(View.VISIBLE);
                    mmModeGlyph.setImageResource(GlyphConstants.COOL);
                    setGlyphTintColor(mmModeGlyph, getColor(R.color.thermostat_cool));
                    mmModeText.setTextColor(getColor(R.color.thermostat_cool));

                    mmTargetTempLowerBoundValue.clearAnimation();
                    mmTargetTempLowerBoundValue.setVisibility(View.GONE);
                    mmTargetTempHyphen.clearAnimation();
                    mmTargetTempHyphen.setVisibility(View.GONE);

                    mmModeScheduleDivider.setVisibility(View.VISIBLE);
                    mmScheduleLayout.setVisibility(View.VISIBLE);
                    mmFanLayout.setVisibility(View.VISIBLE);
                    mmScheduleFanDivider.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mmThermostatMode.setTextColor(getColor(R.color.thermostat_auto));
                    mmModeText.setTextColor(getColor(R.color.thermostat_auto));
                    mmModeGlyph.setImageResource(GlyphConstants.AUTO);
                    mmThermostatMode.setText(R.string.auto);

                    mmModeScheduleDivider.setVisibility(View.VISIBLE);
                    mmScheduleLayout.setVisibility(View.VISIBLE);
                    mmFanLayout.setVisibility(View.VISIBLE);
                    mmScheduleFanDivider.setVisibility(View.VISIBLE);
                    break;
                default:
                    int color = getColor(R.color.thermostat_off);
                    mmThermostatMode.setTextColor(color);
                    mmModeText.setTextColor(color);
                    mmThermostatMode.setText(R.string.off);

                    mmModeGlyph.setImageResource(GlyphConstants.POWER);
                    setGlyphTintColor(mmModeGlyph, color);
                    mmModeGlyph.setVisibility(View.VISIBLE);

                    mmRtsLayout.setVisibility(View.GONE);
                    mmRtsDivider.setVisibility(View.GONE);

                    mmTargetTempLowerBoundValue.clearAnimation();
                    mmTargetTempLowerBoundValue.setVisibility(View.GONE);
                    mmTargetTempHyphen.clearAnimation();
                    mmTargetTempHyphen.setVisibility(View.GONE);

                    mmModeScheduleDivider.setVisibility(View.GONE);
                    mmScheduleLayout.setVisibility(View.GONE);
                    break;
            }

            // Hide schedules if we don't have the permissions
            if (!hasSufficientPermissions(new ThermostatViewChangeSchedulesReadPermissionChecker())) {
                mmScheduleLayout.setVisibility(View.GONE);
            }
        }

        public void updateFanLayout() {
            // Draws the fan row only with fan support and a non-empty mode list; otherwise it
            // hides the row and its divider, overriding what updateThermostatMode set.
            if (mmItem.getSupportsFanMode() && mmItem.getSupportedFanModesList().size() > 0) {
                mmFanState.setText(ThermostatUtils.getFanModeBasicStringResource(getCurrentFanMode()));
                mmFanGlyph.setImageResource(ThermostatUtils.getFanModeGlyph(getCurrentFanMode()));
                BaseBrandingUtils.setImageViewTint(mmFanGlyph, getColor(R.color.fan));
            } else {
                mmFanLayout.setVisibility(View.GONE);
                mmScheduleFanDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Without smart-schedule permission the row shows only on (programming mode 1) or off.
         * With it, modes 0, 1 and 2 show off, basic and smart, and other values leave the row as
         * it was. The separate internal schedules button shows only with the beta permission.
         */
        public void updateSchedulesLayout() {
            if (!hasSufficientPermissions(new UseSmartSchedulesReadPermissionChecker())) {
                // If user doesn't have use smart schedules permissions,
                // we just show basic schedules stuff
                mmScheduleState.setText(getProgrammingMode() == 1 ? R.string.on : R.string.off);
                mmSchedulesGlyph.setImageResource(GlyphConstants.SCHEDULES);

                int schedulesColor = getProgrammingMode() == 1 ?
                        getColor(R.color.schedule_on) : getColor(R.color.schedule_off);

                setGlyphTintColor(mmSchedulesGlyph, schedulesColor);
                mmScheduleState.setTextColor(schedulesColor);
                mmSchedulesText.setTextColor(schedulesColor);

            } else {
                switch (getProgrammingMode()) {
                    case 0:
                        mmSchedulesGlyph.setImageResource(GlyphConstants.SCHEDULES);
                        mmScheduleState.setVisibility(View.VISIBLE);
                        mmScheduleState.setText(R.string.off);
                        mmSchedulesText.setText(R.string.schedule);

                        int scheduleOffColor = getColor(R.color.schedule_off);

                        mmScheduleState.setTextColor(scheduleOffColor);
                        mmSchedulesText.setTextColor(scheduleOffColor);
                        setGlyphTintColor(mmSchedulesGlyph, scheduleOffColor);
                        break;
                    case 1:
                        mmSchedulesGlyph.setImageResource(GlyphConstants.SCHEDULES);
                        int scheduleOnColor = getColor(R.color.schedule_on);
                        mmScheduleState.setTextColor(scheduleOnColor);
                        mmSchedulesText.setTextColor(scheduleOnColor);
                        setGlyphTintColor(mmSchedulesGlyph, scheduleOnColor);
                        mmScheduleState.setText(R.string.basic);
                        break;
                    case 2:
                        mmSchedulesGlyph.setImageResource(GlyphConstants.SMART_SCHEDULE);
                        mmScheduleState.setTextColor(getColor(R.color.smart_schedule));
                        mmSchedulesText.setTextColor(getColor(R.color.smart_schedule));
                        setGlyphTintColor(mmSchedulesGlyph, getColor(R.color.smart_schedule));
                        mmScheduleState.setText(R.string.smart);
                        break;
                    default:
                        break;
                }
            }

            // Hide the divider and schedules if the thermostat doesn't support schedules
            if (!mmItem.getSupportsSchedules()) {
                mmModeScheduleDivider.setVisibility(View.GONE);
                mmScheduleLayout.setVisibility(View.GONE);
            } else {
                mmModeScheduleDivider.setVisibility(View.VISIBLE);
            }

            boolean hasSmartSchedulesBetaPermissions = hasSufficientPermissions(new SmartSchedulesBetaReadPermissionChecker());
            mmInternalSchedulesButtonDivider.setVisibility(hasSmartSchedulesBetaPermissions ? View.VISIBLE : View.GONE);
            mmInternalSchedulesButtonLayout.setVisibility(hasSmartSchedulesBetaPermissions ? View.VISIBLE : View.GONE);
        }

        /**
         * Effective setpoint and mode getters: the desired state's value wins when present, so a
         * pending change is shown. Programming mode and fan mode always come from the item.
         */
        private double getAcSetBack() {
            return mmDesiredState != null && mmDesiredState.getAcSetBack() != null
                     ? mmDesiredState.getAcSetBack() : mmItem.getAcSetBack();
        }

        private double getHeaterSetBack() {
            return mmDesiredState != null && mmDesiredState.getHeaterSetBack() != null
                    ? mmDesiredState.getHeaterSetBack() : mmItem.getHeaterSetBack();
        }

        private int getProgrammingMode() {
            return mmItem.getProgrammingMode();
        }

        private int getTemperatureMode() {
            return mmDesiredState != null && mmDesiredState.getTemperatureMode() != null
                    ? mmDesiredState.getTemperatureMode() : mmItem.getTemperatureMode();
        }

        private int getCurrentFanMode() {
            return mmItem.getCurrentFanMode();
        }

        /**
         * Enables the arrows against the current working bounds. Example in auto with buffer 3:
         * upper 72 and lower 69 leave a gap of 3, so upper-down and lower-up are both disabled.
         * Without write permission all four are disabled.
         */
        public void updateArrows(ThermostatItem thermostatItem) {
            if (hasPermissions(new ThermostatsWritePermissionChecker())) {
                // Disable the arrow buttons that will go over their bounds
                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempUpperBoundUpButton,
                        !(mmUpperBound >= mmMaxUpperBound));

                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempUpperBoundDownButton,
                        !(mmUpperBound <= mmMinUpperBound || (getTemperatureMode() == 3 && (mmUpperBound
                                - mmLowerBound <= thermostatItem.getAutoSetpointBuffer()))));

                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempLowerBoundUpButton,
                        !(mmLowerBound >= mmMaxLowerBound || (getTemperatureMode() == 3 && (mmUpperBound
                                - mmLowerBound <= thermostatItem.getAutoSetpointBuffer()))));

                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempLowerBoundDownButton,
                        !(mmLowerBound <= mmMinLowerBound));
            } else {
                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempUpperBoundDownButton, false);
                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempUpperBoundUpButton, false);
                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempLowerBoundDownButton, false);
                ViewExtensionsKt.setEnabledAndAlpha(mmTargetTempLowerBoundUpButton, false);
            }
        }

        public int getThermostatId() {
            return mmItem.getId();
        }

        final ThermostatsFragment getThermostatsFragment() {
            return ThermostatsFragment.this;
        }
    }

    /**
     * Builds one page per thermostat, in list order, when constructed and keeps them for its
     * lifetime; later data reaches them through refreshPages rather than new pages.
     */
    private class ThermostatPagerAdapter extends PagerAdapter {
        private final ArrayList<ThermostatPagerPage> mmPages;

        public ThermostatPagerAdapter(ArrayList<ThermostatItem> thermostatItems) {
            mmPages = new ArrayList<>();

            for (ThermostatItem thermostatItem : thermostatItems) {
                // A thermostat that needs setup gets the setup page only if the user may run
                // setup; otherwise it still gets a content page.
                if (thermostatItem.getNeedsSetup() &&
                        hasPermissions(new RunThermostatSetupWritePermissionChecker())) {
                    mmPages.add(new ThermostatSetupPagerPage(thermostatItem));
                } else {
                    mmPages.add(new ThermostatContentPagerPage(thermostatItem));
                }
            }
        }

        @Override
        public int getCount() {
            return mmPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((ThermostatPagerPage) object).getPage();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ThermostatPagerPage page = mmPages.get(position);
            // Adds the page's view at index 0 and returns the page itself as the key object that
            // isViewFromObject compares against.
            container.addView(page.getPage(), 0);

            return page;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page is gone whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ThermostatPagerPage page = (ThermostatPagerPage) object;
            container.removeView(page.getPage());
        }

        /**
         * Page i is redrawn from entry i, so the list must be at least as long as the page list.
         */
        public void refreshPages(ArrayList<ThermostatItem> thermostatItems) {
            for (int i = 0; i < mmPages.size(); i++) {
                mmPages.get(i).refresh(thermostatItems.get(i));
            }
        }

        public void refreshPage(int position) {
            mmPages.get(position).refresh(mThermostatItems.get(position));
        }

        /**
         * Linear search over content pages only; setup pages are skipped.
         */
        public ThermostatContentPagerPage getPage(int thermostatId) {
            for (ThermostatPagerPage page : mmPages) {
                if (!(page instanceof ThermostatContentPagerPage)) {
                    continue;
                }

                ThermostatContentPagerPage contentPage = (ThermostatContentPagerPage) page;
                if (contentPage.getThermostatId() == thermostatId) {
                    return contentPage;
                }

            }

            return null;
        }

        /**
         * Only content pages have a SwipeRefreshLayout root, so only their spinners are stopped.
         */
        public void clearRefreshing() {
            for (ThermostatPagerPage page : mmPages) {
                if (page.getPage() instanceof SwipeRefreshLayout) {
                    ((SwipeRefreshLayout) page.getPage()).setRefreshing(false);
                }
            }
        }
    }

    /**
     * Example: heat 70, cool 72 and buffer 3 give 70 >= 69, so the heat setpoint becomes 69. Other
     * modes leave the item untouched.
     */
    private void ensureAutoModeBuffer(ThermostatItem thermostatItem, int temperatureMode) {
        // In auto mode, keep the heat setpoint at least the auto buffer below the cool setpoint
        if (temperatureMode == 3) {
            if (thermostatItem.getHeaterSetBack() >= thermostatItem.getAcSetBack() - thermostatItem.getAutoSetpointBuffer()) {
                thermostatItem.setHeaterSetBack(thermostatItem.getAcSetBack() - thermostatItem.getAutoSetpointBuffer());
            }
        }
    }

    /**
     * Builds the mode dialog (request code 0) with the current mode preselected; the thermostat id
     * travels in the extras so onDialogFinished can find it.
     */
    private AlarmDialogFragmentNew createThermostatModeDialog(ThermostatItem activeThermostat) {
        ArrayList<Integer> modeList = ThermostatUtils.getModeList(activeThermostat);
        ArrayList<String> modeDisplayList = ThermostatUtils.getModeDisplayList(activeThermostat, getResources());
        int selectedMode = getSelectedModeIndexFromList(activeThermostat, modeList);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_THERMOSTAT_ID", activeThermostat.getId());
        return new AlarmDialogFragmentNew.Builder(this, 0)
                .title(R.string.mode)
                .singleChoiceItems(modeDisplayList)
                .setSelectedSingleChoiceItem(selectedMode)
                .positiveButton(R.string.thermostats_set_mode_temp_dialog_positive_button_text)
                .negativeButton(R.string.cancel)
                .extraArgs(bundle)
                .build();
    }

    /**
     * Uses the pending desired mode while polling, otherwise the item's mode. Example: list [1, 2,
     * 3] with mode 3 gives index 2; a mode not in the list selects index 0.
     */
    private int getSelectedModeIndexFromList(ThermostatItem activeThermostat, ArrayList<Integer> modeList) {
        int id = activeThermostat.getId();
        ThermostatStateItem desiredState = isPollingForId(id) ? getAlarmApplication()
                .getUberPollingManager().getDesiredThermostatState(id) : null;
        int tempMode = desiredState != null && desiredState.getTemperatureMode() != null
                ? desiredState.getTemperatureMode() : activeThermostat.getTemperatureMode();

        for (int i = 0; i < modeList.size(); i++) {
            if (modeList.get(i) == tempMode) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Preselects the entry whose mode matches the current fan mode. It returns -1 (nothing
     * selected) for modes 1, 5 and 3, the modes getFanDisplayString formats with a duration,
     * because the mode alone does not pick one duration entry.
     */
    private int getFanModeSelectedIndex(ThermostatItem thermostatItem) {
        ArrayList<FanMode> fanModeList = thermostatItem.getSupportedFanModeAndDurationList();

        if (thermostatItem.getCurrentFanMode() != 1 && thermostatItem.getCurrentFanMode() != 5 &&
                thermostatItem.getCurrentFanMode() != 3) {
            for (int i = 0; i < fanModeList.size(); i++) {
                if (fanModeList.get(i).getMode() == thermostatItem.getCurrentFanMode()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fan dialog with request code 2; the labels come from the supported fan mode-and-duration
     * list in order, so the chosen index maps straight back into that list.
     */
    private AlarmDialogFragmentNew createThermostatFanDialog(ThermostatItem activeThermostat) {
        ArrayList<String> fanList = getFanModesList(activeThermostat);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_THERMOSTAT_ID", activeThermostat.getId());
        return new AlarmDialogFragmentNew.Builder(this, 2)
                .singleChoiceItems(fanList)
                .setSelectedSingleChoiceItem(getFanModeSelectedIndex(activeThermostat))
                .title(R.string.fan)
                .positiveButton(R.string.thermostats_set_mode_temp_dialog_positive_button_text)
                .negativeButton(R.string.cancel)
                .extraArgs(bundle)
                .build();
    }

    /**
     * Keeps the supported list's order, so a dialog index equals a list index.
     */
    private ArrayList<String> getFanModesList(final ThermostatItem thermostatItem) {
        ArrayList<String> fanStrings = new ArrayList<>();

        for (FanMode fanMode : thermostatItem.getSupportedFanModeAndDurationList()) {
            fanStrings.add(getFanDisplayString(fanMode));
        }

        return fanStrings;
    }

    /**
     * Maps a fan mode to its label. The on modes 1, 5 and 3 show plain On for duration 0 and
     * otherwise format their duration string; for example, mode 3 with duration 2 fills the
     * high-speed duration text with 2. Unknown modes give an empty label.
     */
    private String getFanDisplayString(FanMode fanMode) {
        String fanDisplayString;
        switch (fanMode.getMode()) {
            case 0:
                fanDisplayString = getString(R.string.auto);
                break;
            case 1:
                if (fanMode.getDuration() == 0) {
                    fanDisplayString = getString(R.string.on);
                } else {
                    fanDisplayString = String.format(getString(R.string.fan_on_duration), fanMode.getDuration());
                }
                break;
            case 4:
                fanDisplayString = getString(R.string.auto_medium);
                break;
            case 5:
                if (fanMode.getDuration() == 0) {
                    fanDisplayString = getString(R.string.on);
                } else {
                    fanDisplayString = String.format(getString(R.string.fan_on_medium_duration), fanMode.getDuration());
                }
                break;
            case 2:
                fanDisplayString = getString(R.string.auto_high);
                break;
            case 3:
                if (fanMode.getDuration() == 0) {
                    fanDisplayString = getString(R.string.on);
                } else {
                    fanDisplayString = String.format(getString(R.string.fan_on_high_duration), fanMode.getDuration());
                }
                break;
            case 6:
                fanDisplayString = getString(R.string.fan_circulate);
                break;
            case 7:
                fanDisplayString = getString(R.string.fan_humidity);
                break;
            default:
                fanDisplayString = "";
        }

        return fanDisplayString;
    }
}
