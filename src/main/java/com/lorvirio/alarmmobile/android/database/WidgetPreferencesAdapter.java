/*
 * Persists the home-screen scene widgets as a single JSON object under one key of a private
 * preferences file. getWidgetMap decodes that JSON into a map from widget id to widget. Every
 * change follows the same cycle: load the whole map, put or remove one entry, then re-encode the
 * whole map and write it back with updateWidgets. getWidgetIds is derived from the same decoded
 * map, so the ids it returns are the keys last written.
 */
package com.lorvirio.alarmmobile.android.database;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetLayoutEnum;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetStateEnum;
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter;
import com.lorvirio.alarmmobile.util.GsonWrapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the scene widgets of the home screen, by widget id, as JSON in the preferences.
 */
public class WidgetPreferencesAdapter extends BasePreferencesAdapter {

    private static final String PREFERENCES_NAME = "WIDGET_PREFERENCES";
    private static final String WIDGET_MAP_KEY = "WIDGET_MAP";
    /**
     * The type token keeps the generic key and value types, so Gson turns the JSON object's keys
     * back into Integer ids and its values into SceneWidget objects.
     */
    private static final Type WIDGET_MAP_TYPE = new TypeToken<HashMap<Integer, SceneWidget>>() { }.getType();

    public WidgetPreferencesAdapter(Context context) {
        super(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Every stored widget by its id; empty when none is stored.
     */
    public Map<Integer, SceneWidget> getWidgetMap() {
        // A null default separates an absent key from stored data; with nothing stored, the caller
        // gets a new, empty, mutable map.
        String json = getString(WIDGET_MAP_KEY, null);
        if (json == null) {
            return new HashMap<>();
        }
        Map<Integer, SceneWidget> widgetMap = GsonWrapper.getGson().fromJson(json, WIDGET_MAP_TYPE);
        // Gson may yield null instead of a map, so the result falls back to an empty map and
        // callers can always put into it.
        return widgetMap != null ? widgetMap : new HashMap<>();
    }

    /**
     * Replaces the stored widgets with these.
     */
    public void updateWidgets(Map<Integer, SceneWidget> widgetMap) {
        putString(WIDGET_MAP_KEY, GsonWrapper.getGson().toJson(widgetMap, WIDGET_MAP_TYPE));
    }

    /**
     * Returns the stored ids in the map's key order, which is not sorted: for keys 7 and 3 the
     * array may come out in either order. An empty store gives a zero-length array.
     */
    public int[] getWidgetIds() {
        Map<Integer, SceneWidget> widgetMap = getWidgetMap();
        int[] widgetIds = new int[widgetMap.size()];
        int index = 0;
        for (Integer widgetId : widgetMap.keySet()) {
            widgetIds[index++] = widgetId;
        }
        return widgetIds;
    }

    public void addWidgetIdToSharedPreferences(int widgetId, int customerId, String accountName, long sceneId, int sceneImageId,
                                               String sceneImageColor, String sceneName, String sceneImage, String sceneImageDarkModeColor,
                                               SceneWidgetStateEnum state, SceneWidgetLayoutEnum layout) {
        Map<Integer, SceneWidget> widgetMap = getWidgetMap();
        // An id that is already stored is overwritten, so adding the same widget id twice keeps
        // only the newer widget.
        widgetMap.put(widgetId, new SceneWidget(widgetId, customerId, accountName, sceneId, sceneImageId, sceneImageColor,
                sceneName, sceneImage, sceneImageDarkModeColor, state, layout, 0));
        updateWidgets(widgetMap);
    }

    public void removeWidgetIdFromSharedPreferences(int widgetId) {
        Map<Integer, SceneWidget> widgetMap = getWidgetMap();
        // Removing an id that is not stored leaves the map unchanged, but the map is still written
        // back.
        widgetMap.remove(widgetId);
        updateWidgets(widgetMap);
    }
}
