/*
 * Lets the user choose between a production and a staging install for a Skybell camera, then moves
 * on to naming it. The camera model comes in through the fragment arguments and goes to the
 * presenter. Each button sends the presenter a different staging flag. The presenter answers by
 * calling launchNamingPage, which opens the naming page with the model and that flag. The argument
 * key written in newInstance must match the one read in createPresenter, or the presenter gets an
 * empty CameraModel.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.os.Bundle
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SkybellInstallationLocationPageBinding
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.CameraModel
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SkybellLocationPresenter
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter.SkybellLocationPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.getParcelableOrNew
import com.lorvirio.alarmmobile.android.util.viewBinding

class SkybellLocationFragment : BaseCameraInstallationFragmentMVP<AlarmNoClient, SkybellLocationView, SkybellLocationPresenter>(R.layout.skybell_installation_location_page), SkybellLocationView {

    private val skybellLocationLayoutBinding: SkybellInstallationLocationPageBinding by viewBinding(SkybellInstallationLocationPageBinding::bind)

    /**
     * Without arguments the presenter still gets a model, because a fresh CameraModel is built. So
     * the flow can go on, but without the model chosen earlier.
     */
    override fun createPresenter(): SkybellLocationPresenter = SkybellLocationPresenterImpl(alarmApplication, arguments?.getParcelableOrNew("EXTRA_CAMERA_MODEL", ::CameraModel) ?: CameraModel())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skybellLocationLayoutBinding.apply {
            // The two buttons differ only in the flag they send: production sends false and
            // staging sends true.
            productionButton.setOnClickListener { presenter.installLocationClicked(isStaging = false) }
            stagingButton.setOnClickListener { presenter.installLocationClicked(isStaging = true) }
        }
    }

    override fun getTitleResource(): Int = R.string.choose_install_location

    /**
     * The presenter calls this back with the model and the flag the user chose. The naming page is
     * added to the back stack, so Back returns to this choice.
     */
    override fun launchNamingPage(cameraModel: CameraModel, isStaging: Boolean) {
        startNewFragment(NameCameraFragment.newInstance(cameraModel, isStaging), true)
    }

    companion object {
        fun newInstance(cameraModel: CameraModel): SkybellLocationFragment {
            val fragment = SkybellLocationFragment()
            val args = Bundle()
            // This key must stay the same as the one createPresenter reads.
            args.putParcelable("EXTRA_CAMERA_MODEL", cameraModel)
            fragment.arguments = args

            return fragment
        }
    }
}
