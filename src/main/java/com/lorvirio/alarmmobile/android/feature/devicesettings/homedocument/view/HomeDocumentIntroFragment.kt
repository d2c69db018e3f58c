/*
 * Intro screen shown before a user's first use of document settings. The fragment resolves two
 * localized button labels and builds its presenter from them. It then hands the presenter the
 * screen that opened it, read from the fragment arguments. From there the presenter drives the
 * screen through setupButton, openSettingsFramework and finish. A toolbar add button also jumps
 * straight into adding a document.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.HomeDocumentIntroFragmentBinding
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.SettingsListRequestTypeEnum
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.permission.HomeDocumentWritePermissionsChecker
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.HomeDocumentIntroPresenter
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.HomeDocumentIntroPresenterImpl
import com.lorvirio.alarmmobile.android.feature.devicesettings.homedocument.presenter.HomeDocumentIntroStrings
import com.lorvirio.alarmmobile.android.feature.devicesettings.view.SettingsFrameworkFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.util.viewBinding

class HomeDocumentIntroFragment : AlarmMvpFragment<AlarmNoClient, HomeDocumentIntroView, HomeDocumentIntroPresenter>(
    R.layout.home_document_intro_fragment
), HomeDocumentIntroView {

    private val viewBinding by viewBinding(HomeDocumentIntroFragmentBinding::bind)

    /**
     * Labels are resolved to plain strings here, so the presenter picks a label without needing
     * resources.
     */
    override fun createPresenter(): HomeDocumentIntroPresenter {
        val strings = HomeDocumentIntroStrings(
            getStartedText = getString(R.string.home_document_intro_button_get_started),
            addDocumentText = getString(R.string.home_document_intro_button_add_document)
        )
        return HomeDocumentIntroPresenterImpl(alarmApplication, strings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects the argument set by newInstance. If the fragment is created any other way, this
        // cast fails on the missing value.
        val calledFrom = arguments?.get(CALLED_FROM_EXTRA) as HomeDocumentIntroCalledFrom
        presenter.setup(calledFrom)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The add glyph is enabled only when the user has write permission. Tapping it passes a
        // null key, which opens settings in add mode.
        initializeMenuGlyphButton(
            menu,
            1,
            R.string.document_storage_add_button_text,
            R.string.accessibility_add_new_document,
            GlyphConstants.ADD,
            hasPermissions(HomeDocumentWritePermissionsChecker())
        ) { openSettingsFramework(null) }
    }

    override fun getTitleResource(): Int = R.string.menu_home_documents

    override fun setupButton(buttonText: String, buttonAction: () -> Unit) {
        // Each call replaces the earlier label and click listener, so the last setup wins.
        with(viewBinding.documentStorageIntroButton) {
            text = buttonText
            setOnClickListener { buttonAction() }
        }
    }

    /**
     * A null or empty key opens settings in add mode, and any other key opens that group.
     * isChild follows whether this screen shows a back arrow.
     */
    override fun openSettingsFramework(settingsKey: String?) {
        // The intro is finished before the settings screen starts, and that order is kept for both
        // the add path and the group path.
        finishFragment()
        val fragment = SettingsFrameworkFragment.newInstance(
            groupId = settingsKey.orEmpty(),
            settingId = "",
            settingRequestType = SettingsListRequestTypeEnum.GET_DOCUMENT_SETTINGS,
            shouldRequestDataFromBackend = true,
            saveSuccessMessage = "",
            saveFailureMessage = "",
            isGroupOnly = showBackArrow(),
            addNewDocumentFlow = settingsKey.isNullOrEmpty()
        )
        startNewFragment(fragment, true)
    }

    override fun finish() {
        finishFragment()
    }

    companion object {
        private const val CALLED_FROM_EXTRA = "CALLED_FROM_EXTRA"

        /**
         * The enum is stored in the bundle, and onViewCreated reads it back under the same key.
         */
        fun newInstance(calledFrom: HomeDocumentIntroCalledFrom) = HomeDocumentIntroFragment().apply {
            arguments = bundleOf(CALLED_FROM_EXTRA to calledFrom)
        }
    }

    /**
     * Describes which screen is the screen container of "this" [HomeDocumentIntroFragment]
     */
    enum class HomeDocumentIntroCalledFrom {
        /**
         * Set when the card's upload box opens the intro.
         */
        UPLOAD,
        /**
         * Set when the dashboard card itself launches the intro.
         */
        CARD,
        TOOLBAR
    }
}
