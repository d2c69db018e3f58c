/*
 * Shows the lights and light groups of one group, taken from a lights-list response, with rows the
 * user can tap to control lights or open sub-groups. With no group ids in the arguments the
 * response's feature-screen group is shown; otherwise the group whose id is last in the passed id
 * path is shown. onStart draws from a cached response when one exists, doRefresh queues a new list
 * request, and doHandleUpdate sends replies to setLightsAndLightGroups, which rebuilds both
 * view-item lists and then redraws the rows in updateLightsUi. Tapping a group row opens a new
 * instance of this fragment with that group's id added to the path, and light rows send their
 * commands back through sendRequest.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.databinding.LightsFragmentScrollableContentBinding;
import com.lorvirio.alarmmobile.android.databinding.LightsMainGroupChooserBinding;
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupTypeEnum;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LightsInAppWritePermissionsChecker;
import com.lorvirio.alarmmobile.android.feature.lights.permission.LutronIntegrationWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper.FeatureScreenLightGroupViewItem;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper.KeypadButtonViewItem;
import com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper.LightViewItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.request.LightsListRequest;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.LightColorOptionsFragment;
import com.lorvirio.alarmmobile.android.manager.LightManager;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.android.webservice.response.TurnLightsOnOffWithDimmingResponse;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.ArrayList;

public class LightsFragment extends AlarmFragment implements LightRequestSender {

    /**
     * Rows for single lights, rebuilt on every response; when the group asks for it, an "All
     * Lights" item sits at index 0.
     */
    private ArrayList<LightViewItem> mLightViewItems;
    private ArrayList<FeatureScreenLightGroupViewItem> mLightGroupViewItems;
    /**
     * Path of group ids received in the arguments; null or empty means the top-level screen, the
     * last entry selects the group shown, and the first entry decides whether lights render as
     * keypad buttons.
     */
    private ArrayList<Integer> mGroupIds;
    private String mGroupTitle;

    private LightsFragmentScrollableContentBinding mLightsFragmentScrollableContentBinding;
    private LightsMainGroupChooserBinding mLightsMainGroupChooserBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // These keys must match the ones written in newLightsFragment.
            mGroupIds = args.getIntegerArrayList("EXTRA_GROUP_IDS");
            mGroupTitle = args.getString("EXTRA_GROUP_TITLE");
        }
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    @Override
    public String getLocationForAnalytics() {
        return "Feature Screen";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mLightsMainGroupChooserBinding = LightsMainGroupChooserBinding.inflate(inflater, container, false);
        // The content layout is inflated against the swipe-refresh view for its layout params, but
        // not attached, so it is added by hand on the next line.
        mLightsFragmentScrollableContentBinding = LightsFragmentScrollableContentBinding.inflate(inflater,
                mLightsMainGroupChooserBinding.lightsSwipeRefreshView, false);
        mLightsMainGroupChooserBinding.lightsSwipeRefreshView.addView(mLightsFragmentScrollableContentBinding.getRoot());
        // The lists are created here because setLightsAndLightGroups clears them, so a response
        // must not be handled before onCreateView has run.
        mLightGroupViewItems = new ArrayList<>();
        mLightViewItems = new ArrayList<>();
        return mLightsMainGroupChooserBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean shouldRefresh = false;
        final GetLightsListResponse baseResponse = getCachedResponse(GetLightsListResponse.class);
        if (baseResponse != null) {
            // A light item still held by LightManager is cleared before the cached list is drawn.
            if (LightManager.getInstance().getLightItem() != null) {
                LightManager.clear();
            }
            // With a cached response only the top-level screen refreshes; for a path such as [2,
            // 15] the cached data is shown and no request is sent.
            shouldRefresh = isGroupIdsNullOrEmpty();
            setLightsAndLightGroups(baseResponse);
        } else {
            // Without a cached response, the base class decides whether a refresh is due.
            shouldRefresh = shouldRefreshCachedResponse(GetLightsListResponse.class);
        }

        if (shouldRefresh) {
            doRefresh();
        }
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public int getMenuTitleResource() {
        return R.string.menu_lights;
    }

    @Override
    public String getTitleString() {
        Resources res = getResources();
        String title = res.getString(R.string.menu_lights);

        // On a nested screen the title is the tapped group's name instead of the generic lights
        // label.
        if (!isGroupIdsNullOrEmpty()) {
            title = mGroupTitle;
        }

        return title;
    }

    @Override
    public boolean showBackArrow() {
        // A nested screen always shows the back arrow; the top-level screen leaves the choice to
        // the base class.
        return !isGroupIdsNullOrEmpty() || super.showBackArrow();
    }

    @Override
    public void doRefresh() {
        final int customerId = getSelectedCustomerId();
        // A customer id of -1 means none is selected, so no request is queued.
        if (customerId != -1) {
            final LightsListRequest request = new LightsListRequest(customerId);
            request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
            new RequestProcessor().queueRequest(request);
        }
    }

    @Override
    public void doRequestFinished(final Bundle returnBundle) {
    }

    @Override
    public SwipeRefreshLayout getRefreshableView() {
        return mLightsMainGroupChooserBinding.lightsSwipeRefreshView;
    }

    @Override
    public boolean isUpdateRelevant(String updateType) {
        // Updates are matched on the canonical class names of the list request and the dimming
        // request.
        return updateType.equals(LightsListRequest.class.getCanonicalName())
                || updateType.equals(TurnLightsOnOffWithDimmingRequest.class.getCanonicalName());
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(T request, HttpException exception) {
        // A failed request only stops the refresh spinner; the rows already drawn stay as they
        // were.
        clearRefreshing();
    }

    @Override
    public <T extends BaseResponse> void doHandleUpdate(final T baseResponse, final Bundle args) {
        // Other response types are ignored.
        if (baseResponse instanceof GetLightsListResponse) {
            final GetLightsListResponse lightsListResponse = (GetLightsListResponse) baseResponse;
            doHandleGetLightsListResponse(lightsListResponse);
        } else if (baseResponse instanceof TurnLightsOnOffWithDimmingResponse) {
            doHandleTurnLightsOnOffWithDimmingResponse();
        }
    }

    private void doHandleGetLightsListResponse(final GetLightsListResponse response) {
        setLightsAndLightGroups(response);
        clearRefreshing();
    }

    private void doHandleTurnLightsOnOffWithDimmingResponse() {
        // A dimming reply only shows a toast; the list is not reloaded.
        showToastFromBackground(R.string.command_was_sent, false);
    }

    private boolean isZWaveOnlyCustomer() {
        // A customer without Lutron integration write permission is treated as Z-Wave only, which
        // changes the id path built when a group is tapped.
        return !hasSufficientPermissions(new LutronIntegrationWritePermissionChecker());
    }

    private void setLightsAndLightGroups(final GetLightsListResponse response) {
        final ArrayList<LightItem> lightItems = response.getLightsList();
        // Both lists are emptied before rebuilding so rows from an earlier response are not
        // repeated.
        mLightViewItems.clear();
        mLightGroupViewItems.clear();

        LightGroupItem featureScreenLightGroupItem = null;

        if (isGroupIdsNullOrEmpty()) {
            featureScreenLightGroupItem = response.getFeatureScreenLightGroupItem();
        } else {
            // For a path of [4, 27], group 27 is the one shown.
            featureScreenLightGroupItem = response.getLightGroupItemFromId(mGroupIds.get(mGroupIds.size() - 1));
        }

        if (lightItems.size() > 0) {
            if (featureScreenLightGroupItem != null) {
                final ArrayList<Integer> groupLightIds = featureScreenLightGroupItem.getLightIds();
                final ArrayList<Integer> lightGroupIds = featureScreenLightGroupItem.getLightGroupIds();

                // A group with neither lights nor sub-groups hides the list and shows the
                // empty-group message.
                if (groupLightIds.size() <= 0 && lightGroupIds.size() <= 0) {
                    mLightsMainGroupChooserBinding.lightsSwipeRefreshView.setVisibility(View.GONE);
                    mLightsMainGroupChooserBinding.noLightsFoundText.setText(R.string.no_lights_in_group_found_message);
                    mLightsMainGroupChooserBinding.noLightsFoundText.setVisibility(View.VISIBLE);
                } else {
                    // Light items are built before the All Lights item so that it can be linked to
                    // every one of them.
                    final ArrayList<LightItem> lightsFromGroup = response.getLightsFromIds(groupLightIds);
                    for (final LightItem lightItem : lightsFromGroup) {
                        mLightViewItems.add(newLightViewItem(lightItem));
                    }

                    if (featureScreenLightGroupItem.shouldShowAllOnOff()) {
                        // Inserted at index 0 after the links are made, so the All Lights row is
                        // drawn first among the light rows.
                        mLightViewItems.add(0, createAllLightsViewItem());
                    }

                    // Group items are built after the light items, so the group-count check in
                    // newLightViewItem sees a list that has just been cleared.
                    final ArrayList<LightGroupItem> lightGroupsFromGroup = response.getLightGroupsFromIds(lightGroupIds);
                    for (final LightGroupItem groupItem : lightGroupsFromGroup) {
                        mLightGroupViewItems.add(newLightGroupViewItem(groupItem));
                    }
                    mLightsMainGroupChooserBinding.noLightsFoundText.setVisibility(View.GONE);
                    mLightsMainGroupChooserBinding.lightsSwipeRefreshView.setVisibility(View.VISIBLE);
                    updateLightsUi();
                }
            }
        } else {
            // No lights at all gives a different message from an empty group.
            mLightsMainGroupChooserBinding.lightsSwipeRefreshView.setVisibility(View.GONE);
            mLightsMainGroupChooserBinding.noLightsFoundText.setText(R.string.no_lights_found_message);
            mLightsMainGroupChooserBinding.noLightsFoundText.setVisibility(View.VISIBLE);
        }
        // Runs on every branch, so the spinner stops whichever way the response was handled.
        clearRefreshing();
    }

    /**
     * Redraws the lights or groups UI. This removes all old rows and adds in new ones.
     */
    private void updateLightsUi() {
        // Group rows go first, each followed by a divider, then the light rows.
        mLightsFragmentScrollableContentBinding.lightsScrollableContent.removeAllViews();
        for (final FeatureScreenLightGroupViewItem lightGroupViewItem : mLightGroupViewItems) {
            mLightsFragmentScrollableContentBinding.lightsScrollableContent.addView(lightGroupViewItem.getRow());
            mLightsFragmentScrollableContentBinding.lightsScrollableContent.addView(createDivider());
        }

        for (final LightViewItem lightViewItem : mLightViewItems) {
            mLightsFragmentScrollableContentBinding.lightsScrollableContent.addView(lightViewItem.getRow());
            // Light rows get no divider on keypad or Pico paths unless group rows are also shown;
            // for example, path [4] with no group rows draws the buttons without dividers.
            if ((!isKeypadsAndScenes() && !isPicoFromGroup()) || mLightGroupViewItems.size() >= 1) {
                mLightsFragmentScrollableContentBinding.lightsScrollableContent.addView(createDivider());
            }
        }
    }

    /**
     * Creates an "All Lights" light view item (aka allLight).
     * As the user interacts with it, it is responsible for controlling all of its sub light view items.
     *
     * @return An "All Lights" LightViewItem.
     */
    private LightViewItem createAllLightsViewItem() {
        final LightItem allLightItem = new LightItem();
        // The All Lights item is not a real light, so its id, level, subtype and last command are
        // all set to -1.
        allLightItem.setLightId(-1);
        allLightItem.setLightName(getResources().getString(R.string.lights_all));
        allLightItem.setLightLevel(-1);
        allLightItem.setLightSubType(-1);
        allLightItem.setLastCommand(-1);
        final LightViewItem allLightViewItem = new LightViewItem(this, getContext(),
                allLightItem,
                getSelectedCustomerId(),
                hasSufficientPermissions(new LightsInAppWritePermissionsChecker()));

        // Set the allLight in all of the sub light view items
        // and set up the subLightViewItems in allLight's subLightItems.
        for (final LightViewItem subLight : mLightViewItems) {
            subLight.setAllLight(allLightViewItem);
        }
        // The All Lights item holds the fragment's own list of light view items.
        allLightViewItem.setLights(mLightViewItems);

        return allLightViewItem;
    }

    private FeatureScreenLightGroupViewItem newLightGroupViewItem(final LightGroupItem groupItem) {
        final FeatureScreenLightGroupViewItem newLightGroupViewItem = new FeatureScreenLightGroupViewItem(
                this,
                getContext(),
                groupItem,
                getSelectedCustomerId(),
                hasSufficientPermissions(new LightsInAppWritePermissionsChecker()));
        // Tapping a group row opens a nested screen for that group.
        newLightGroupViewItem.getRow().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // A new list is built so the path stored in this fragment is not changed
                        // by the child.
                        final ArrayList<Integer> groupIds = new ArrayList<>();
                        if (!isGroupIdsNullOrEmpty()) {
                            groupIds.addAll(mGroupIds);
                        }

                        // For a Z-Wave-only customer on the top-level screen, a fixed id is put
                        // before the tapped group: 3 for a favorite group, 2 otherwise. Tapping
                        // non-favorite group 15 gives [2, 15], and then tapping group 20 on that
                        // screen gives [2, 15, 20].
                        if (isZWaveOnlyCustomer()) {
                            if (groupItem.getGroupType() == LightGroupTypeEnum.FAVORITE && isGroupIdsNullOrEmpty()) {
                                groupIds.add(3);
                            } else if (isGroupIdsNullOrEmpty()) {
                                groupIds.add(2);
                            }
                        }

                        groupIds.add(groupItem.getGroupId());
                        startNewFragment(newLightsFragment(groupIds, groupItem.getGroupName()), true);
                    }
                }
        );
        return newLightGroupViewItem;
    }

    private LightViewItem newLightViewItem(final LightItem item) {
        LightViewItem newLightView;
        // Keypad and Pico paths render each light as a keypad button, with no color control.
        if ((isKeypadsAndScenes() || isPicoFromGroup()) && mLightGroupViewItems.size() < 1) {
            newLightView = new KeypadButtonViewItem(
                    this,
                    getContext(),
                    item,
                    getSelectedCustomerId(),
                    hasSufficientPermissions(new LightsInAppWritePermissionsChecker()));
        } else {
            newLightView = new LightViewItem(
                    this,
                    getContext(),
                    item,
                    getSelectedCustomerId(),
                    hasSufficientPermissions(new LightsInAppWritePermissionsChecker()));
            // Only lights that support color get a tappable glyph that opens the color options
            // screen.
            if (item.supportsColorControl()) {
                final View lightRowLightGlyphFrame = newLightView.getLayout().lightRowLightGlyphFrame;
                // The permission is read once and used both to enable the glyph and to pass to the
                // color screen.
                final boolean hasPermission = hasSufficientPermissions(new LightsInAppWritePermissionsChecker());
                lightRowLightGlyphFrame.setEnabled(hasPermission);
                lightRowLightGlyphFrame.setOnClickListener(view ->
                        startNewFragment(LightColorOptionsFragment.newInstance(hasPermission, "Feature Screen", item), true));
            }
        }
        return newLightView;
    }

    private LightsFragment newLightsFragment(final ArrayList<Integer> groupIds, final String groupTitle) {
        final Bundle extras = new Bundle();
        // The receiving fragment reads these keys in onCreate.
        extras.putIntegerArrayList("EXTRA_GROUP_IDS", groupIds);
        extras.putString("EXTRA_GROUP_TITLE", groupTitle);
        final LightsFragment fragment = new LightsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private boolean isGroupIdsNullOrEmpty() {
        return (mGroupIds == null || mGroupIds.size() == 0);
    }

    private boolean isPicoFromGroup() {
        // True only when the path starts with id 1 and has at least two entries: [1, 8] is true,
        // [1] is false.
        return !isGroupIdsNullOrEmpty() && mGroupIds.get(0) == 1 && mGroupIds.size() > 1;
    }

    private boolean isKeypadsAndScenes() {
        // True when the path starts with id 4, whatever its length.
        return !isGroupIdsNullOrEmpty() && mGroupIds.get(0) == 4;
    }

    @Override
    public void sendRequest(final TurnLightsOnOffWithDimmingRequest request,
                            final boolean shouldTurnOn,
                            final boolean shouldSendTurnOnWithDimmingCommand) {
        // Uses the same listener type as doRefresh, so the reply comes back through doHandleUpdate
        // and shows the command-sent toast.
        request.setListener(new BaseModelRequestListener<>(request, getAlarmApplication()));
        new RequestProcessor().queueRequest(request);

        // When accessibility is on, the command is also spoken aloud.
        if (this.isAccessibilityEnabled()) {
            this.getAlarmActivity().speak(this.getString(R.string.lights_command_sent));
        }
        showProgressIndicator(false);
    }

    @Override
    public void startNewColorFragment(AlarmFragment fragment) {
    }
}
