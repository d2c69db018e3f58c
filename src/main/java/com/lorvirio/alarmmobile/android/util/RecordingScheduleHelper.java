/*
 * Builds one row per recording schedule inside the recording_schedules_layout container and
 * connects each row to the server. getRecordingScheduleView inflates rows in list order through
 * addViewToLayout. addViewToLayout fills each row's labels and visibility from its
 * RecordingsListItem and forwards configure taps to the caller's ConfigureButtonClickListener. It
 * also turns each switch toggle into an EnableDisableRecordingScheduleRequest queued on a new
 * RequestProcessor. The bundle from createEnableDisableRecordingSchedulesBundle carries the
 * toggled state to that request's listener.
 */
package com.lorvirio.alarmmobile.android.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener;
import com.lorvirio.alarmmobile.android.webservice.request.EnableDisableRecordingScheduleRequest;
import com.lorvirio.alarmmobile.android.webservice.response.RecordingsListItem;

import java.util.List;

public class RecordingScheduleHelper {

    /**
     * Receives the item's web view enum id when its configure button is tapped; the button is
     * shown only when that id differs from WebViewItemEnum.NOT_SET.
     */
    public interface ConfigureButtonClickListener {
        void onConfigureButtonClick(int webViewItemEnumId);
    }

    public static void getRecordingScheduleView(Context context, ViewGroup layout, List<RecordingsListItem> items,
                                                final ConfigureButtonClickListener webViewLauncher) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows are appended to whatever this container already holds, so a second call with the
        // same items adds a second set of rows.
        final LinearLayout recordingSchedulesLayout = (LinearLayout) layout.findViewById(R.id.recording_schedules_layout);

        for (final RecordingsListItem item : items) {
            addViewToLayout(recordingSchedulesLayout, item, inflater, webViewLauncher);
        }
    }

    private static void addViewToLayout(final LinearLayout recordingSchedulesLayout, final RecordingsListItem item,
                                        LayoutInflater inflater, final ConfigureButtonClickListener webViewLauncher) {
        // Passing the container supplies layout params, while attachToRoot false defers adding the
        // row until its listeners are set at the end of addViewToLayout.
        final View rowView = inflater.inflate(R.layout.recordings_list_item, recordingSchedulesLayout, false);

        final TextView recordingItemDescTop = (TextView) rowView.findViewById(R.id.recordings_list_item_desc);
        final TextView recordingItemDescBottom = (TextView) rowView.findViewById(R.id.recordings_list_item_schedule_desc);
        final AlarmButton configureButton = (AlarmButton) rowView.findViewById(R.id.recordings_list_item_configure_button);
        final TextView recordingsAtHome = (TextView) rowView.findViewById(R.id.recordings_list_item_at_home);
        final Switch recordingsSwitchToggle = (Switch) rowView.findViewById(R.id.recordings_list_item_toggle_switch);

        recordingItemDescTop.setText(item.getRecordingDescription());
        recordingItemDescBottom.setText(item.getScheduleDescription());
        configureButton.setVisibility(item.getWebViewItemEnumId() == WebViewItemEnum.NOT_SET.getValue() ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the at-home label's space, so rows with and without
        // exceptions keep the same layout.
        recordingsAtHome.setVisibility(item.isException() ? View.VISIBLE : View.INVISIBLE);
        // The checked state is set before the change listener is attached below, so filling the
        // row does not send a request.
        recordingsSwitchToggle.setChecked(item.isEnabled());

        configureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null launcher makes the configure button do nothing.
                if (webViewLauncher != null) {
                    webViewLauncher.onConfigureButtonClick(item.getWebViewItemEnumId());
                }
            }
        });

        recordingsSwitchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String macAddress = "";
                int cameraId = -1;

                // Only type 0 items with at least one camera send the first camera's MAC address
                // and channel; all other items send an empty MAC and channel -1.
                if (item.getType() == 0 && item.getCameraList().size() > 0) {
                    macAddress = item.getCameraList().get(0).getMacAddress();
                    cameraId = item.getCameraList().get(0).getChannel();
                }

                // The item is updated before the request is queued, so the model already matches
                // the switch while the request waits in the queue.
                item.setEnabled(isChecked);
                final EnableDisableRecordingScheduleRequest enableDisableRecordingScheduleRequest = new EnableDisableRecordingScheduleRequest(
                        AlarmMobile.getApplicationInstance().getSelectedCustomerId(),
                        item.getScheduleId(),
                        cameraId,
                        item.getType(),
                        isChecked,
                        macAddress);
                // The listener receives the new state under EXTRA_ENABLE, in the bundle built by
                // createEnableDisableRecordingSchedulesBundle.
                enableDisableRecordingScheduleRequest
                        .setListener(new BaseModelRequestListener<>(
                                enableDisableRecordingScheduleRequest,
                                AlarmMobile.getApplicationInstance(),
                                createEnableDisableRecordingSchedulesBundle(isChecked)));

                // Enable/disable the selected recording schedule
                new RequestProcessor().queueRequest(enableDisableRecordingScheduleRequest);
            }
        });
        recordingSchedulesLayout.addView(rowView);
    }

    private static Bundle createEnableDisableRecordingSchedulesBundle(boolean isChecked) {
        final Bundle requestParam = new Bundle();
        requestParam.putBoolean("EXTRA_ENABLE", isChecked);
        return requestParam;
    }
}
