/*
 * Keeps the stored scene-widget records in step with widget, account and scene events, going
 * through a WidgetPreferencesAdapter built from the given Context. Most mutating methods follow
 * one pattern: read the whole widget map, change matching SceneWidget entries in memory, then
 * write the whole map back with updateWidgets. refreshWidgets only reads, passing each known
 * widget's record and the account-setup-in-progress flag to WidgetUtils for redrawing. States move
 * among ACTIVE, LOGGED_OUT_OF_ACCOUNT and SCENE_DELETED, and logout and restore never change a
 * SCENE_DELETED entry.
 */
package com.lorvirio.alarmmobile.android.manager;

import android.content.Context;

import com.lorvirio.alarmmobile.android.businessobject.SceneWidget;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetLayoutEnum;
import com.lorvirio.alarmmobile.android.businessobject.SceneWidgetStateEnum;
import com.lorvirio.alarmmobile.android.database.AccountSetupPreferencesAdapter;
import com.lorvirio.alarmmobile.android.database.WidgetPreferencesAdapter;
import com.lorvirio.alarmmobile.android.util.WidgetUtils;

import java.util.Map;
import java.util.Set;

public class WidgetManager {
    private Context mContext;
    private WidgetPreferencesAdapter mWidgetPreferencesAdapter;
    private AccountSetupPreferencesAdapter mAccountSetupPreferencesAdapter;

//    CONSTRUCTOR

    public WidgetManager(Context context) {
        mContext = context;
        mWidgetPreferencesAdapter = new WidgetPreferencesAdapter(mContext);
        mAccountSetupPreferencesAdapter = new AccountSetupPreferencesAdapter(mContext);
    }

//    NEW WIDGET ADDED

    public void addWidget(int widgetId, int customerId, long sceneId, int sceneImageId,
                          String sceneName, String sceneImage, String sceneImageColor, String sceneImageDarkModeColor, String accountName) {
        // Every new widget starts ACTIVE with the one-by-one layout. The adapter takes the
        // arguments in a different order than this method receives them (account name second,
        // image color before scene name), so keep that order when editing.
        mWidgetPreferencesAdapter.addWidgetIdToSharedPreferences(widgetId, customerId, accountName,
                sceneId, sceneImageId, sceneImageColor, sceneName, sceneImage, sceneImageDarkModeColor, SceneWidgetStateEnum.ACTIVE, SceneWidgetLayoutEnum.ONE_BY_ONE);
    }

//    WIDGET REQUESTED TO REFRESH: UPDATES THE UI OF EVERY STORED WIDGET AMONG THE GIVEN IDS

    public void refreshWidgets(int[] appWidgetIds) {
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        // Read once before the loop so every widget in this pass is drawn with the same flag.
        Boolean accountSetupInProgress = mAccountSetupPreferencesAdapter.getAccountSetupInProgress();
        for (int widgetId : appWidgetIds) {
            // Ids without a stored record are skipped, so refreshing only unknown widgets does
            // nothing.
            if (widgetMap.get(widgetId) != null) {
                WidgetUtils.updateWidgetUi(mContext, widgetMap.get(widgetId), accountSetupInProgress);
            }
        }
    }

//    USER LOGGED OUT: ALL WIDGETS WHOSE SCENE IS NOT DELETED ARE MARKED AS LOGGED OUT

    public void userLoggedOut() {
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        // Changes are made on the map's SceneWidget objects in place; nothing is persisted until
        // updateWidgets runs after the loop.
        for (Integer widgetId : widgetMap.keySet()) {
            if (widgetMap.get(widgetId).getState() != SceneWidgetStateEnum.SCENE_DELETED) {
                widgetMap.get(widgetId).setState(SceneWidgetStateEnum.LOGGED_OUT_OF_ACCOUNT);
            }
        }
        mWidgetPreferencesAdapter.updateWidgets(widgetMap);
    }

//    SCENE DELETED

