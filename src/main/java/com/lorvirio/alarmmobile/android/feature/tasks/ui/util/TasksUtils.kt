package com.lorvirio.alarmmobile.android.feature.tasks.ui.util

import android.content.Context
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.FeatureEnum
import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.android.feature.tasks.ui.view.TasksNavigationListener
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.core.dialog.DialogListener

object TasksUtils {

    /** The mailbox key under which the task whose feature the user is setting up waits. */
    const val TASK_FEATURE_IN_PROGRESS = "TASK_FEATURE_IN_PROGRESS"

    /** The task dialog's request code, which the tasks screen and card answer. */
    private const val TASK_ITEM_DIALOG = 10018

    /**
     * The task's dialog: its description, "do it now" (result 1) and, for an open task, "mark as
     * done" (result 0); the task's feature goes back in EXTRA_FEATURE_ENUM.
     */
    @JvmStatic
    fun buildTaskItemDialog(listener: DialogListener, task: TaskItem): AlarmDialogFragmentNew {
        val args = Bundle().apply { putInt("EXTRA_FEATURE_ENUM", task.taskId) }
        val builder = AlarmDialogFragmentNew.Builder(listener, TASK_ITEM_DIALOG)
            .title(R.string.card_tasks_title)
            .message(task.description)
            .positiveButton(R.string.tasks_dialog_do_it_now)
            .extraArgs(args)
        if (!task.isCompleted) {
            builder.negativeButton(R.string.tasks_dialog_mark_complete)
        }
        return builder.build()
    }

    /**
     * Opens the screen where the user sets up [feature].
     */
    fun launchTaskFeature(listener: TasksNavigationListener, feature: FeatureEnum, context: Context) {
        when (feature) {
            FeatureEnum.PUSH_NOTIFICATIONS -> listener.launchNotificationsFragment()
            FeatureEnum.SCENES -> listener.launchScenesFragment()
            FeatureEnum.USERS -> listener.launchEmberWebViewFragment(WebViewItemEnum.USERS_MANAGEMENT, context.getString(R.string.menu_users_management_web))
            FeatureEnum.LOGIN_INFORMATION -> listener.launchEmberWebViewFragment(WebViewItemEnum.LOGIN_INFORMATION, context.getString(R.string.menu_login_information_web))
            FeatureEnum.AUTOMATION -> listener.launchEmberWebViewFragment(WebViewItemEnum.RULES, context.getString(R.string.menu_automation))
            FeatureEnum.UNKNOWN -> Unit
        }
    }

    fun logTaskAction(location: String, action: String) {
        ADCAnalyticsUtilsActions.feature("Task_List", location, action)
    }
}
