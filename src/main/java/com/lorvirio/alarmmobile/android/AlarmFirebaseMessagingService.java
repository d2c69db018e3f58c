package com.lorvirio.alarmmobile.android;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvirio.alarmmobile.android.feature.auth.login.LoginActivity;
import com.lorvirio.alarmmobile.android.util.PushNotificationManagerImpl;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.notification.R;
import com.lorvirio.alarmmobile.notification.util.NotificationChannelHelper;
import com.lorvirio.alarmmobile.notification.util.NotificationUtils;
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Receives the service's pushes (Firebase Cloud Messaging). A new device token goes to the service
 * (UberUpdatePushDeviceToken). A push shows a notification in its sound type's channel; tapping it
 * opens the app for its customer (and the screen it names), and each of its action buttons hands
 * its command to ActionableNotificationService.
 * <p>
 * The push's data: "title", "message", "customerId", "soundType", "activityToLaunch", "payload"
 * (the raw push, which a post action reports back) and "actions", a JSON array of buttons, each
 * with "label", "commandType" (ActionableNotificationService's command), "commandValue",
 * "deviceId", "eventSubtypeId" and "actionId".
 */
public class AlarmFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void onNewToken(@NonNull String token)
    {
        BaseLogger.i("New push token");
        PushNotificationManagerImpl.INSTANCE.onFirebaseTokenRefresh();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage)
    {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("message");
        if (StringUtils.isNullOrEmpty(title) && StringUtils.isNullOrEmpty(body))
        {
            BaseLogger.w("Push without title or message, not shown");
            return;
        }

        int customerId = toInt(data.get("customerId"), -1);
        int soundType = toInt(data.get("soundType"), 0);
        int uniqueId = NotificationUtils.getUniqueId();

        Context context = getApplicationContext();
        Intent openIntent = new Intent(context, LoginActivity.class);
        openIntent.setAction("ALARM_PUSH_NOTIFICATION");
        openIntent.putExtra("CUSTOMER_ID", customerId);
        openIntent.putExtra("ACTIVITY_TO_LAUNCH", toInt(data.get("activityToLaunch"), -1));
        PendingIntent openPendingIntent = SafePendingIntent.getActivity(context, uniqueId, openIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (NotificationUtils.versionRequiresNotificationChannels())
        {
            NotificationChannelHelper.createNotificationChannelIfNeeded(soundType, context, notificationManager);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.getNotificationChannelId(soundType, context))
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(openPendingIntent)
                .setAutoCancel(true);

        addActionButtons(context, builder, data, customerId, soundType, uniqueId);

        notificationManager.notify(uniqueId, builder.build());
    }

    /**
     * One button per entry of the push's "actions"; a malformed list shows the notification
     * without buttons.
     */
    private void addActionButtons(Context context, NotificationCompat.Builder builder, Map<String, String> data,
                                  int customerId, int soundType, int uniqueId)
    {
        String actions = data.get("actions");
        if (StringUtils.isNullOrEmpty(actions))
        {
            return;
        }
        try
        {
            JSONArray buttons = new JSONArray(actions);
            for (int i = 0; i < buttons.length(); i++)
            {
                JSONObject button = buttons.getJSONObject(i);
                Intent commandIntent = new Intent(context, ActionableNotificationService.class);
                commandIntent.putExtra("CUSTOMER_ID", customerId);
                commandIntent.putExtra("EXTRA_SOUND_TYPE", soundType);
                commandIntent.putExtra("ACTION_ID", button.optInt("actionId"));
                commandIntent.putExtra("EXTRA_JSON_PAYLOAD", data.get("payload"));
                commandIntent.putExtra("EXTRA_COMMAND_TYPE", button.optInt("commandType"));
                commandIntent.putExtra("EXTRA_COMMAND_VALUE", button.optInt("commandValue"));
                commandIntent.putExtra("EXTRA_DEVICE_ID", button.optInt("deviceId"));
                commandIntent.putExtra("EXTRA_EVENT_SUBTYPE_ID", button.optInt("eventSubtypeId"));
                commandIntent.putExtra("EXTRA_UNIQUE_ID", uniqueId);
                // Each button needs its own request code, or the buttons would share one intent.
                PendingIntent commandPendingIntent = SafePendingIntent.getService(context, uniqueId * 8 + i + 1, commandIntent);
                builder.addAction(0, button.optString("label"), commandPendingIntent);
            }
        }
        catch (JSONException e)
        {
            BaseLogger.e(e, "Push actions could not be read");
        }
    }

    private static int toInt(String value, int defaultValue)
    {
        try
        {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
