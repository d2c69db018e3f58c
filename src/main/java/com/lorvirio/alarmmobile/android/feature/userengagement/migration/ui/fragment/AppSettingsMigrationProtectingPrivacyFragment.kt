/*
 * Shows the protecting-privacy step of the app settings migration flow as a thin MVP view over
 * AppSettingsMigrationProtectingPrivacyPresenterImpl. In onCreate it takes the
 * AppSettingsMigrationFlowController from the fragment arguments and hands it to the presenter.
 * Once the shared user-engagement layout is inflated, it hides the feature image and gradient,
 * shows the centered image and header, and routes both buttons to the presenter. The view methods
 * showProtectingPrivacyText and goToNextFragment are how the page text gets filled and how the
 * flow moves on.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.UserEngagementFeatureLayoutBinding
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.AppSettingsMigrationFlowController
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.client.AppSettingsMigrationProtectingPrivacyClient
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationProtectingPrivacyPresenter
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.presenter.AppSettingsMigrationProtectingPrivacyPresenterImpl
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.ui.view.AppSettingsMigrationProtectingPrivacyView
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.StringUtils

class AppSettingsMigrationProtectingPrivacyFragment : AlarmMvpFragment<AppSettingsMigrationProtectingPrivacyClient, AppSettingsMigrationProtectingPrivacyView, AppSettingsMigrationProtectingPrivacyPresenter>(R.layout.user_engagement_feature_layout), AppSettingsMigrationProtectingPrivacyView {
    private val fragmentBinding by viewBinding(UserEngagementFeatureLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The controller is read under the same key in all three migration fragments. If the
        // arguments are missing, the key is absent or the value has another type, the controller
        // is null and setFlowController is never called.
        arguments?.also {
            // On Android 13 and up the typed getParcelable overload is used. Earlier releases only
            // have the untyped call, so its result is cast with as? and becomes null instead of
            // throwing on a wrong type.
            val controller = if (BaseVersionUtils.isVersionAtLeast13()) {
                it.getParcelable("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER", AppSettingsMigrationFlowController::class.java)
            } else {
                it.getParcelable<Parcelable>("APP_SETTINGS_MIGRATION_FLOW_CONTROLLER") as? AppSettingsMigrationFlowController
            }
            controller?.apply {
                presenter.setFlowController(this)
            }
        }
    }

    override fun createPresenter(): AppSettingsMigrationProtectingPrivacyPresenter = AppSettingsMigrationProtectingPrivacyPresenterImpl(alarmApplication)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(fragmentBinding) {
            if (Utils.isDarkThemeActive(resources)) {
                userEngagementGradient.visibility = View.GONE
            }
            // Turn On Button
            userEngagementTurnOnButton.setOnClickListener {
                presenter.continueButtonPressed()
            }
            // No Thanks Button
            userEngagementNoThanksButton.setOnClickListener {
                presenter.denyPermissionButtonPressed()
            }

            // The same layout binding also backs the push-notification screen, so this step swaps
            // the top feature image for the centered image and hides the gradient whatever the
            // theme.
            userEngagementFeatureImage.visibility = View.GONE
            userEngagementGradient.visibility = View.GONE
            userEngagementCenterImage.visibility = View.VISIBLE
            userEngagementCenterImage.setImageResource(R.drawable.inapp_analytics)
            userEngagementPageHeader.setText(R.string.protecting_privacy)
            userEngagementPageHeader.visibility = View.VISIBLE
            // Sending a focus event on the title and description container points accessibility
            // services at the page text after the views above are set up.
            fragmentBinding.userEngagementTitleDescContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun showProtectingPrivacyText(privacyScreenMessage: String, privacyScreenButtonLabel: String) {
        with(fragmentBinding) {
            // The button label is set as plain text, while the message goes through
            // StringUtils.fromHtml, so only the message is treated as markup.
            userEngagementTurnOnButton.text = privacyScreenButtonLabel
            userEngagementPageDescription.text = StringUtils.fromHtml(privacyScreenMessage)
        }
    }

    override fun goToNextFragment(fragment: AlarmFragment) {
        startNewFragment(fragment, true)
    }

    /**
     * Portrait is locked only on non-tablet devices.
     */
    override fun locksToPortrait(): Boolean = !alarmApplication.isTablet

    override fun handleBackButton(): Boolean = false

    override fun showHistory(): Boolean = false
}
