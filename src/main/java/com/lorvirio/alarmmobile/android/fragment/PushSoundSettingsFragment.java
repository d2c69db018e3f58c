/*
 * Shows a screen with one row for each push-notification sound category (alarm, silent alarm,
 * non-alarm) and lets the user pick a sound for each. onCreateView builds the rows once through
 * setStatusItemList, depending on the security-events write permission and whether device
 * notification settings can be viewed or changed. On versions that use notification channels, a
 * row click opens the system settings for that channel. Otherwise a click asks for storage read
 * permission if needed, then opens a single-choice dialog that lists the shared ringtone manager's
 * sounds for that type. The dialog result comes back through onDialogFinished, which saves the
 * choice, plays a preview, logs analytics and refreshes the row text from session info.
 */
package com.lorvirio.alarmmobile.android.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.AlarmRingToneManagerHolder;
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.AlarmRingtoneManager;
import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.PushRingtone;
import com.lorvirio.alarmmobile.android.feature.notifications.permission.SendSecurityEventsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.android.util.PushNotificationManager;
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl;
import com.lorvirio.alarmmobile.api.SessionInfoAdapter;
import com.lorvirio.alarmmobile.commonui.util.ViewAccessibilityExtensionsKt;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.model.feature.notifications.PushRingtoneCategoryEnum;
import com.lorvirio.alarmmobile.notification.R;
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper;
import com.lorvirio.alarmmobile.notification.util.NotificationUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PushSoundSettingsFragment extends AlarmFragment {
    /**
     * Container that receives each row plus a divider after it; rows are also inflated against it
     * as parent so they get its layout params.
     */
    private LinearLayout mPushSettingsOptionsLayout;

    /**
     * Rows in the order setStatusItemList added them. updateStatusItemList finds rows by index, so
     * it relies on this order: alarm, silent alarm, then non-alarm when the write permission
     * passes; otherwise non-alarm alone at index 0.
     */
    private ArrayList<PushSettingsViewItem> mPushSettingsItems;
    /**
     * Sound type (0 non-alarm, 1 alarm, 2 silent alarm) that is waiting for the storage permission
     * answer; it is saved in onSaveInstanceState and restored in onCreate so the pending dialog
     * survives recreation.
     */
    private int mSelectedPushSoundType;
    /**
     * Set by onRequestPermissionsResult and used once by onResume to open the deferred dialog.
     */
    private boolean permissionResultReturned;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first creation, which leaves the pending type at 0.
        if (savedInstanceState != null) {
            mSelectedPushSoundType = savedInstanceState.getInt("SELECTED_PUSH_SOUND_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(com.lorvirio.alarmmobile.android.R.layout.push_sound_settings_fragment, container, false);
        mPushSettingsOptionsLayout = (LinearLayout) view.findViewById(com.lorvirio.alarmmobile.android.R.id.push_settings_option_list);
        TextView noPermissionMessage = (TextView)view.findViewById(com.lorvirio.alarmmobile.android.R.id.no_push_sound_permissions_text_view);
        mPushSettingsItems = new ArrayList<>();

        PushNotificationManager pushNotificationManager = PushNotificationManagerImpl.INSTANCE;
        // When device notification settings can't be viewed, no rows are built and only the
        // message shows, so mPushSettingsItems stays empty.
        if (pushNotificationManager.canViewDeviceNotificationSettings()) {
            setStatusItemList();
        } else {
            noPermissionMessage.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDialogFinished(int targetRequestCode, int resultCode, Intent data) {
        // Request code 1 is the sound choice dialog, result code 1 its confirmation
        if (targetRequestCode == 1 && resultCode == 1) {
            // This is the extras bundle that createSoundOptionDialog attached, carrying the sound
            // type the dialog was opened for.
            Bundle args = data.getBundleExtra("extra_args");
            int soundType = args.getInt("sound_type");
            // The chosen row indexes the same per-type list the dialog labels came from, so row 5
            // maps to element 5 of getListOfRingtonesByType(soundType); a missing extra gives 0.
            int selectedOption = data.getIntExtra("selected_single_choice_item", 0);

            PushRingtone ringtone = getRingtoneManager().getListOfRingtonesByType(soundType)[selectedOption];
            updateSoundOption(soundType, ringtone);
        }
    }

    private void setStatusItemList() {
        SessionInfoAdapter adapter = getAlarmApplication().getSessionInfoAdapter();
        NotificationManager notificationManager = (NotificationManager) getAlarmApplication().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Sound types: 0 = non-alarm, 1 = alarm, 2 = silent alarm
        if(hasSufficientPermissions(new SendSecurityEventsWritePermissionChecker())) {
            String alarmToneUriString = adapter.getAlarmSoundUri();
            PushRingtoneCategoryEnum alarmSoundOption = adapter.getAlarmSoundOption();
            // Combines the stored category and URI into the text shown as the row's current
            // setting.
            String alarmItemToneDesc = getRingtoneManager().getRingtoneDescription(alarmSoundOption, alarmToneUriString);

            PushSettingsViewItem alarmSoundsViewItem = getPushSettingsViewItem(
                    getString(R.string.push_settings_alarm_sounds),
                    alarmItemToneDesc,
                    1,
                    notificationManager);
            mPushSettingsItems.add(alarmSoundsViewItem);

            String silentAlarmToneUriString = adapter.getSilentAlarmSoundUri();
            PushRingtoneCategoryEnum silentAlarmOption = adapter.getSilentAlarmSoundOption();
            String silentAlarmToneDesc = getRingtoneManager().getRingtoneDescription(silentAlarmOption, silentAlarmToneUriString);

            PushSettingsViewItem silentAlarmSoundsViewItem = getPushSettingsViewItem(
                    getString(R.string.push_settings_silent_alarm_sounds),
                    silentAlarmToneDesc,
                    2,
                    notificationManager);
            mPushSettingsItems.add(silentAlarmSoundsViewItem);
        }

        PushNotificationManager pushNotificationManager = PushNotificationManagerImpl.INSTANCE;
        // The non-alarm row depends on a separate check, so the list can end up with zero, one,
        // two or three rows.
        if (pushNotificationManager.canChangeDeviceNotificationSettings()) {
            String nonAlarmToneUriString = adapter.getNonAlarmSoundUri();
            PushRingtoneCategoryEnum nonAlarmOption = adapter.getNonAlarmSoundOption();
            String nonAlarmToneDesc = getRingtoneManager().getRingtoneDescription(nonAlarmOption, nonAlarmToneUriString);

            PushSettingsViewItem nonAlarmViewItem = getPushSettingsViewItem(
                    getString(R.string.push_settings_non_alarm_sounds),
                    nonAlarmToneDesc,
                    0,
                    notificationManager);
            mPushSettingsItems.add(nonAlarmViewItem);
        }

        // Every row gets a divider after it, including the last one.
        for (PushSettingsViewItem view : mPushSettingsItems) {
            mPushSettingsOptionsLayout.addView(view.getRow());
            mPushSettingsOptionsLayout.addView(createDivider());
        }
    }

    private void requestPermissionAndCreateRingtoneDialog(int ringtoneType) {
        // If the permission is already held, the dialog opens at once; otherwise the type is
        // remembered and the dialog opens from onResume after the permission result.
        if (hasSystemPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            createRingtoneDialog(ringtoneType);
        } else {
            mSelectedPushSoundType = ringtoneType;
            // onRequestPermissionsResult does not check request code 65; it looks only at the
            // permission names.
            requestPermission(65, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void createRingtoneDialog(int ringtoneType) {
        SessionInfoAdapter sessionInfo = getAlarmApplication().getSessionInfoAdapter();
        // Each case reads the stored category and URI for its type and passes num (4 for alarm, 3
        // otherwise), which showDialog adds to the ringtone position; any other type shows no
        // dialog.
        switch (ringtoneType){
            case 1:
                PushRingtoneCategoryEnum alarmSoundOption = sessionInfo.getAlarmSoundOption();
                String alarmSoundUri = sessionInfo.getAlarmSoundUri();

                showDialog(alarmSoundOption, R.string.push_settings_alarm_sounds, 1, alarmSoundUri, 4);
                break;
            case 2:
                PushRingtoneCategoryEnum silentAlarmSoundOption = sessionInfo.getSilentAlarmSoundOption();
                String silentAlarmSoundUri = sessionInfo.getSilentAlarmSoundUri();

                showDialog(silentAlarmSoundOption, R.string.push_settings_silent_alarm_sounds, 2, silentAlarmSoundUri, 3);
                break;

            case 0:
                PushRingtoneCategoryEnum nonAlarmSoundOption = sessionInfo.getNonAlarmSoundOption();
                String nonAlarmSoundUri = sessionInfo.getNonAlarmSoundUri();

                showDialog(nonAlarmSoundOption, R.string.push_settings_non_alarm_sounds, 0, nonAlarmSoundUri, 3);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("SELECTED_PUSH_SOUND_TYPE", mSelectedPushSoundType);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog opens here, after the permission result, and the flag is cleared so later
        // resumes don't open it again.
        if (permissionResultReturned) {
            createRingtoneDialog(mSelectedPushSoundType);
            permissionResultReturned = false;
        }
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean handleBackArrow() {
        // Closes this fragment, and returning true reports the back arrow as handled.
        finishFragment();
        return true;
    }

    /**
     * One settings row, made of a label and a text view showing the current setting;
     * setCurrentSetting rewrites that text after a change.
     */
    private class PushSettingsViewItem {
        private TextView mmRowName;
        private View mmRow;

        public PushSettingsViewItem(String name, String currentSetting, View.OnClickListener ocl) {
            // Inflated with the options layout as parent but not attached; setStatusItemList adds
            // it later.
            mmRow = LayoutInflater.from(getAlarmActivity()).inflate(com.lorvirio.alarmmobile.android.R.layout.push_settings_item, mPushSettingsOptionsLayout, false);
            TextView textView = mmRow.findViewById(com.lorvirio.alarmmobile.android.R.id.row_text);
            mmRowName = mmRow.findViewById(com.lorvirio.alarmmobile.android.R.id.row_current_setting);
            textView.setText(name);
            mmRowName.setText(currentSetting);

            ViewAccessibilityExtensionsKt.setTalkBackActionDescription(mmRow,
                    getString(com.lorvirio.alarmmobile.android.R.string.notification_accessibility_sounds_item_action_description));

            // A null listener leaves the row without a click handler.
            if(ocl != null){
                mmRow.setOnClickListener(ocl);
            }
        }

        public void setCurrentSetting(String currentSetting) {
            mmRowName.setText(currentSetting);
        }

        public View getRow() {
            return mmRow;
        }
    }

    @Override
    public boolean showHistory() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With notification channels, rows open system settings instead of the dialog, so
        // permission results are ignored there.
        if (!NotificationUtils.versionRequiresNotificationChannels()) {
            // The flag is set whenever the request included read-storage; grantResults is not read
            // here.
            if (didRequestReadExternalStoragePermission(permissions)) {
                permissionResultReturned = true;
            }
        }
    }

    private boolean didRequestReadExternalStoragePermission(String[] permissions) {
        for (String permission: permissions) {
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return true;
            }
        }
        return false;
    }

    private void showDialog(PushRingtoneCategoryEnum soundAlertType, int TitleStringResource, int dialogType, String intialurl, int num) {
        int indexSelected;

        // Maps the stored category to the dialog's preselected row: vibrate 1, silent 2, siren 3,
        // and for a ringtone its manager position plus num. For example, alarm (num 4) with a
        // ringtone at position 2 preselects row 6, and a position of -1 gives num - 1.
        switch (soundAlertType) {
            case TYPE_VIBRATE:
                indexSelected = 1;
                break;
            case TYPE_SILENT:
                indexSelected = 2;
                break;
            case TYPE_SIREN:
                indexSelected = 3;
                break;
            case TYPE_RINGTONE:
                if (intialurl != null) {
                    Uri ringtoneUri = Uri.parse(intialurl);
                    indexSelected = getRingtoneManager().getRingtonePosition(ringtoneUri) + num;
                } else {
                    // With no stored URI this works out to 0, so the first row is preselected.
                    indexSelected = -num + num;
                }
                break;
            default:
                indexSelected = 0;
                break;
        }

        // onDialogFinished fetches the same per-type list again, so the dialog row index maps
        // straight back to a PushRingtone.
        PushRingtone[] builtInRingtones = getRingtoneManager().getListOfRingtonesByType(dialogType);
        AlarmDialogFragmentNew alarmDialogFragmentNew = createSoundOptionDialog(TitleStringResource, builtInRingtones, indexSelected, dialogType);
        showFragmentDialog(alarmDialogFragmentNew);
    }

    private void updateStatusItemList() {
        SessionInfoAdapter sessionInfo = getAlarmApplication().getSessionInfoAdapter();

        // Repeats the permission check used when building the rows, to know which index holds
        // which category.
        if (hasSufficientPermissions(new SendSecurityEventsWritePermissionChecker())) {
            mPushSettingsItems.get(0).setCurrentSetting(getRingtoneManager().getRingtoneDescription(sessionInfo.getAlarmSoundOption(), sessionInfo.getAlarmSoundUri()));
            mPushSettingsItems.get(1).setCurrentSetting(getRingtoneManager().getRingtoneDescription(sessionInfo.getSilentAlarmSoundOption(), sessionInfo.getSilentAlarmSoundUri()));
            // Index 2 exists only if the non-alarm row was also added.
            if (mPushSettingsItems.size() > 2) {
                mPushSettingsItems.get(2).setCurrentSetting(getRingtoneManager().getRingtoneDescription(sessionInfo.getNonAlarmSoundOption(), sessionInfo.getNonAlarmSoundUri()));
            }
        } else {
            // Without the write permission, the non-alarm row can only be at index 0.
            mPushSettingsItems.get(0).setCurrentSetting(getRingtoneManager().getRingtoneDescription(sessionInfo.getNonAlarmSoundOption(), sessionInfo.getNonAlarmSoundUri()));
        }
    }

    private AlarmDialogFragmentNew createSoundOptionDialog(int titleString, PushRingtone[] builtInRingtones, int indexSelected, int soundOptionTypeSelect) {
        // Dialog labels come from getName in list order, which keeps each position aligned with
        // builtInRingtones.
        int numberOfRingtones = builtInRingtones.length;
        String[] ringtoneNames = new String[numberOfRingtones];
        for (int i = 0; i < numberOfRingtones; i++) {
            ringtoneNames[i] = builtInRingtones[i].getName();
        }

        Bundle extrasBundle = new Bundle();
        // The type travels in the dialog's extra args and comes back as extra_args in
        // onDialogFinished.
        extrasBundle.putInt("sound_type", soundOptionTypeSelect);

        // Request code 1 here is the code onDialogFinished checks for.
        AlarmDialogFragmentNew dialog = new AlarmDialogFragmentNew.Builder(this, 1)
                .title(titleString)
                .singleChoiceItems(ringtoneNames)
                .setSelectedSingleChoiceItem(indexSelected)
                .positiveButton(com.lorvirio.alarmmobile.android.R.string.okay)
                .negativeButton(com.lorvirio.alarmmobile.android.R.string.cancel)
                .extraArgs(extrasBundle)
                .build();

        return dialog;
    }

    private void updateSoundOption(int soundType, PushRingtone ringtone) {
        String causer;
        // Saves the choice under the matching category; an unknown type saves nothing but is still
        // reported as Alarm.
        switch (soundType) {
            case 1:
                getRingtoneManager().setAlarmRingtoneSettings(ringtone);
                causer = "Alarm";
                break;

            case 2:
                getRingtoneManager().setSilentAlarmRingtoneSettings(ringtone);
                causer = "Silent";
                break;

            case 0:
                getRingtoneManager().setNonAlarmRingtoneSettings(ringtone);
                causer = "Non-Alarm";
                break;

            default:
                causer = "Alarm";
                break;
        }

        // Previews the new sound: siren and ringtone play, vibrate buzzes for 500 ms, and other
        // categories do nothing.
        switch(ringtone.getType()){
            case TYPE_SIREN:
            case TYPE_RINGTONE:
                Uri toneUri;
                // A null URI falls back to the device's default notification sound.
                if(ringtone.getUri() == null){
                    toneUri = RingtoneManager.getActualDefaultRingtoneUri(getAlarmActivity().getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    toneUri = ringtone.getUri();
                }
                final Ringtone alarmTone = RingtoneManager.getRingtone(getAlarmActivity().getApplicationContext(), toneUri);
                boolean isSiren = ringtone.getType() == PushRingtoneCategoryEnum.TYPE_SIREN;
                // A ringtone plays only if it resolves and the manager lists its URI (position not
                // -1); sirens skip the list check. In every other case the URI is logged as an
                // error.
                if(alarmTone != null && (isSiren || (getRingtoneManager().getRingtonePosition(toneUri) != -1))){
                    alarmTone.play();
                }
                else{
                    BaseLogger.e("Attempted to play invalid ringtone from uri: " + toneUri);
                }
                break;

            case TYPE_VIBRATE:
                Vibrator v = (Vibrator) getAlarmActivity().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                break;
        }

        // The analytics event carries the category label chosen above.
        HashMap<String, String> additionalParams = new HashMap<>();
        additionalParams.put("Alarm Event Type", causer);
        ADCAnalyticsUtilsActions.feature("Ringtone", "Ringtone Settings", "Set Custom Ringtone", additionalParams);
        // Row text is re-read from session info after the setter call, and updateRingtoneSettings
        // runs last.
        updateStatusItemList();
        getRingtoneManager().updateRingtoneSettings();
    }

    /**
     * Fetched from the holder singleton on every call rather than kept in a field.
     */
    private AlarmRingtoneManager getRingtoneManager() {
        return AlarmRingToneManagerHolder.INSTANCE.getAlarmRingtoneManager();
    }

    /**
     * TargetApi covers the O-level channel calls, which run only inside the version check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private PushSettingsViewItem getPushSettingsViewItem(String settingItemName, String currentSetting, int ringtoneType, NotificationManager notificationManager) {
        View.OnClickListener onClickListener;

        // With notification channels, the sound is set per channel in system settings: the channel
        // for this type is created if needed, a click opens its settings screen, and the row shows
        // no current-setting text.
        if (NotificationUtils.versionRequiresNotificationChannels()) {
            NotificationChannelHelper.createNotificationChannelIfNeeded(ringtoneType, getContext(), notificationManager);

            String channelId = NotificationChannelHelper.getNotificationChannelId(ringtoneType, getContext());
            Intent notificationChannelSettingsIntent = NotificationChannelHelper.getNotificationChannelSettingsIntent(
                    getAlarmApplication().getContext().getPackageName(), channelId);

            onClickListener = view -> startActivity(notificationChannelSettingsIntent);

            currentSetting = "";
        } else {
            onClickListener = view -> requestPermissionAndCreateRingtoneDialog(ringtoneType);
        }

        return new PushSettingsViewItem(settingItemName, currentSetting, onClickListener);
    }

}
