package com.lorvirio.alarmmobile.android;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.util.intent.SafePendingIntent;

/**
 * Receives the taps on a scene widget (run its scene, or cancel the run in progress) and hands
 * each to {@link WidgetRequestJobIntentService}.
 */
public class WidgetRequestServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WidgetRequestJobIntentService.enqueueWork(context, intent);
    }

    /**
     * What tapping the widget does while it is idle: run its scene.
     */
    public static PendingIntent getExecuteWidgetPendingIntent(Context context, SceneWidget widget) {
        Intent intent = new Intent(context, WidgetRequestServiceReceiver.class);
        WidgetRequestJobIntentService.fillExecuteWidgetIntent(intent, widget);
        return SafePendingIntent.getBroadcast(context, widget.getWidgetId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * What tapping the widget does while its scene runs: cancel the run.
     */
    public static PendingIntent getCancelWidgetPendingIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, WidgetRequestServiceReceiver.class);
        WidgetRequestJobIntentService.fillCancelWidgetIntent(intent, appWidgetId);
        return SafePendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
