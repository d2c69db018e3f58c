/*
 * Drives the care-receiver activity card, which shows today's steps against a moving daily
 * average. shouldRefreshCard compares the cached care-receivers list response with the one it saw
 * last and stores it. doRefreshCalled then builds the card from that stored response, so the card
 * always reflects what shouldRefreshCard last kept. When the device is active, activity
 * recognition is granted, and both steps and data sharing are accepted, the presenter subscribes
 * to the repository's last StepsEvent and redraws through update on each notification. onStop and
 * onDestroy unsubscribe.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetCareReceiversListResponse
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.businessonject.AmbientEventTriggerMethodEnum
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.common.AmbientCareReceiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsEvent
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.steps.StepsRepository
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.ui.view.AmbientActivityCardView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import java.util.Observable

class AmbientActivityCardPresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor(),
        private val ambientManager: AmbientManager,
        private val utils: AmbientCareReceiverUtils = AmbientCareReceiverUtils()
) : AlarmPresenterImpl<AmbientActivityCardView, AlarmNoClient>(application, msaManager, requestProcessor),
        AmbientActivityCardPresenter {

    private val stepsRepository: StepsRepository = ambientManager.getStepsRepository()

    /**
     * Response seen by the previous shouldRefreshCard call; updateCard and updateSteps read the
     * first care receiver from it.
     */
    private var lastResponse: GetCareReceiversListResponse? = null

    override fun createClient(): AlarmNoClientImpl = AlarmNoClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onViewCreated() {
        super.onViewCreated()

        // Cleared so that the first shouldRefreshCard after the view is created returns true
        // whenever a cached response exists.
        lastResponse = null
    }

    override fun shouldRefreshCard(): Boolean {

        val currentResponse: GetCareReceiversListResponse? = mAlarmApplication.getCachedResponse(GetCareReceiversListResponse::class.java)

        // With no cached response there is nothing to draw, so false is returned and lastResponse
        // is left as it was.
        return if (currentResponse == null) {
            false
        } else {
            val lastResponseCached = lastResponse
            if (lastResponseCached == null) {
                lastResponse = currentResponse
                true
            }
            else {
                // Refresh only when the cached response differs by equals from the last one; in
                // either case the current response becomes lastResponse.
                val refresh = lastResponseCached != currentResponse
                lastResponse = currentResponse
                refresh
            }
        }
    }

    override fun doRefreshCalled() {
        updateCard()
    }

    override fun onStop() {
        super.onStop()

        // Stops update callbacks once the screen stops; addObserver in updateCard subscribes again
        // on the next refresh.
        stepsRepository.getLastStepsEvent().deleteObserver(this)
    }


    override fun onDestroy() {
        super.onDestroy()

        stepsRepository.getLastStepsEvent().deleteObserver(this)
    }


    private fun updateCard() {

        // Only the first care receiver in the list is used, and missing permissions count as not
        // accepted.
        val careReceiver = lastResponse?.ambientCareReceiverItems?.firstOrNull()
        val careReceiverPermissions = careReceiver?.ambientCareReceiverPermissions

        val stepsAllowed = careReceiverPermissions?.stepsAccept ?: false
        val movementDataAllowed = careReceiverPermissions?.dataShareAccept ?: false

        // When the device is not active, neither content is shown and the view keeps whatever it
        // showed before.
        if (ambientManager.isCurrentDeviceActive(careReceiverPermissions)) {
            if (utils.hasActivityRecognitionPermission(mAlarmApplication.context) && stepsAllowed && movementDataAllowed) {

                // Subscribing before drawing lets later StepsEvent changes reach update, while the
                // direct updateSteps call paints the current value at once.
                stepsRepository.getLastStepsEvent().addObserver(this)
                getView()?.showStepsContent()
                ambientManager.sendUpdateEvent(true, AmbientEventTriggerMethodEnum.Foreground)
                updateSteps(stepsRepository.getLastStepsEvent())
            }
            else {
                getView()?.showPermissionNeededContent()
            }
        }
    }

    override fun enableActivitySharingClicked() {
        getView()?.goToAmbientSettings()
    }

    override fun update(observable: Observable?, arg: Any?) {
        if (observable is StepsEvent) {
            updateSteps(observable)
        }
    }

    private fun updateSteps(lastStepsEvent: StepsEvent) {

        val careReceiver = lastResponse?.ambientCareReceiverItems?.firstOrNull()
        // A missing receiver or missing average falls back to 0.
        val averageSteps = careReceiver?.movingAverageSteps ?: 0

        getView()?.apply {

            val steps = lastStepsEvent.steps

            // The average is shown only when it is non-negative and steps and average are not both
            // zero; for example, average 0 with 0 steps, or average -1, shows no average.
            val shouldShowAverage = averageSteps >= 0 && (averageSteps != 0 || steps != 0)

            if (!shouldShowAverage) {
                showNoAverage(steps)
            }
            else {
                // For example, 3000 steps against an average of 5000 shows below average, while
                // 5000 or more shows above.
                if (steps < averageSteps) {
                    showBelowDailyAverage(steps, averageSteps)
                }
                else if (steps >= averageSteps) {
                    showAboveDailyAverage(steps)
                }
            }

        }

    }

}
