/*
 * Shows the home-documents dashboard card: it displays a document count and an expired count, and
 * offers an upload box that leads into adding a document. The card is built by
 * HomeDocumentDashboardCard, and its presenter is a CardHomeDocumentPresenterImpl. The presenter
 * reports counts back through updateSummary from CardHomeDocumentView. The upload click checks a
 * stored intro flag. If the intro has been seen, it opens document settings in add mode; otherwise
 * it opens the intro screen marked as called from UPLOAD.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view

import android.annotation.SuppressLint
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.CardHomeDocumentBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentClient
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.client.HomeDocumentPreferences
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.HomeDocumentWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.CardHomeDocumentPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.CardHomeDocumentPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpCardLayout
import com.lorvirio.alarmmobile.api.AlarmApplication

@SuppressLint("ViewConstructor")
class CardHomeDocumentLayout(
    mainActivity: MainActivity,
    alarmApplication: AlarmApplication,
    dashboardCard: HomeDocumentDashboardCard
) : AlarmMvpCardLayout<HomeDocumentClient, CardHomeDocumentView, CardHomeDocumentPresenter, HomeDocumentDashboardCard>(
    mainActivity, alarmApplication, dashboardCard
), CardHomeDocumentView {

    /**
     * Set only in init, so updateSummary must not run before init, or the lateinit access throws.
     */
    lateinit var viewBinding: CardHomeDocumentBinding

    /**
     * Lazy, so the preferences object is created on first use, which here is the first upload
     * click.
     */
    val homeDocumentPreferences: HomeDocumentPreferences by lazy { HomeDocumentPreferences(alarmApplication.context) }

    override val contentLayoutResource: Int get() = R.layout.card_home_document

    override fun init(content: View) {
        viewBinding = CardHomeDocumentBinding.bind(content)

        // Clears both counters to 0 so the card shows zeros until the presenter supplies real
        // counts.
        updateSummary(0, 0)

        viewBinding.cardHomeDocumentUploadBox.run {
            // Permissions are checked once, when the card is initialised. A user without write
            // permission gets a disabled upload box, so the listener below never fires.
            isEnabled = hasSufficientPermissions(HomeDocumentWritePermissionsChecker())
            setOnClickListener {
                // The intro flag is read at click time, so the choice follows the current
                // preference. For example, after the intro has been seen, the next click skips it.
                val fragment =
                    if (homeDocumentPreferences.isIntroScreenShowed())
                        SettingsFrameworkFragment.newInstance(
                            groupId = "",
                            settingId = "",
                            settingRequestType = SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS,
                            shouldRequestDataFromBackend = true,
                            saveSuccessMessage = "",
                            saveFailureMessage = "",
                            isGroupOnly = true,
                            addNewDocumentFlow = true
                        )
                    else HomeDocumentIntroFragment.newInstance(HomeDocumentIntroFragment.HomeDocumentIntroCalledFrom.UPLOAD)
                startNewFragment(fragment, true)
            }
        }
    }

    override fun createPresenter(): CardHomeDocumentPresenter = CardHomeDocumentPresenterImpl(alarmApplication)

    /**
     * Writes both counts as plain decimal text. For example, 5 and 2 show as "5" and "2", with no
     * formatting.
     */
    override fun updateSummary(documentsCount: Int, expiredCount: Int) {
        viewBinding.cardHomeDocDocumentsCount.text = documentsCount.toString()
        viewBinding.cardHomeDocExpiredCount.text = expiredCount.toString()
    }

    override fun shouldRefreshCard(): Boolean = true

    override fun usesCardOverlay(): Boolean = false
}
