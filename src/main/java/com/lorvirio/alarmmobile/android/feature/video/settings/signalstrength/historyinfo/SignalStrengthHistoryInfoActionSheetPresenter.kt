/*
 * Presents an information sheet about signal strength history as a single page. The page holds a
 * fixed info item and, for users allowed to view the knowledge base, a Learn more button. The
 * sheet makes no requests of its own, so its client is the no-client type, and a button click goes
 * back through the listener given at construction.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo

import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetButtonAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.permission.ViewKnowledgeBasePermissionChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication

class SignalStrengthHistoryInfoActionSheetPresenter(alarmApplication: AlarmApplication, private val listener: SignalStrengthHistoryInfoActionSheetListener) :
    AbstractActionSheetPresenter<AlarmNoClient>(alarmApplication) {

    override fun createClient(): AlarmNoClient =
        AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun getAdapterDelegates(): List<AdapterDelegate<out Any, *>> = listOf(
        SignalStrengthHistoryInfoItemAdapterDelegate(),
        ActionSheetButtonAdapterDelegate(),
    )

    override fun getAccessibilityTitlePair(): Pair<Int, Int?> {
        return Pair(
            R.string.video_settings_signal_strength_history_info_action_sheet_title,
            R.string.video_settings_signal_strength_history_info_dialog
        )
    }

    override fun getActionSheetTitle(): Int = R.string.video_settings_signal_strength_history_info_title

    /**
     * The permission is checked each time the models are built, so without it the page shows only
     * the info item and no buttons.
     */
    override fun getActionSheetModels() = mMsaManager.hasSufficientPermissions(ViewKnowledgeBasePermissionChecker()).let { hasSufficientPermissions ->
        listOf(
            ActionSheetModel(
                actionSheetItems = listOf(SignalStrengthHistoryInfoItem),
                actionSheetButtons = if (hasSufficientPermissions) listOf(createLearnMoreButton()) else emptyList(),
            )
        )
    }

    private fun createLearnMoreButton() = with(mAlarmApplication.context) {
        ActionSheetButtonModel(
            getString(R.string.message_learn_more),
            getButtonTextColor(this, R.color.action_sheet_button_primary_text),
            getButtonBackgroundTint(this, R.color.action_sheet_button_primary_background),
            true,
        ) {
            // The listener hears the click before the sheet closes; if the view is already gone,
            // the cast gives null and dismissal is skipped while the listener still runs.
            listener.onLearnMoreClicked()
            (view as BaseActionSheetView<AlarmNoClient>?)?.sendPositiveResultAndDismiss(false)
        }
    }

    /**
     * Only one model is built, so page 0 is the only page.
     */
    override fun getInitialPageIndex(): Int = 0
}
