/*
 * Shows the outcome of a cancel or verify alarm request and closes when any of its buttons is
 * pressed. newInstance stores the screen type and alarm-mode flag in the arguments and raises a
 * shared AlarmModeHelperImpl flag, which onDestroy lowers again. onCreateView passes both
 * arguments to the presenter, and onStart then starts it with the selected customer. The presenter
 * drives the screen through showProcessingLinearLayout and showSuccessFailureScreen. These two
 * methods toggle the same pair of views, so the processing layout and the content are never both
 * visible.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CancelVerifyAlarmFeatureScreenBinding
import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeHelperImpl
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.FeatureScreenViewResources
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.BaseFeatureScreenWithButtonsAdapter
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenAdapter
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.viewBinding

class CancelVerifyAlarmFeatureScreen : AlarmMvpFragment<CancelVerifyAlarmFeatureScreenClient, CancelVerifyAlarmFeatureScreenView, CancelVerifyAlarmFeatureScreenPresenter>(
    R.layout.cancel_verify_alarm_feature_screen), CancelVerifyAlarmFeatureScreenView, BaseFeatureScreenWithButtonsAdapter.ButtonClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The int is mapped back to the enum with fromInt. The "FEATURE_SCREEN_TYPE" key must
        // match the one written in newInstance and showSuccessFailureScreen. requireArguments
        // throws if the fragment was built without a bundle.
        val cancelVerifyFeatureScreenEnum =
            CancelVerifyFeatureScreenEnum.fromInt(requireArguments().getInt("FEATURE_SCREEN_TYPE"))
        // The Android lifecycle runs onCreateView before onStart, so the presenter has its
        // properties before presenter.onStart is called.
        presenter.setProperties(cancelVerifyFeatureScreenEnum, requireArguments().getBoolean("USING_ALARM_MODE"))
        return view
    }

    override fun hasTitle(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so the presenter gets the current selected
        // customer each time the fragment returns to the foreground.
        presenter.onStart(selectedCustomerId)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun showSuccessFailureScreen(
        message: String?,
        screenType: CancelVerifyFeatureScreenEnum,
        isSuccess: Boolean,
        isFailure: Boolean
    ) {
        // The shown type is written back into the arguments. If the fragment is recreated,
        // onCreateView then reads this result type instead of the one it was opened with. Nothing
        // is stored when the arguments are null.
        arguments?.putInt("FEATURE_SCREEN_TYPE", screenType.value)
        cancelVerifyAlarmBinding.processingLinearLayout.visibility = View.GONE
        cancelVerifyAlarmBinding.content.visibility = View.VISIBLE
        // The branding color is resolved on each call. isSuccess and isFailure are passed as
        // separate flags rather than as one value.
        val feature = FeatureScreenViewResources(context,
            alarmApplication.brandingManager.getBrandingColor(requireContext()),
            message,
            isSuccess,
            isFailure)
        // The adapter gets this fragment as its ButtonClickListener, so every button it builds
        // reports to buttonAtPositionClicked.
        cancelVerifyAlarmBinding.content.setAdapterAndBuildUI(
            CancelVerifyFeatureScreenAdapter(feature, cancelVerifyAlarmBinding.content, screenType, this))
    }

    override fun showProcessingLinearLayout() {
        cancelVerifyAlarmBinding.processingLinearLayout.visibility = View.VISIBLE
        cancelVerifyAlarmBinding.content.visibility = View.GONE
    }

    override fun buttonAtPositionClicked(position: Int) {
        // The position is ignored: every button closes the screen.
        finishFragment()
    }

    override fun createPresenter() : CancelVerifyAlarmFeatureScreenPresenter {
        return CancelVerifyAlarmFeatureScreenPresenterImpl(this.alarmApplication)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that newInstance set to true, unless the activity is being recreated for
        // a configuration change. It is cleared only when the fragment is destroyed, not when its view is.
        if (activity?.isChangingConfigurations != true) AlarmModeHelperImpl.isDoingCancelVerify = false
    }

    private val cancelVerifyAlarmBinding: CancelVerifyAlarmFeatureScreenBinding by viewBinding(CancelVerifyAlarmFeatureScreenBinding::bind)

    companion object {
        // The global flag is set when the instance is built, before the fragment is shown.
        fun newInstance(
            cancelVerifyFeatureScreenEnum: CancelVerifyFeatureScreenEnum,
            usingAlarmMode: Boolean
        ) : CancelVerifyAlarmFeatureScreen {
            val cancelVerifyAlarmFeatureScreen = CancelVerifyAlarmFeatureScreen()
            val bundle = Bundle()
            bundle.putInt("FEATURE_SCREEN_TYPE", cancelVerifyFeatureScreenEnum.value)
            bundle.putBoolean("USING_ALARM_MODE", usingAlarmMode)
            cancelVerifyAlarmFeatureScreen.arguments = bundle
            AlarmModeHelperImpl.isDoingCancelVerify = true
            return cancelVerifyAlarmFeatureScreen
        }
    }
}
