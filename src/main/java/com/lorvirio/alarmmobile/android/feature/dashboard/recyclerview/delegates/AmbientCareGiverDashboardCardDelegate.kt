/*
 * Care-giver card delegate that forwards eligible care-receiver login responses to its cached
 * presenter, passing itself as the navigation listener. The listener methods either show the
 * add-care-recipient bottom sheet through the helper, together with this card's tag, or push the
 * login-info or select-login fragment. When a dialog result arrives for this card,
 * AddCareRecipientBottomSheetHelper interprets it with this delegate as listener, so those same
 * navigation methods can run.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.CardAmbientCareGiverPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.dialogs.AmbientAddCareRecipientBottomSheet
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientCareGiverAddLoginInfoFragment
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.fragment.AmbientSelectLoginFragment
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AddCareRecipientBottomSheetHelper
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientCareGiverDashboardCardDelegate(
    alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    presenterFactory: MvpPresenterFactory<CardAmbientCareGiverPresenter>,
    private val tag: String?
) : MvpDashboardCardDelegate<CardAmbientCareGiverPresenter>(alarmApplication, presenterFactory),
    AmbientAddCareRecipientNavigationListener {

    /**
     * There is no onDashboardRefresh override, so a refresh leaves this flag unchanged.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        // Results for other cards are dropped; with a null tag all results are dropped, since
        // targetCard is never null.
        if (targetCard != tag) {
            return
        }
        AddCareRecipientBottomSheetHelper()
            .handleDialogResult(requestCode, resultCode, this)
    }

    override fun goToLoginInfoFragment() {
        dashboardCardDelegateHelper.startNewFragment(AmbientCareGiverAddLoginInfoFragment(), true)
    }

    override fun goToSelectLoginFragment() {
        dashboardCardDelegateHelper.startNewFragment(AmbientSelectLoginFragment(), true)
    }

    override val relevantRequests = hashSetOf<String>(
            GetAmbientEligibleCareReceiverLoginsRequest::class.java.canonicalName
    )

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        // Only this response type reaches the presenter; other responses are ignored here even if
        // their request was relevant.
        if (response is GetAmbientEligibleCareReceiverLoginsResponse) {
            presenter.handleEligibleCareReceiverLoginsResponse(response, this)
        }
    }

    override fun showAddCareRecipientDialog() {
        // The card's tag goes along with the sheet, so its finish can be matched against tag in
        // onDialogFinished.
        val fragment = AmbientAddCareRecipientBottomSheet.newInstance(dashboardCardDelegateHelper, 101)
        dashboardCardDelegateHelper.showFragmentDialog(fragment, tag)
    }
}
