package com.lorvirio.alarmmobile.android.feature.drone.feature.ui.fragment

import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.feature.presenter.DroneFeaturePresenterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Fragment that displays the contents of the Drone feature
 */
class DroneFeatureFragment :
    AlarmMvpFragment<DroneCardClient, Any, DroneFeaturePresenterImpl>() {

    /**
     * Creates the Drone Feature presenter
     */
    override fun createPresenter(): DroneFeaturePresenterImpl {
        // The non-null declared type makes a missing application fail here rather than inside the
        // presenter.
        val alarmApplication: AlarmApplication = alarmApplication
        // Each call builds a new access manager and request processor, so presenters share
        // neither.
        return DroneFeaturePresenterImpl(
            alarmApplication, MultiSystemAccessManager(), RequestProcessor()
        )
    }

    companion object {

        /**
         * Creates a new instance of [DroneFeatureFragment]
         *
         * @return New instance of [DroneFeatureFragment]
         */
        fun newInstance(): DroneFeatureFragment {
            // No argument bundle is set because this fragment needs no input.
            return DroneFeatureFragment()
        }
    }
}
