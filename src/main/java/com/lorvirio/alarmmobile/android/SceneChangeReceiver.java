/*
 * Each broadcast is checked against every stored scene widget: widgets whose customer and scene
 * ids both match are edited as the action says, and the whole widget map is then written back in
 * one call.
 */
package com.lorvirio.alarmmobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetStateEnum;
import com.lorvirio.alarmmobile.android.database.WidgetPreferencesAdapter;

import java.util.Map;

/**
 * Keeps the home-screen scene widgets in step with the scenes: a changed scene
 * ("com.lorvirio.alarmmobile.android.SCENE_CHANGED") gives its widgets the new name, icon and
 * colors; a deleted one ("com.lorvirio.alarmmobile.android.SCENE_DELETED") marks them deleted.
 * The scene is named by "SCENE_ID" and "CUSTOMER_ID".
 */
public class SceneChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null String throws NullPointerException, so a broadcast without an action
        // is dropped here.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // The -1 defaults mean a broadcast missing an id only matches widgets stored with that
        // same -1 id.
        long sceneId = intent.getLongExtra("SCENE_ID", -1L);
        int customerId = intent.getIntExtra("CUSTOMER_ID", -1);

        WidgetPreferencesAdapter widgetPreferencesAdapter = new WidgetPreferencesAdapter(context);
        Map<Integer, SceneWidget> widgetMap = widgetPreferencesAdapter.getWidgetMap();
        for (SceneWidget sceneWidget : widgetMap.values()) {
            // Both ids must match: scene 12 of customer 5 leaves a widget for scene 12 of customer
            // 7 untouched.
            if (sceneWidget.getCustomerId() != customerId || sceneWidget.getSceneId() != sceneId) {
                continue;
            }
            switch (intent.getAction()) {
                case "com.lorvirio.alarmmobile.android.SCENE_CHANGED":
                    // A missing extra gives null, which is passed on to the widget as it is.
                    sceneWidget.setSceneName(intent.getStringExtra("SCENE_NAME"));
                    sceneWidget.setImage(intent.getStringExtra("SCENE_IMAGE"));
                    sceneWidget.setImageColor(intent.getStringExtra("SCENE_IMAGE_COLOR"));
                    sceneWidget.setImageDarkModeColor(intent.getStringExtra("SCENE_IMAGE_DARK_MODE_COLOR"));
                    break;
                case "com.lorvirio.alarmmobile.android.SCENE_DELETED":
                    sceneWidget.setState(SceneWidgetStateEnum.SCENE_DELETED);
                    break;
                default:
                    break;
            }
        }
        // The map is saved even when no widget matched or the action was unknown.
        widgetPreferencesAdapter.updateWidgets(widgetMap);
    }
}
