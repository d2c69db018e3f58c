/*
 * Builds the analytics consent screen from the shared two-button layout. It sets the title, image
 * and decline label in code and moves the image below the title. Accept and deny taps go to a
 * presenter built with a FirebaseAnalyticsPreferencesAdapter, which fills in the message and
 * accept label through updateMessageAndButton and moves on through goToNextPage. That method hands
 * the lazily read flow model to AmbientOnboardingNavController, as the microphone permission
 * screen does.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.database.FirebaseAnalyticsPreferencesAdapter
import com.lorvirio.alarmmobile.android.databinding.AmbientOnboardingTwoButtonsLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.businessobject.AmbientOnboardingFlowModel
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientProtectingPrivacyPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.presenter.AmbientProtectingPrivacyPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientOnboardingNavView
import com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.ui.view.AmbientProtectingPrivacyView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.ScreenUtils

/**
 * User Engagement Migration onboarding step that requests analytics collection consent.
 */
class AmbientProtectingPrivacyFragment : AlarmMvpFragment<AlarmNoClient,
    AmbientProtectingPrivacyView, AmbientProtectingPrivacyPresenter>(),
                                         AmbientProtectingPrivacyView, AmbientOnboardingNavView {

    /**
     * Set in onCreateView and cleared in onDestroyView so the views are not held after the
     * fragment's view is gone. Readers use ?., so updates that arrive with no view are dropped.
     */
    private var viewBinding: AmbientOnboardingTwoButtonsLayoutBinding? = null

    private val navController = AmbientOnboardingNavController()

    /**
     * Null when there are no arguments or nothing is stored under the key. Unlike the microphone
     * screen, it uses the untyped getParcelable on every Android version.
     */
    private val flowModel: AmbientOnboardingFlowModel? by lazy {
        arguments?.getParcelable("AMBIENT_FLOW_MODEL")
    }

    override fun createPresenter(): AmbientProtectingPrivacyPresenterImpl {
        return AmbientProtectingPrivacyPresenterImpl(
            alarmApplication,
            firebaseAnalyticsPreferencesAdapter = FirebaseAnalyticsPreferencesAdapter(
                alarmApplication.context)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded; the view returned is the binding root inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding =
            AmbientOnboardingTwoButtonsLayoutBinding.inflate(inflater, container, false).apply {
                title.setText(R.string.protecting_privacy)
                image.setImageResource(R.drawable.inapp_analytics)

                // The accept button's text is not set here; it comes from updateMessageAndButton.
                continueButton.setOnClickListener {
                    presenter.onAcceptButtonClicked()
                }
                skipButton.apply {
                    setText(R.string.user_engagement_migration_no_thanks)
                    setOnClickListener {
                        presenter.onDenyButtonClicked()
                    }
                }

                // Place the image below the title with a 32dp top margin.
                val imageParent = image.parent as ConstraintLayout
                val constraints = ConstraintSet()
                // clone copies the parent's current constraints, so applying the set changes only
                // the image's top link and keeps the rest of the layout as inflated.
                constraints.clone(imageParent)
                constraints.connect(R.id.image, ConstraintSet.TOP, R.id.title,
                    ConstraintSet.BOTTOM)
                constraints.applyTo(imageParent)
                // This cast, like the one on the parent above, needs a ConstraintLayout parent and
                // throws otherwise. dpToPixels turns 32dp into pixels for the screen density.
                val imageLayoutParams = image.layoutParams
                (imageLayoutParams as ConstraintLayout.LayoutParams).topMargin =
                    ScreenUtils.dpToPixels(32f)
            }

        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * Called by the presenter with the text to show; it does nothing if the view has been
     * destroyed.
     */
    override fun updateMessageAndButton(screenMessage: String, buttonLabel: String) {
        viewBinding?.apply {
            firstBodyMessage.text = screenMessage
            continueButton.text = buttonLabel
        }
    }

    override fun goToNextPage() {
        navController.navigateToNextPage(flowModel, this)
    }

    override fun startFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    companion object
}