    public void sceneDeleted(long sceneId, int customerId) {
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        for (Integer widgetId : widgetMap.keySet()) {
            SceneWidget sceneWidget = widgetMap.get(widgetId);
            // Both ids must match, and the break stops at the first hit, so if several widgets
            // show the same scene only the first one reached in map order becomes SCENE_DELETED.
            if (sceneWidget.getSceneId() == sceneId && sceneWidget.getCustomerId() == customerId) {
                sceneWidget.setState(SceneWidgetStateEnum.SCENE_DELETED);
                break;
            }
        }
        mWidgetPreferencesAdapter.updateWidgets(widgetMap);
    }

//    DELETE WIDGET

    public void deleteWidgets(int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {
            mWidgetPreferencesAdapter.removeWidgetIdFromSharedPreferences(appWidgetIds[i]);
        }
    }

//    RESTORE WIDGET/S: WIDGETS OF LINKED CUSTOMERS BECOME ACTIVE, THE OTHERS LOGGED OUT

    public void restoreWidgets(Set<Integer> linkedCustomerIds){
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        for (Integer widgetId : widgetMap.keySet()) {
            SceneWidget sceneWidget = widgetMap.get(widgetId);
            // Example: with linked ids {7}, an ACTIVE widget of customer 9 becomes
            // LOGGED_OUT_OF_ACCOUNT, a logged-out widget of customer 7 becomes ACTIVE, and
            // SCENE_DELETED entries keep their state.
            if (sceneWidget.getState() != SceneWidgetStateEnum.SCENE_DELETED) {
                if (linkedCustomerIds.contains(sceneWidget.getCustomerId())) {
                    sceneWidget.setState(SceneWidgetStateEnum.ACTIVE);
                } else {
                    sceneWidget.setState(SceneWidgetStateEnum.LOGGED_OUT_OF_ACCOUNT);
                }
            }
        }
        mWidgetPreferencesAdapter.updateWidgets(widgetMap);
    }

//    UPDATE SCENE DETAILS IN PREFS

    public void updateScene(int customerId, long sceneId, String sceneName, String sceneImage, String sceneImageColor, String sceneImageDarkModeColor) {
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        for (Integer widgetId : widgetMap.keySet()) {
            SceneWidget sceneWidget = widgetMap.get(widgetId);
            // Only name, image and both colors are replaced; ids, state and layout stay as stored,
            // and the break limits the change to the first matching widget.
            if (sceneWidget.getCustomerId() == customerId && sceneWidget.getSceneId() == sceneId) {
                sceneWidget.setSceneName(sceneName);
                sceneWidget.setImage(sceneImage);
                sceneWidget.setImageColor(sceneImageColor);
                sceneWidget.setImageDarkModeColor(sceneImageDarkModeColor);
                break;
            }
        }
        mWidgetPreferencesAdapter.updateWidgets(widgetMap);
    }

    /**
     * Finds the record by comparing its own widget id to appWidgetId rather than looking up the
     * map key, then saves the whole map even if no record matched.
     */
    public void widgetResized(int appWidgetId, int width) {
        SceneWidgetLayoutEnum layout = getWidgetLayout(width);
        Map<Integer, SceneWidget> widgetMap = mWidgetPreferencesAdapter.getWidgetMap();
        for (Integer widgetId : widgetMap.keySet()) {
            SceneWidget sceneWidget = widgetMap.get(widgetId);
            if (sceneWidget.getWidgetId() == appWidgetId) {
                sceneWidget.setLayout(layout);
                break;
            }
        }
        mWidgetPreferencesAdapter.updateWidgets(widgetMap);
    }

    private SceneWidgetLayoutEnum getWidgetLayout(int width) {
        // Widths 0 through 112 inclusive give ONE_BY_ONE; anything else, negatives included, gives
        // TWO_BY_ONE. For example 112 gives ONE_BY_ONE and 113 gives TWO_BY_ONE.
        if (width >= 0 && width <= 112) {
            return SceneWidgetLayoutEnum.ONE_BY_ONE;
        } else {
            return SceneWidgetLayoutEnum.TWO_BY_ONE;
        }
    }
}
