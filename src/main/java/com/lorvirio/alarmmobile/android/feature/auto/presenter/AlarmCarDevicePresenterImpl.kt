/*
 * Drives the car screen's grid of scenes and garage doors from cached responses. On each template
 * request it rebuilds the scene list and the door presentables from the cache, subject to write
 * permissions. It then pushes a loading or icon state for each item to the screen. Clicks look
 * items up in those lists and send requests through a client that is created lazily with this
 * presenter as its listener, and any update that client reports only invalidates the screen.
 */
package com.lorvirio.alarmmobile.android.feature.auto.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.auto.client.AlarmCarDeviceClient
import com.lorvirio.alarmmobile.android.feature.auto.client.AlarmCarDeviceClientImpl
import com.lorvirio.alarmmobile.android.feature.auto.screen.AlarmCarDeviceScreen
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.GaragePresentable
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.android.feature.garage.permission.GarageDoorsWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.garage.util.GarageDoorItemResourcesCollection
import com.lorvirio.alarmmobile.android.feature.garage.webservice.response.GetGarageDoorsListResponse
import com.lorvirio.alarmmobile.android.permission.ExecuteActionsWritePermissionChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.android.webservice.response.GetActionSetsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AlarmCarDevicePresenterImpl internal constructor(
    override val screen: AlarmCarDeviceScreen,
    private val garageDoorResources: GarageDoorItemResourcesCollection,
    private val alarmApplication: AlarmApplication,
    private val multiSystemAccessManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    client: AlarmCarDeviceClient? = null
) : AlarmCarPresenter<AlarmCarDeviceScreen, AlarmCarDeviceClient> {

    /**
     * Read on every access, so each request targets whichever customer is selected at that moment.
     */
    private val customerId: Int
        get() = multiSystemAccessManager.getSelectedCustomerId()

    private var _client: AlarmCarDeviceClient? = client

    /**
     * An injected client is kept. Otherwise one is built on first read, with a new
     * RequestProcessor and this presenter as listener, and reused afterwards.
     */
    override val client: AlarmCarDeviceClient
        get() {
            var current = _client
            if (current == null) {
                current = AlarmCarDeviceClientImpl(
                    alarmApplication,
                    RequestProcessor(),
                    this
                )
                _client = current
            }
            return current
        }

    private var scenes = emptyList<ActionSet>()
    /**
     * Ids of scenes clicked in the last 3000 ms; they show as loading until their timer removes
     * them.
     */
    private val executingScenes = mutableSetOf<Long>()

    private var garageDoorPresentables = arrayListOf<GaragePresentable>()

    /**
     * The lists must be rebuilt before the status passes, since both passes only read scenes and
     * garageDoorPresentables.
     */
    fun onGetTemplateCalled() {
        setDevices()
        decideScenesStatus()
        decideGarageDoorsStatus()
    }

    override fun <T : BaseResponse?> onUpdate(response: T, requestExtras: Bundle?) {
        // The response itself is not read; the redraw is left to the screen.
        screen.invalidateScreen()
    }

    private fun hasPermissions(permissionsChecker: PermissionsChecker): Boolean {
        return multiSystemAccessManager.hasSufficientPermissions(permissionsChecker)
    }

    /**
     * Prepare devices data to sync it with screen devices:
     *      - Check permissions
     *      - Map data in presentables
     *      - Filter not supported devices
     */
    private fun setDevices() {
        // Clearing first means a missing permission or cache entry leaves an empty list rather
        // than the previous one.
        scenes = emptyList()
        garageDoorPresentables = arrayListOf()

        if (hasPermissions(ExecuteActionsWritePermissionChecker())) {
            setScenes()
        }

        if (hasPermissions(GarageDoorsWritePermissionChecker())) {
            setGarageDoors()
        }
    }

    private fun setScenes() {
        // Only action set types 1 and 2 are offered in Android Auto
        scenes =
            alarmApplication.getCachedResponse(
                GetActionSetsResponse::class.java
            )?.actionSets?.filter {
                // A null cached response or action set list hits the return below, leaving scenes
                // empty as setDevices cleared it.
                it.supportsAndroidAuto &&
                    (it.actionSetType == 1 || it.actionSetType == 2)
            } ?: return
    }

    private fun setGarageDoors() {
        // Likewise, with no cached door list the presentables stay empty.
        val garageDoorList = alarmApplication.getCachedResponse(GetGarageDoorsListResponse::class.java)?.garageDoorsList
            ?: return
        val garageDoors = garageDoorList.filter {
            it.supportsAndroidAuto
        }.toCollection(ArrayList<GarageDoorItem>())
        
        // The write-permission flag is checked again for both the creator and the params, and from
        // setDevices it has just passed. Only presentables reporting isEnabled are kept.
        val presentables: ArrayList<GaragePresentable> =
                ArrayList<GaragePresentable>(
                        PresentableFactoryUtils.getGaragePresentableListCreator(
                                alarmApplication,
                                hasPermissions(
                                GarageDoorsWritePermissionChecker()
                        )
                        ).createPresentableList(garageDoors, PresentableParams(
                                hasPermissions(GarageDoorsWritePermissionChecker()),
                                garageDoorResources
                                )).filter { it.isEnabled }
                )

        garageDoorPresentables = presentables
    }

    /**
     * Decide & set scene's status
     */
    private fun decideScenesStatus() {
        scenes.forEach {
            if (executingScenes.contains(it.actionSetId)) {
                // A running scene shows its name with an empty status text until its id leaves
                // executingScenes.
                screen.setGridItemLoading(it.actionSetName, "")
            } else {
                screen.setSceneGridItemIcon(it)
            }
        }
    }

    /**
     * Decide and set garage doors status
     */
    private fun decideGarageDoorsStatus() {
        garageDoorPresentables.forEach {
            // A door that is still polling shows as loading, with its description and status text,
            // instead of an icon.
            if (it.isDevicePolling) {
                screen.setGridItemLoading(
                    it.deviceDescription,
                    it.deviceStatusDescription
                )
            } else {
                screen.setGarageDoorGridItemIcon(it)
            }
        }
    }

    fun sceneClicked(type: Int) {
        // Analytics is logged before the lookup, so it is recorded even when no scene has that
        // type.
        ADCAnalyticsUtilsActions.logSceneAnalytics(type, "Android Auto", "Run Scene")
        // If several scenes share a type, clicks reach only the first of them.
        scenes.firstOrNull {
            it.actionSetType == type
        }?.let { scene ->
            executingScenes.add(scene.actionSetId)
            client.sendSceneRequest(customerId, scene.actionSetId, scene.actionSetType)
            // Loading ends on this fixed timer, not on the reply. Clicking type 1 marks its
            // scene's id and the grid redraws as loading; 3000 ms later onSceneLoadingCompleted
            // removes the id and redraws with the icon.
            alarmApplication.postDelayed(
                { onSceneLoadingCompleted(scene) },
                3000
            )
            screen.invalidateScreen()
        }
    }

    fun onSceneLoadingCompleted(scene: ActionSet) {
        // Because ids form a set, a second click within the 3000 ms is cleared by the earlier
        // timer.
        executingScenes.remove(scene.actionSetId)
        screen.invalidateScreen()
    }

    fun garageDoorClicked(id: Int) {
        // Looks the id up in the presentables from the last rebuild; an unknown id does nothing.
        garageDoorPresentables.firstOrNull {
            it.id == id
        }?.let {
            // Doors in status 0 or 1000001 are ignored; status 3 sends action 2, any other status action 3 ("Open")
            if (it.deviceStatus != 0
                    && it.deviceStatus != 1000001) {
                val action =
                        when (it.deviceStatus) {
                            3 -> 2
                            else -> 3
                        }
                client.sendGarageDoorRequest(customerId, it.id, action)
                // Logged only when a request was sent: action 3 is labelled "Open", and action 2,
                // which comes from status 3, is labelled "Close".
                ADCAnalyticsUtilsActions.feature("Garage Doors", "Android Auto",
                        if (action == 3) "Open"
                        else "Close")
            }
        }
    }
}
