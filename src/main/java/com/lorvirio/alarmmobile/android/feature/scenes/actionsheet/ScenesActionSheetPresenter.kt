/*
 * Presents one ActionSet as a single-page action sheet whose items are a ScenePresentable header
 * followed by the action set itself. The run button is offered only when the set has base actions
 * and a view context exists. Pressing it sets isResultSent, shows a confirmation snackbar and
 * dismisses with a positive result. When polling starts, the models are rebuilt and pushed to the
 * view, so the button lookup runs again against the current view. prepareIntent copies the sent
 * flag, scene id and type into the intent's extra_args bundle.
 */
package com.lorvirio.alarmmobile.android.feature.scenes.actionsheet

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClient
import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClientImpl
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ScenePresentable
import com.lorvirio.alarmmobile.android.feature.security.util.SecurityUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

/**
 * Scenes list action sheet
 */
class ScenesActionSheetPresenter(alarmApplication: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor,
                                 private val actionSet: ActionSet
) : AbstractActionSheetPresenter<ScenesClient>(alarmApplication, msaManager, requestProcessor) {

    /**
     * Starts false and is set to true only in sendExecuteActionSetRequest; prepareIntent reports
     * it as ACTION_SET_RESULT_SENT.
     */
    private var isResultSent = false

    override fun getAccessibilityTitlePair(): Pair<Int, Int> =
        Pair(R.string.accessibility_action_set_action_sheet_title, R.string.accessibility_action_set_action_dialog_title)

    /**
     * Always a single model. The ActionSet entry is the row drawn by
     * SceneActionListAdapterDelegate, because that delegate is registered for the ActionSet class.
     */
    override fun getActionSheetModels(): List<ActionSheetModel> = listOf(
        ActionSheetModel(
            actionSheetItems = listOf(ScenePresentable(actionSet, null), actionSet),
            actionSheetButtons = getSceneButtonModels(actionSet.actionSetName)
        )
    )

    override fun onPollingStarted(args: Bundle?) {
        super.onPollingStarted(args)
        (view as BaseActionSheetView<ScenesClient>?)?.refresh(getActionSheetModels())
    }

    /**
     * The EBS-communicator flag is read from the cached security system list each time the
     * delegates are requested, then handed to the action-list delegate.
     */
    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> =
        listOf(SceneIconAdapterDelegate(), SceneActionListAdapterDelegate(SecurityUtils.isPanelEbsCommunicator(mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse::class.java))))

    override fun createClient(): ScenesClient {
        return ScenesClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun prepareIntent(intent: Intent, currentPage: Int?) {
        super.prepareIntent(intent, currentPage)
        // Save whether the result has been sent, along with the scene id and type
        val intentExtras = intent.getBundleExtra("extra_args") ?: Bundle()
        intentExtras.putBoolean("ACTION_SET_RESULT_SENT", isResultSent)
        intentExtras.putLong("SCENE_ID", actionSet.actionSetId)
        intentExtras.putInt("ACTION_SET_TYPE", actionSet.actionSetType)
        intent.putExtra("extra_args", intentExtras)
    }

    /**
     * Gets the scene button models to display in the scene action sheet
     *
     * @return List of ActionSheetButtonModel's to display in the scene action sheet
     */
    private fun getSceneButtonModels(sceneName: String): List<ActionSheetButtonModel> {
        // Without an attached view there is no context for strings and colours, so no buttons are
        // produced.
        val view = view as BaseActionSheetView<ScenesClient>?
        val viewContext = view?.viewContext ?: return emptyList()

        // A scene with no base actions gets no run button; for example, an empty baseActions list
        // yields a sheet with items only.
        return if (actionSet.baseActions.isNotEmpty()) {
            listOf(
                ActionSheetButtonModel(
                    viewContext.getString(R.string.accessibility_run_scene),
                    getButtonTextColor(viewContext, R.color.action_sheet_button_scene_text),
                    getButtonBackgroundTint(viewContext, R.color.action_sheet_button_scene_background),
                    isPrimary = true
                ) { sendExecuteActionSetRequest(sceneName) }
            )
        } else {
            emptyList()
        }
    }

    /**
     * Marks the result as sent, shows the confirmation snackbar and dismisses with a positive result
     */
    private fun sendExecuteActionSetRequest(sceneName: String) {
        // Set before dismissing, so any prepareIntent call from this point on reports
        // ACTION_SET_RESULT_SENT as true.
        isResultSent = true
        (view as BaseActionSheetView<ScenesClient>?)?.let {
            it.displayConfirmationSnackbar(R.string.accessibility_running_scene, sceneName)
            it.sendPositiveResultAndDismiss(true)
        }
    }

    /**
     * getActionSheetModels returns one page, so the sheet always opens at index 0.
     */
    override fun getInitialPageIndex(): Int = 0
}
