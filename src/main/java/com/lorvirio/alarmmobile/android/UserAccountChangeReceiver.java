/*
 * Turns account events into app-widget refreshes. onReceive maps the setup-finished and logged-in
 * actions to update type 2 and the logged-out action to 0, and ignores any other action.
 * sendUserAccountChangedBroadcast then sends an update broadcast to WidgetProvider that carries
 * that type and the widget IDs stored by WidgetPreferencesAdapter.
 */
package com.lorvirio.alarmmobile.android;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvirio.alarmmobile.android.database.WidgetPreferencesAdapter;

public class UserAccountChangeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String intentAction = intent.getAction();

        // A null action would throw NullPointerException from this string switch.
        switch (intentAction)
        {
            case "com.lorvirio.alarmmobile.android.USER_SETUP_FINISHED":
            case "com.lorvirio.alarmmobile.android.LOGGED_IN":
                sendUserAccountChangedBroadcast(context, 2);
                break;
            case "com.lorvirio.alarmmobile.android.LOGGED_OUT":
                sendUserAccountChangedBroadcast(context, 0);
                break;
        }
    }

    private void sendUserAccountChangedBroadcast(Context context, int widgetUpdateType)
    {
        // Naming WidgetProvider.class makes the broadcast explicit, so only that receiver gets it.
        Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, WidgetProvider.class);
        updateIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        updateIntent.putExtra("WIDGET_UPDATE_TYPE", widgetUpdateType);
        // A new adapter reads the IDs from storage on every event, so the list reflects the
        // widgets stored at that moment.
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getWidgetIds(context));
        context.sendBroadcast(updateIntent);
    }

    private int[] getWidgetIds(Context context)
    {
        WidgetPreferencesAdapter widgetPreferencesAdapter = new WidgetPreferencesAdapter(context);
        return widgetPreferencesAdapter.getWidgetIds();
    }
}
