/*
 * A new WidgetManager is built for each callback, and the callback passes its widget ids to it:
 * updates redraw them, a resize records the new minimum width and redraws that one widget, and
 * deletion drops the ids.
 */
package com.lorvirio.alarmmobile.android;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvirio.alarmmobile.android.manager.WidgetManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;

/**
 * The home-screen scene widgets: draws them on each update, marks them logged out or active again
 * when the user logs out or in ("WIDGET_UPDATE_TYPE" 0 or 2, from UserAccountChangeReceiver),
 * follows their resizing and forgets the removed ones.
 */
public class WidgetProvider extends AppWidgetProvider {

    private static final int UPDATE_TYPE_LOGGED_OUT = 0;
    private static final int UPDATE_TYPE_LOGGED_IN = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Login state is changed before super.onReceive, so any onUpdate that super dispatches for
        // the same intent redraws with the new state.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            WidgetManager widgetManager = new WidgetManager(context);
            // A system update carries no "WIDGET_UPDATE_TYPE", so its -1 default matches neither
            // case and the intent only goes on to super.
            switch (intent.getIntExtra("WIDGET_UPDATE_TYPE", -1)) {
                case UPDATE_TYPE_LOGGED_OUT:
                    widgetManager.userLoggedOut();
                    break;
                case UPDATE_TYPE_LOGGED_IN:
                    // Widgets are restored for every customer id of the current session.
                    widgetManager.restoreWidgets(new MultiSystemAccessManager().getAllCustomerIdsForCurrentSession());
                    break;
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        new WidgetManager(context).refreshWidgets(appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        WidgetManager widgetManager = new WidgetManager(context);
        // The new width is stored before the refresh on the next line, which redraws only this
        // widget.
        widgetManager.widgetResized(appWidgetId, newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH));
        widgetManager.refreshWidgets(new int[]{appWidgetId});
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        new WidgetManager(context).deleteWidgets(appWidgetIds);
    }
}
