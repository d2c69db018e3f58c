/*
 * Wraps an installation screen in a layout with a progress bar, and subclasses supply the page
 * body through getLayoutToInflate. Titles, the back arrow, the close menu item and the progress
 * all come from a BaseInstallationPresenterV2. onCreate reads the device and the progress flags
 * from the arguments and reports the move to the presenter. onResume redraws the bar from the
 * presenter, and onDestroy reports the screen leaving. When a subclass turns showProgressBar off,
 * all three progress steps are skipped and the bar is hidden.
 */
package com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.databinding.ProgressBarInstallationLayoutBinding
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.presenter.BaseInstallationPresenterV2
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.CurrentlySelectedDevice
import com.lorvirio.alarmmobile.android.feature.common.deviceinstallation.selecteddevice.DummySelectedDevice
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.singleton.BottomNavMenuItemTracker
import com.lorvirio.alarmmobile.android.util.BundleUtils
import com.lorvirio.alarmmobile.android.util.viewBinding

abstract class BaseInstallationFragmentV2MVP<P : BaseInstallationPresenterV2>
    : AlarmMvpFragment<AlarmNoClient, BaseInstallationViewV2, BaseInstallationPresenterV2>(R.layout.progress_bar_installation_layout), BaseInstallationViewV2 {

    private val binding: ProgressBarInstallationLayoutBinding by viewBinding(ProgressBarInstallationLayoutBinding::bind)
    /**
     * Set in onCreate after super.onCreate; reading it earlier throws.
     */
    private lateinit var screenPresenter: P
    protected val currentPresenter: P
        /**
         * The JVM name avoids a clash with getCurrentPresenter.
         */
        @JvmName("getCurrentPresenterValue") get() = screenPresenter
    /**
     * Assigned before super.onCreate, so it is already set while the base class creates the
     * screen.
     */
    protected lateinit var currentlySelectedDevice: CurrentlySelectedDevice
    private var closeIconMenuItem: MenuItem? = null

    abstract fun getLayoutToInflate(): Int

    protected fun getCurrentPresenter(): P = screenPresenter

    override fun getMenuTitleResource(): Int = (presenter as BaseInstallationPresenterV2).menuTitleResource

    override fun getTitleResource(): Int = (presenter as BaseInstallationPresenterV2).titleResource

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return (presenter as BaseInstallationPresenterV2).shouldShowBackArrow()
    }

    override fun showBottomNavigationView(): Boolean {
        return false
    }

    override fun locksToPortrait(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate so currentlySelectedDevice is ready for anything that runs
        // during it.
        initializeCurrentInstallingDevice()
        super.onCreate(savedInstanceState)
        // Unchecked cast; a presenter of another subtype fails only when used as P.
        screenPresenter = presenter as P
        if (!showProgressBar()) return
        // A missing key means true, so a screen counts toward progress unless told otherwise.
        val progressShouldUpdatedThisFragment =
            if (arguments?.containsKey("SHOULD_UPDATE_PROGRESS") == true) BundleUtils.getAndRemoveBoolean(arguments, "SHOULD_UPDATE_PROGRESS")
            else true
        // The key is removed once read, so a recreated fragment sees no key and uses 0; for
        // example, 2 reaches the presenter only on the first onCreate.
        val skipInstallationScreenCount = BundleUtils.getAndRemoveInt(arguments, "SKIP_INSTALLATION_SCREENS_BY", 0)

        (presenter as BaseInstallationPresenterV2).apply {
            // A non-null saved state tells the presenter this is a recreation, not a fresh move
            // forward.
            movedToNextScreen(progressShouldUpdatedThisFragment, savedInstanceState != null, isLayoutAddedDynamically(), skipInstallationScreenCount)
            setSelectedBottomNavMenuItemId(BottomNavMenuItemTracker.currentBottomNavMenuItem)
        }
    }

    private fun initializeCurrentInstallingDevice() {
        // Without the argument the dummy is used, giving -1 titles and empty strings instead of a
        // crash.
        currentlySelectedDevice = arguments?.getParcelable<CurrentlySelectedDevice>("CURRENT_INSTALLING_DEVICE") ?: DummySelectedDevice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding is bound to the new view.
        inflateLayout()
    }

    override fun onResume() {
        super.onResume()
        if (!showProgressBar()) return
        (presenter as BaseInstallationPresenterV2).withValidProgressBarInformation { updateProgressBar() }
    }

    protected open fun isLayoutAddedDynamically(): Boolean = false

    protected open fun showProgressBar(): Boolean {
        return true
    }

    private fun inflateLayout() {
        // Hidden with GONE, so the bar takes no space.
        binding.installationProgress.visibility = if (showProgressBar()) View.VISIBLE else View.GONE
        // Attaching to viewContainer places the subclass page below the bar.
        layoutInflater.inflate(getLayoutToInflate(), binding.viewContainer, true)
    }

    private fun updateProgressBar() {
        binding.installationProgress.progress = (presenter as BaseInstallationPresenterV2).calculateInstallationProgress()
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        if (hasMenuItem()) {
            (presenter as BaseInstallationPresenterV2).addMenuItem(menu)
        }
    }

    override fun addCloseMenuGlyph(menu: Menu?) {
        // The listener goes on the action view, so the close tap reaches the presenter only if the
        // item has one.
        closeIconMenuItem = addGlyphMenuItem(menu, Menu.NONE, R.string.close, GlyphConstants.CLOSE).also { item ->
            item.actionView?.setOnClickListener { (presenter as BaseInstallationPresenterV2).onCloseButtonClicked() }
        }
    }

    /**
     * Same as AlarmFragment's, declared here so Kotlin pages can name its arguments.
     */
    override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
        super.startNewFragment(fragment, addToBackStack)
    }

    protected open fun hasMenuItem(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over the next screen.
        hideKeyboard()
    }

    private fun isChangingConfiguration(): Boolean {
        // With no activity this returns false and is treated as a real destroy.
        return activity?.isChangingConfigurations ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!showProgressBar()) return
        (presenter as BaseInstallationPresenterV2).onDestroyCalled(isChangingConfiguration(), BottomNavMenuItemTracker.currentBottomNavMenuItem)
    }

    override fun onCloseButtonClicked(screenToGoBackTo: String?) {
        // Flag 0 pops every entry above the named one and leaves it on top; a null name pops only
        // the top entry.
        parentFragmentManager.popBackStack(screenToGoBackTo, 0)
    }

    private fun updateForFragmentProperties() {
        // Makes the activity re-read this fragment's toolbar settings after a visibility change.
        alarmActivity?.updateForFragmentProperties(this)
    }

    override fun hideToolbarItems() {
        // Null-safe, because the item exists only after addCloseMenuGlyph.
        closeIconMenuItem?.isVisible = false
        updateForFragmentProperties()
    }

    override fun showToolbarItems() {
        closeIconMenuItem?.isVisible = true
        updateForFragmentProperties()
    }
}
