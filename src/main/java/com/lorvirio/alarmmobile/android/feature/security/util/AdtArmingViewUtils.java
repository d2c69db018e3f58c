/*
 * Static helpers for the security screen. They turn a security-system response into partition
 * presentables, keep the sensor items that have one status value and wrap them as presentables,
 * find a partition's list position, and animate a view's background between the armed, disarmed
 * and alarmed gradients. The background code compares drawables by identity, so it treats a
 * gradient as current only when AdtColorResourceUtils returns the same object it set earlier;
 * purgeColorResources clears those cached drawables.
 */
package com.lorvirio.alarmmobile.android.feature.security.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.view.View;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AdtPartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AdtPartitionPresentableModel;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPartitionPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable;
import com.lorvirio.alarmmobile.android.feature.dashboard.util.AdtColorResourceUtils;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils;
import com.lorvirio.alarmmobile.android.webservice.response.SensorStatusItem;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class AdtArmingViewUtils
{
    /**
     * Returns an empty list unless data has loaded and the response is non-null. Otherwise it
     * makes one presentable per arming state item, in response order. Items without alarm items
     * become AdtPartitionPresentable, built through a model; items with alarm items become
     * AlarmPartitionPresentable. Each one gets the item count and its own index. Example: three
     * items where only the second has alarms gives [Adt with the assigned text, Alarm, Adt with
     * null].
     */
    public static ArrayList<DevicePresentable> refreshPartitionList(final int partitionIndex, final Context context,
                                                                     final UberPollingManager uberPollingManager, final boolean hasLoadedData,
                                                                    final boolean deviceOnline, final GetSecuritySystemListResponse partitionListResponse,
                                                                     final String assignedPartitionsText, final boolean shouldShowBypassHeaderLabel)
    {
        ArrayList<DevicePresentable> partitionList = new ArrayList<>();
        if (hasLoadedData && partitionListResponse != null)
        {
            int numItems = partitionListResponse.getArmingStateItems().size();
            boolean isEbsCommunicator = SecurityUtils.isPanelEbsCommunicator(partitionListResponse);
            // The communicator check selects one resources collection, which every item in this
            // response shares.
            ArmingStateItemResourcesCollection armingStateItemResourcesCollection = ItemResourceUtils.getArmingResources(context, isEbsCommunicator);
            int i = 0;
            for (ArmingStateItem item : partitionListResponse.getArmingStateItems())
            {
                DevicePresentable partitionPresentable;

                if (CollectionUtilsKt.isNullOrEmpty(item.getAlarmItems()))
                {
                    final AdtPartitionPresentableModel adtPartitionPresentableModel =
                            new AdtPartitionPresentableModel(partitionIndex, deviceOnline, uberPollingManager, item,
                                                          i == 0 ? assignedPartitionsText : null,
                                                          armingStateItemResourcesCollection, numItems, i, shouldShowBypassHeaderLabel);
                    partitionPresentable = new AdtPartitionPresentable(adtPartitionPresentableModel, context);
                }
                else
                {
                    partitionPresentable = new AlarmPartitionPresentable(partitionIndex, deviceOnline, uberPollingManager, item,
                                                                         armingStateItemResourcesCollection,
                                                                         numItems, context, i, shouldShowBypassHeaderLabel);
                }
                partitionList.add(partitionPresentable);
                i++;
            }
        }
        return partitionList;
    }

    /**
     * Keeps, in their original order, the items whose getDeviceStatus() equals 3. A null or empty
     * input gives a new empty list, never null.
     */
    public static ArrayList<SensorStatusItem> getOpenSensors(final ArrayList<SensorStatusItem> sensorStatusItems) {
        ArrayList<SensorStatusItem> openSensors = new ArrayList<>();
        if (!CollectionUtilsKt.isNullOrEmpty(sensorStatusItems)) {
            for (SensorStatusItem statusItem : sensorStatusItems) {
                if (statusItem.getDeviceStatus() == 3) {
                    openSensors.add(statusItem);
                }
            }
        }
        return openSensors;
    }

    /**
     * Wraps each item in a SensorStatusPresentable, keeping the input order; null or empty input
     * gives an empty list.
     */
    public static ArrayList<SensorStatusPresentable> getSensorStatusPresentables(
            final List<SensorStatusItem> openSensors, final UberPollingManager uberPollingManager) {
        ArrayList<SensorStatusPresentable> sensorStatusPresentables = new ArrayList<>();
        if (!CollectionUtilsKt.isNullOrEmpty(openSensors)) {
            for (SensorStatusItem sensorStatusItem : openSensors) {
                SensorStatusPresentable sensorStatusPresentable = new SensorStatusPresentable(sensorStatusItem, uberPollingManager);
                sensorStatusPresentables.add(sensorStatusPresentable);
            }
        }
        return sensorStatusPresentables;
    }

    /**
     * True only for a non-null, non-empty list.
     */
    public static boolean shouldShowSensorsListView(final ArrayList<SensorStatusItem> sensorStatusItems) {
        return !CollectionUtilsKt.isNullOrEmpty(sensorStatusItems);
    }

    /**
     * Returns the index of the first presentable whose id equals partitionId. No match and an
     * empty or null list both give 0, which is the same as a match at index 0. Example: ids [5, 7,
     * 9] with partitionId 7 gives 1, and with 8 gives 0.
     */
    public static int getSelectedPartitionPosition(final ArrayList<DevicePresentable> presentableList, final int partitionId) {
        int selectedPosition = 0;
        if (!CollectionUtilsKt.isNullOrEmpty(presentableList)) {
            for (int i = 0; i < presentableList.size(); i++) {
                DevicePresentable selectedPresentable = presentableList.get(i);
                if (selectedPresentable.getId() == partitionId) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }

    /**
     * The target gradient is chosen with alarmed first, then armed, then disarmed. A fade is run
     * only when the current background is non-null, not a plain ColorDrawable, and not already the
     * target object; in every other case the target is set at once.
     */
    private static void setSecurityViewBackground(final View view, final boolean isArmed, final boolean isAlarmed)
    {
        if (view == null) return;
        Drawable backGround = view.getBackground();

        PaintDrawable enterDrawable = isAlarmed ? AdtColorResourceUtils.getAlarmedGradient(view) :
                isArmed ? AdtColorResourceUtils.getArmedGradient(view) : AdtColorResourceUtils.getDisarmedGradient(view);
        if (backGround != null && !(backGround instanceof ColorDrawable) && backGround != enterDrawable)
        {
            // The start and end color arrays are chosen from the current and target states, not
            // read from the drawable itself.
            int[] previousDrawableColors = AdtColorResourceUtils.getAdtBackgroundArmedColors(view.getContext());
            int[] disarmedDrawableColors = AdtColorResourceUtils.getAdtBackgroundDisarmedColors(view.getContext());
            int[] alarmedColorsDrawableColors = AdtColorResourceUtils.getAdtBackgroundAlarmColors(view.getContext());

            int[] enterDrawableColors = disarmedDrawableColors;
            // Going into alarm, the fade starts from the armed or the disarmed colors, matching
            // isArmed.
            if (isAlarmed)
            {
                previousDrawableColors = isArmed ? previousDrawableColors : disarmedDrawableColors;
                enterDrawableColors = alarmedColorsDrawableColors;
            }
            else
            {
                // An identity match with the cached alarmed gradient means the view was alarmed,
                // so the fade starts from the alarm colors.
                if (backGround == AdtColorResourceUtils.getAlarmedGradient(view))
                {
                    //previously alarmed
                    enterDrawableColors = isArmed ? previousDrawableColors : disarmedDrawableColors;
                    previousDrawableColors = alarmedColorsDrawableColors;
                }
                else
                {
                    //no previous alarms
                    enterDrawableColors = isArmed ? previousDrawableColors : disarmedDrawableColors;
                    previousDrawableColors = isArmed ? disarmedDrawableColors : previousDrawableColors;
                }
            }
            final int[] startValues = previousDrawableColors;
            final int[] endValues = enterDrawableColors;
            // Only the animated fraction, from 0 to 1 over 500 ms, is used.
            final ValueAnimator anim = ValueAnimator.ofFloat(0, 1);//The values do not mean anything
            anim.setDuration(500);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation)
                {
                    // Three colors are blended on each frame, so only the first three entries of
                    // each color array are used.
                    int[] interimValues = new int[3];
                    ArgbEvaluator evaluator = new ArgbEvaluator();
                    for (int index = 0; index < interimValues.length; index++)
                    {
                        float fraction = anim.getAnimatedFraction();
                        // ArgbEvaluator blends each start and end pair at the fraction; at 0.5
                        // each color is halfway between its two ends.
                        int interimColor = (int) evaluator.evaluate(fraction, startValues[index], endValues[index]);
                        interimValues[index] = interimColor;
                    }
                    // On the last frame the cached gradient object is set instead of a newly built
                    // one, so the identity checks above recognize it on the next call.
                    if (anim.getAnimatedFraction() == 1.0f)
                    {
                        view.setBackground(isAlarmed ? AdtColorResourceUtils.getAlarmedGradient(view) : isArmed ?
                                AdtColorResourceUtils.getArmedGradient(view) : AdtColorResourceUtils.getDisarmedGradient(view));
                    }
                    else
                    {
                        PaintDrawable interimDrawable = AdtColorResourceUtils.getBackgroundGradientPaintDrawable(view, interimValues);
                        view.setBackground(interimDrawable);
                    }
                }
            });
            anim.start();
        }
        else
        {
            // This path also covers the first call, when the view has no background or only a
            // ColorDrawable.
            view.setBackground(enterDrawable);
        }
    }

    /**
     * Fades back to the armed or disarmed gradient, and leaves the alarmed look.
     */
    public static void clearAlarms(View rootView, final boolean isArmed) {
        setSecurityViewBackground(rootView, isArmed, false);
    }

    public static void setAlarmedBackground(View rootView, boolean isArmed)
    {
        setSecurityViewBackground(rootView, isArmed, true);
    }

    /**
     * Drops the cached drawables, so the next gradient requests return new objects.
     */
    public static void purgeColorResources()
    {
        AdtColorResourceUtils.purgeCachedDrawables();
    }

}
