/*
 * Drives a fog shield confirmation action sheet with one page per fog shield device item, opening
 * on the page at currentItemIndex. getActionSheetModels checks read permission and turns the items
 * into presentables through the shared creator. It wraps each presentable with a device row, a
 * fixed confirmation text and a button set. Buttons appear only with write permission: a red
 * deploy button and a gray siren button. createClient wires a FogShieldClientImpl that reports
 * back to this presenter.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.actionsheet

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetButtonModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSimpleDeviceModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.model.ActionSheetSingleTextModel
import com.lorvirio.alarmmobile.android.feature.actionsheet.presenter.AbstractActionSheetPresenter
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.ActionSheetSingleTextAdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClient
import com.lorvirio.alarmmobile.android.feature.fogshield.client.FogShieldClientImpl
import com.lorvirio.alarmmobile.android.feature.fogshield.model.FogShieldDeviceItem
import com.lorvirio.alarmmobile.android.feature.fogshield.permission.FogShieldReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.fogshield.permission.FogShieldWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.fogshield.ui.presentable.FogShieldPresentable
import com.lorvirio.alarmmobile.android.util.ItemResourceUtils
import com.lorvirio.alarmmobile.android.util.factory.PresentableFactoryUtils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

class FogShieldActionSheetPresenter(
        alarmApplication: AlarmApplication,
        msaManager: IMultiSystemAccessManager,
        requestProcessor: IRequestProcessor,
        private val fogShieldItems: ArrayList<FogShieldDeviceItem>,
        private val currentItemIndex: Int
) : AbstractActionSheetPresenter<FogShieldClient>(
        alarmApplication = alarmApplication,
        msaManager = msaManager,
        requestProcessor = requestProcessor
) {

    /**
     * Supplies both accessibility string resources as a pair: the action sheet title first, the
     * dialog title second.
     */
    override fun getAccessibilityTitlePair(): Pair<Int, Int> {
        return Pair(
                R.string.accessibility_fog_shield_action_sheet_title,
                R.string.accessibility_fog_shield_dialog_title
        )
    }

    /**
     * Adds the single-text delegate to the base delegates so that the ActionSheetSingleTextModel
     * rows from getActionSheetItems have a renderer.
     */
    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> {
        return super.getAdapterDelegates() + listOf(ActionSheetSingleTextAdapterDelegate())
    }

    override fun getActionSheetModels(): List<ActionSheetModel> {
        // Read permission is checked once, then used both to pick the presentable creator and
        // inside PresentableParams.
        val readPermission = mMsaManager.hasSufficientPermissions(FogShieldReadPermissionChecker())
        // view is nullable here, so a null context can reach getFogShieldResources.
        val resources = ItemResourceUtils.getFogShieldResources(view?.viewContext)
        // Yields one model per presentable; with three items the sheet gets three pages, and
        // getActionSheetButtons runs again for each page.
        return PresentableFactoryUtils
            .getFogShieldPresentableListCreator(mAlarmApplication, readPermission)
            .createPresentableList(
                fogShieldItems,
                PresentableParams(
                    readPermission,
                    resources
                )
            )
            .map { fogShieldModel ->
                ActionSheetModel(
                    actionSheetItems = getActionSheetItems(fogShieldModel),
                    actionSheetButtons = getActionSheetButtons()
                )
            }
    }

    /**
     * Each page shows the device row first, then the fixed confirmation text; the list is typed
     * Any so that both model kinds fit in one list.
     */
    private fun getActionSheetItems(
            presentable: FogShieldPresentable
    ): List<Any> {
        return listOf(
                ActionSheetSimpleDeviceModel(presentable),
                ActionSheetSingleTextModel(R.string.fog_shield_confirmation_text)
        )
    }

    private fun getActionSheetButtons(): List<ActionSheetButtonModel> {
        // Write permission goes through the base presenter's check, whereas read permission
        // queries mMsaManager directly.
        val writePermission = hasSufficientPermissions(
                FogShieldWritePermissionChecker()
        )
        // Without write permission a page has no buttons at all.
        return when (writePermission) {
            true -> {
                // Deploy is the primary action in white on red; the siren option is styled as
                // secondary, dark gray on light gray from the common UI colors.
                listOf(
                        ActionSheetButtonModel(
                                text = mAlarmApplication.context.getString(R.string.fog_shield_deploy_button_text),
                                textColor = getButtonTextColor(mAlarmApplication.context, R.color.white),
                                backgroundColor = getButtonBackgroundTint(mAlarmApplication.context, R.color.button_red),
                                isEnabled = true,
                                action = {
                                    showFeatureScreenCountdown()
                                }
                        ),
                        ActionSheetButtonModel(
                                text = mAlarmApplication.context.getString(R.string.fog_shield_activate_siren_button_text),
                                textColor = getButtonTextColor(
                                        mAlarmApplication.context,
                                        com.lorvirio.alarmmobile.commonui.R.color.gray_80
                                ),
                                backgroundColor = getButtonBackgroundTint(
                                        mAlarmApplication.context,
                                        com.lorvirio.alarmmobile.commonui.R.color.gray_10
                                ),
                                isEnabled = true,
                                action = {
                                    sendActivateSirenCommand()
                                }
                        )
                )
            }

            false -> emptyList()
        }
    }

    /**
     * One page is built per item, so this index picks the starting item and should be below
     * fogShieldItems.size.
     */
    override fun getInitialPageIndex(): Int {
        return currentItemIndex
    }

    /**
     * Passing this presenter as listener is how client responses get back to it.
     */
    override fun createClient(): FogShieldClient {
        return FogShieldClientImpl(
                application = mAlarmApplication,
                requestProcessor = mRequestProcessor,
                listener = this
        )
    }

    /**
     * The safe cast gives null when the view is absent or of another type, and then nothing is
     * dismissed; the generic argument itself cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showFeatureScreenCountdown() {
        val view = view as? BaseActionSheetView<FogShieldClient>
        view?.dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendActivateSirenCommand() {
        val view = view as? BaseActionSheetView<FogShieldClient>
        view?.dismiss()
    }
}
