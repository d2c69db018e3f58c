/*
 * Shared base for action sheet presenters, giving default answers to parts of the
 * ActionSheetPresenter contract on top of AlarmPresenterImpl. Subclasses get helpers that build
 * two-state color lists for buttons, where the enabled state uses the given color and the disabled
 * state uses a faded gray by default. The current page travels through an Intent extra, and the
 * powered-by icon decision combines the branding manager's footer state with a small-device
 * resource flag and the current orientation.
 */
package com.lorvirio.alarmmobile.android.feature.actionsheet.presenter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.composite.AdapterDelegate
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.BaseActionSheetView
import com.lorvirio.alarmmobile.android.feature.actionsheet.view.SimpleDeviceAdapterDelegate
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.commonui.R.color
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

abstract class AbstractActionSheetPresenter<C : AlarmClient>(alarmApplication: AlarmApplication,
                                                        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
                                                        requestProcessor: IRequestProcessor = RequestProcessor()) :
        AlarmPresenterImpl<BaseActionSheetView<C>, C>(alarmApplication, msaManager, requestProcessor), ActionSheetPresenter<C> {

    /**
     * A null page leaves the intent untouched, so the extra is absent rather than set to a
     * placeholder value.
     */
    override fun prepareIntent(intent: Intent, currentPage: Int?) {
        currentPage?.let {
            intent.putExtra("EXTRA_ACTION_SHEET_CURRENT_PAGE", it)
        }
    }

    /**
     * Text color for a button: the enabled color as given, and a disabled color defaulting to
     * gray_80, faded by the shared helper.
     */
    protected fun getButtonTextColor(context: Context,
                                     @ColorRes enabledColorRes: Int,
                                     @ColorRes disabledColorRes: Int = color.gray_80): ColorStateList =
            let {
                getEnabledDisabledColorStateList(context, enabledColorRes, disabledColorRes)
            }

    /**
     * Same two-state list for button background tints, with a lighter gray_10 default for the
     * disabled state.
     */
    protected fun getButtonBackgroundTint(context: Context,
                                          @ColorRes enabledColorRes: Int,
                                          @ColorRes disabledColorRes: Int = color.gray_10): ColorStateList =
            let {
                getEnabledDisabledColorStateList(context, enabledColorRes, disabledColorRes)
            }

    private fun getEnabledDisabledColorStateList(context: Context,
                                                 @ColorRes enabledColorRes: Int,
                                                 @ColorRes disabledColorRes: Int): ColorStateList {
        // ColorStateList picks the first state spec that matches, so an enabled view gets the
        // first color and any view lacking state_enabled gets the second. The disabled color's
        // alpha is replaced with 66 of 255, roughly 26% opacity, whatever alpha the resource had.
        return ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                        ContextCompat.getColor(context, enabledColorRes),
                        ColorUtils.setAlphaComponent(ContextCompat.getColor(context, disabledColorRes), 66))
        )
    }

    /**
     * By default only SimpleDeviceAdapterDelegate is offered; subclasses override this to supply
     * other delegates.
     */
    override fun getAdapterDelegates(): List<AdapterDelegate<*, *>> = listOf(SimpleDeviceAdapterDelegate())

    /**
     * Hidden when branding says not to show the footer, or on a small device in landscape; for
     * example, a small device rotated to landscape hides the icon even when branding would show
     * the footer.
     */
    override fun shouldHidePoweredByIcon() = !Utils.shouldShowPoweredByFooter(mAlarmApplication.brandingManager.poweredByFooterState)
            || isSmallLandscape()

    /**
     * The small-device flag is read from a boolean resource, so it follows resource qualifiers
     * instead of being computed here.
     */
    private fun isSmallLandscape() = resources.getBoolean(R.bool.action_sheet_small_device)
            && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * No custom button delegates unless a subclass overrides this.
     */
    override fun getCustomButtonsAdapterDelegates(): List<AdapterDelegate<*, *>> = emptyList()

    /**
     * Returns -1 by default, which is not a real string resource id; subclasses override it to
     * give a title.
     */
    override fun getActionSheetTitle(): Int = -1

    companion object

}
