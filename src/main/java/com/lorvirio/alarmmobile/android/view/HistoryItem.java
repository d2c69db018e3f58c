/*
 * Wraps one event history entry for display, settling in the constructor which primary, secondary
 * and external glyphs to show and which click action, if any, to attach. The constructor finds the
 * device type in the device list and picks branches by event source, event type id, permission
 * checks and video stream type. The video stream check runs last and can overwrite the secondary
 * glyph and listener set by an earlier branch. In-app clicks either go to a listener in the static
 * per-type map or replace the fragment in the host activity, then toggle the history drawer. The
 * static redirect helpers parse the event date and then open a modal video activity, a video
 * fragment or an external app.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.commandtimeout.businessobject.CancelableCommandStatusEnum;
import com.lorvirio.alarmmobile.android.feature.commandtimeout.ui.CancelCommandFragment;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter.HistoryItemClickedListener;
import com.lorvirio.alarmmobile.android.feature.history.HistoryHelper;
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.imagesensor.permission.ImageSensorUploadWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.fragment.ImageSensorDetailsFragmentMvp;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.SvrToSdCardMigrationPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewFootageFromSdReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.permission.ViewSvrClipsReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.nonfullscreen.VideoModalActivity;
import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.savedclips.fragment.SavedClipExoPlaybackFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.fragment.VideoFragmentMvp;
import com.lorvirio.alarmmobile.android.fragment.dialog.HistoryItemDialogBuilder;
import com.lorvirio.alarmmobile.android.permission.ContinuousCloudBetaReadPermissionChecker;
import com.lorvirio.alarmmobile.android.permission.ViewSavedClipsPermissionsChecker;
import com.lorvirio.alarmmobile.android.util.PlayStoreLaunchUtils;
import com.lorvirio.alarmmobile.android.webservice.response.DeviceItem;
import com.lorvirio.alarmmobile.android.webservice.response.EventHistoryItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDeviceListResponse;
import com.lorvirio.alarmmobile.commonui.view.controller.DrawerController;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.util.intent.IntentUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;

import org.apache.commons.lang3.time.DateUtils;

public class HistoryItem
{
    /**
     * Keys of the static listener map; each in-app click action is tagged with one of these.
     */
    public enum HistoryItemClickType {SAVED_CLIP, IMAGE, CANCEL_COMMAND}

    /**
     * Static, so shared by every HistoryItem until removed. When a listener is registered for a
     * type, replaceFragmentIfNecessary hands it the argument bundle instead of replacing the
     * fragment.
     */
    private static final EnumMap<HistoryItemClickType, HistoryItemClickedListener> sHistoryItemClickedListeners = new EnumMap<>(
            HistoryItemClickType.class);

    private final EventHistoryItem mEventHistoryItem;
    private final String mFormattedDate;
    private final Context mContext;
    private final HistoryItemDialogBuilder mHistoryItemDialogBuilder;

    /**
     * Set only in the constructor. externalGlyph is assigned only in the video branch, so
     * otherwise it keeps the int default of 0.
     */
    private int glyph;
    private int secondaryGlyph;
    private int externalGlyph;
    /**
     * Stays null when no branch grants an action, and getClickListener then returns null.
     */
    private View.OnClickListener clickListener;
    private DrawerController mDrawerController;

    public HistoryItem(EventHistoryItem eventHistoryItem, String formattedDate, Context context, boolean selfViewOnly,
            GetDeviceListResponse deviceListResponse, HistoryItemDialogBuilder historyItemDialogBuilder, DrawerController drawerController)
    {

        mEventHistoryItem = eventHistoryItem;
        mFormattedDate = formattedDate;
        mContext = context;
        mHistoryItemDialogBuilder = historyItemDialogBuilder;
        mDrawerController = drawerController;

        // Stays 0 when there is no device list or no device id matches. The break keeps the first
        // match.
        int deviceType = 0;
        if (deviceListResponse != null)
        {
            for (DeviceItem deviceItem : deviceListResponse.getDeviceList())
            {
                if (deviceItem.getDeviceId() == eventHistoryItem.getDeviceId())
                {
                    deviceType = deviceItem.getDeviceType();
                    break;
                }
            }
        }

        // These defaults are what a selfViewOnly item keeps, since every other assignment sits
        // inside the selfViewOnly check.
        glyph = GlyphConstants.NONE_GLYPH;
        secondaryGlyph = GlyphConstants.NONE_GLYPH;
        clickListener = null;

        // Created once per item and captured by the video click lambda, which uses it when the
        // click happens.
        final MultiSystemAccessManager permissionsManager = new MultiSystemAccessManager();
        if (!selfViewOnly)
        {
            glyph = HistoryHelper.getEventGlyph(eventHistoryItem, deviceType, eventHistoryItem.getDeviceRoles());

            // For source "I" the upload glyph is shown even without write permission; only the
            // listener depends on it. The builder is null-checked at click time, so such a click
            // may do nothing.
            if (eventHistoryItem.getEventSource() != null && eventHistoryItem.getEventSource().equals("I"))
            {
                secondaryGlyph = GlyphConstants.UPLOAD;

                if (permissionsManager.hasSufficientPermissions(new ImageSensorUploadWritePermissionChecker()))
                {
                    clickListener = view -> {
                        if (mHistoryItemDialogBuilder != null)
                        {
                            mHistoryItemDialogBuilder.createDialogForImages(getEventHistoryItem(), getEventHistoryItem().getCorrelatedId());
                        }
                    };
                }

            }
            else if ("C".equals(eventHistoryItem.getEventSource()))
            {
                // Only cancelable commands get the chevron and an action. The event id goes both
                // into the bundle, for a registered listener, and to the fragment factory, for the
                // activity path.
                if (eventHistoryItem.getCommandStatus() == CancelableCommandStatusEnum.CANCELABLE)
                {
                    secondaryGlyph = GlyphConstants.CHEVRON_RIGHT;
                    clickListener = view -> {
                        Bundle bundle = new Bundle();
                        bundle.putLong("EventID", eventHistoryItem.getEventId());
                        replaceFragmentIfNecessary(HistoryItemClickType.CANCEL_COMMAND,
                                bundle,
                                CancelCommandFragment.newInstance(eventHistoryItem.getEventId()));
                    };
                }

            }
            else if ((eventHistoryItem.getEventTypeId() == 71 || eventHistoryItem.getEventTypeId() == 76))
            {
                // Event type ids 71 and 76 get a saved clip action only with the viewer permission
                // and when the item is not deleted. The clip list holds one entry, the correlated
                // id as a string, for example 5012 becomes "5012".
                if (permissionsManager.hasSufficientPermissions(new ViewSavedClipsPermissionsChecker()) &&
                        !mEventHistoryItem.isDeleted())
                {
                    secondaryGlyph = GlyphConstants.CHEVRON_RIGHT;
                    clickListener = view -> {
                        Bundle bundle = new Bundle();
                        ArrayList<String> clipIds = new ArrayList<>();
                        clipIds.add(String.valueOf(mEventHistoryItem.getCorrelatedId()));
                        bundle.putStringArrayList("CLIP_IDS", clipIds);
                        SavedClipExoPlaybackFragment fragment = SavedClipExoPlaybackFragment.newInstance(clipIds, true,
                                "History");
                        replaceFragmentIfNecessary(HistoryItemClickType.SAVED_CLIP, bundle, fragment);
                    };
                }
            }
            else if (eventHistoryItem.getEventTypeId() == 99)
            {
                // The bundle is built once here at construction. The same instance is captured and
                // passed both to a listener and to the fragment factory.
                if (permissionsManager.hasSufficientPermissions(new ImageSensorReadPermissionChecker()))
                {
                    secondaryGlyph = GlyphConstants.MAGNIFYING_GLASS;
                    Bundle bundle = ImageSensorDetailsFragmentMvp.buildArgumentBundle(mEventHistoryItem, mContext);
                    clickListener = view -> replaceFragmentIfNecessary(HistoryItemClickType.IMAGE,
                            bundle,
                            ImageSensorDetailsFragmentMvp.newInstance(bundle));
                }
            }

            // Runs after the branches above, so any item with a video stream type other than NONE
            // that is not cancelable has its listener and secondary glyph replaced. For example,
            // an "I" item with a stream loses its upload glyph for a chevron.
            if (shouldDisplayLinkToVideoFeature() && eventHistoryItem.getCommandStatus() != CancelableCommandStatusEnum.CANCELABLE)
            {

                final ContinuousVideoDeviceEnum videoStreamType = mEventHistoryItem.getVideoStreamType();
                // Calls the overload that passes NONE, so the stream type is read again from the
                // item at click time. The local videoStreamType only feeds the external glyph
                // check.
                clickListener = view -> HistoryItem.redirectToVideoHandler(mEventHistoryItem, permissionsManager, mContext, mDrawerController);
                secondaryGlyph = GlyphConstants.CHEVRON_RIGHT;

                externalGlyph = GlyphConstants.NONE_GLYPH;
                // The external logo needs both a non-empty stream link and the OPEN_EYE type.
                if (!StringUtils.isNullOrEmpty(eventHistoryItem.getVideoStreamLink()) && videoStreamType == ContinuousVideoDeviceEnum.OPEN_EYE)
                {
                    externalGlyph = GlyphConstants.OPEN_EYE_LOGO;
                }
            }
        }
    }

    /**
     * Passing NONE means the item's own stream type decides the route.
     */
    public static void redirectToVideoHandler(EventHistoryItem eventItem, IMultiSystemAccessManager permissionsManager, Context context, DrawerController drawerController)
    {
        redirectToVideoHandler(eventItem, permissionsManager, context, drawerController, ContinuousVideoDeviceEnum.NONE);
    }

    public static void redirectToVideoHandler(EventHistoryItem eventItem, IMultiSystemAccessManager permissionsManager, Context context, DrawerController drawerController, ContinuousVideoDeviceEnum videoStreamType)
    {
        try
        {
            // A missing event date leaves date null. A parse failure throws, is caught at the end
            // and only printed, so nothing opens and the drawer is not toggled.
            final Date date = eventItem.getEventDate() != null ? BaseDateUtils.GMT_PARSING_FORMAT.parse(eventItem.getEventDate()) : null;
            final Intent intent;
            final VideoFragmentMvp intendedFragment;
            // If the item's type is also NONE, the switch reaches the NONE case and returns
            // without any action.
            if (videoStreamType == ContinuousVideoDeviceEnum.NONE)
            {
                videoStreamType = eventItem.getVideoStreamType();
            }

            switch (videoStreamType)
            {
                // Returns at once, so the drawer toggle below is skipped for this route.
                case OPEN_EYE:
                    redirectToOpenEye(eventItem.getVideoStreamLink(), context, eventItem);
                    return;
                case CLOUD_RECORDING: //fall through
                case ONBOARD:
                    // Either the continuous cloud permission or the SD footage permission is
                    // enough for both CLOUD_RECORDING and ONBOARD.
                    if (permissionsManager.hasSufficientPermissions(new ContinuousCloudBetaReadPermissionChecker()) || permissionsManager.hasSufficientPermissions(new ViewFootageFromSdReadPermissionChecker()))
                    {
                        // Playback starts ten seconds before the event, for example 12:00:30 gives
                        // 12:00:20. With no event date it starts at the current time.
                        final Date dateForVideo = date != null ? DateUtils.addSeconds(date, -10) : new Date();
                        // With the migration permission the modal activity gets the device id as a
                        // string and the date in epoch milliseconds. Otherwise a 24x7 fragment is
                        // built and the intent stays null.
                        if (permissionsManager.hasSufficientPermissions(new SvrToSdCardMigrationPermissionChecker()))
                        {
                            intent = new Intent(context, VideoModalActivity.class).putExtra("SELECTED_CAMERA_IDENTIFIER", String.valueOf(eventItem.getDeviceId()))
                                    .putExtra("SELECTED_CAMERA_PLAY_DATE", dateForVideo.getTime());
                            intendedFragment = null;
                        }
                        else
                        {
                            intendedFragment = VideoFragmentMvp.with24x7Camera(dateForVideo, videoStreamType);
                            intent = null;
                        }
                    }
                    else
                    {
                        BaseLogger.i("User doesn't have continuous recording permission to view history item event.");
                        return;
                    }
                    break;
                case SVR:
                    //needs SVR
                    if (permissionsManager.hasSufficientPermissions(new ViewSvrClipsReadPermissionChecker()) && date != null)
                    {
                        if (permissionsManager.hasSufficientPermissions(new SvrToSdCardMigrationPermissionChecker()))
                        {
                            intent = new Intent(context, VideoModalActivity.class).putExtra("SELECTED_CAMERA_IDENTIFIER", String.valueOf(eventItem.getDeviceId()))
                                    .putExtra("SELECTED_CAMERA_PLAY_DATE", date.getTime());
                            intendedFragment = null;
                        }
                        else
                        {
                            // An item with its own SVR opens that SVR and camera; otherwise the
                            // default SVR is used at the event date.
                            if (eventItem.getHasSvr())
                            {
                                intendedFragment = VideoFragmentMvp.withSvrAndCamera(eventItem.getSvrId(), eventItem.getCameraId(), date);
                            }
                            else
                            {
                                intendedFragment = VideoFragmentMvp.withDefaultSVR(date);
                            }
                            intent = null;
                        }
                    }
                    else
                    {
                        BaseLogger.i("User doesn't have svr permission to view history item event.");
                        return;
                    }
                    break;
                case NONE:
                default:
                    BaseLogger.i("HistoryItem has NONE video stream type.");
                    return;
            }

            // A fragment is shown only when the context is a BaseAlarmFragmentActivity. With any
            // other context the intent is null, so nothing opens, yet the drawer is still toggled.
            if (intendedFragment != null && context instanceof BaseAlarmFragmentActivity)
            {
                ((BaseAlarmFragmentActivity) context).replaceFragment(intendedFragment);
            }
            else if (intent != null)
            {
                context.startActivity(intent);
            }
            // Toggled with true after both the fragment and the intent paths, including when
            // nothing was launched.
            if (drawerController != null)
            {
                drawerController.toggleHistoryDrawer(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Performs no permission checks. A cameraId of 0 means the event's device id is used, for
     * example device 42 becomes "42". A missing date gives the current time, with no ten second
     * offset.
     */
    public static void redirectToRecordingsHandler(EventHistoryItem eventItem, int cameraId, Context context)
    {
        try
        {
            final Date date = eventItem.getEventDate() != null ? BaseDateUtils.GMT_PARSING_FORMAT.parse(eventItem.getEventDate()) : null;
            final Date dateForVideo = date != null? date : new Date();
            final Intent intent;
            final int deviceId = cameraId == 0 ? eventItem.getDeviceId() : cameraId;
            intent = new Intent(context, VideoModalActivity.class)
                    .putExtra("SELECTED_CAMERA_IDENTIFIER", String.valueOf(deviceId))
                    .putExtra("SELECTED_CAMERA_PLAY_DATE", dateForVideo.getTime());

            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * vsl is the stream link handed to the external app. When that app cannot be launched, the
     * Play Store page for its package opens instead.
     */
    private static void redirectToOpenEye(String vsl, Context context, EventHistoryItem eventHistoryItem)
    {
        if (!StringUtils.isNullOrEmpty(vsl))
        {
            final String openEyePackageName = "net.openeye.mobile";
            final Intent openEyeIntent = IntentUtilsKt.createIntentForExternalApp(openEyePackageName, context);
            if (openEyeIntent == null)
            {
                PlayStoreLaunchUtils.goToPlayStore(openEyePackageName, context);
                return;
            }
            // Android requires this flag to start an activity from a context that is not an
            // Activity.
            openEyeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The stream link goes in as intent data so the external app opens that stream.
            openEyeIntent.setData(Uri.parse(vsl));
            context.startActivity(openEyeIntent);
        }
        else
        {
            // Only logs; nothing is launched for an empty link.
            BaseLogger.w("OpenEye VSL url is missing for history event at " + eventHistoryItem.getEventDate());
        }
    }

    /**
     * A registered listener sets the flag true; the activity path sets it false. With neither a
     * listener nor an activity context the flag stays true and nothing is replaced. The bundle is
     * used only by a listener and the fragment only by the activity path, though both are built
     * before the call.
     */
    private void replaceFragmentIfNecessary(HistoryItemClickType type, Bundle argumentBundle, AlarmFragment fragment)
    {
        boolean clickEventHandled = true;
        HistoryItemClickedListener listener = sHistoryItemClickedListeners.get(type);
        if (listener != null)
        {
            listener.onHistoryItemClicked(argumentBundle);
        }
        else if (mContext instanceof BaseAlarmFragmentActivity)
        {
            clickEventHandled = false;
            ((BaseAlarmFragmentActivity) mContext).replaceFragment(fragment);
        }

        if (mDrawerController != null)
        {
            mDrawerController.toggleHistoryDrawer(clickEventHandled);
        }
    }

    /**
     * True for any type but NONE, including types the redirect switch sends to its default case.
     */
    private boolean shouldDisplayLinkToVideoFeature()
    {
        return mEventHistoryItem.getVideoStreamType() != ContinuousVideoDeviceEnum.NONE;
    }

    public EventHistoryItem getEventHistoryItem()
    {
        return mEventHistoryItem;
    }

    public int getGlyph()
    {
        return glyph;
    }

    public int getSecondaryGlyph()
    {
        return secondaryGlyph;
    }

    public int getExternalGlyph()
    {
        return externalGlyph;
    }

    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }

    public String getEventDescription()
    {
        return mEventHistoryItem.getEventDescription();
    }

    public String getEventDateFormatted()
    {
        return mFormattedDate;
    }

    /**
     * Replaces any earlier listener of the same type. It persists for all items until removed.
     */
    public static void addOnHistoryItemClickListener(HistoryItemClickType type, HistoryItemClickedListener historyItemClickedListener)
    {
        sHistoryItemClickedListeners.put(type, historyItemClickedListener);
    }

    /**
     * Once removed, clicks of that type fall back to replacing the fragment in the host activity.
     */
    public static void removeOnHistoryItemClickedListener(HistoryItemClickType type)
    {
        sHistoryItemClickedListeners.remove(type);
    }
}
