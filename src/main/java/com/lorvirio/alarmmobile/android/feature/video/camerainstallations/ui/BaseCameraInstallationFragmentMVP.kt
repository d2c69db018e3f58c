package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.SharedInstallingCamerasHelper
import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.util.CameraInstallationFlowManager
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.commonui.view.ToolbarTextView

/**
 * A page of the camera installation flow. Pages that return true from hasNextButton get a Next
 * item in the toolbar, which calls onNextButtonClicked; their presenters enable and disable it.
 * The cameras of the flow are kept per customer by CameraInstallationFlowManager.
 */
abstract class BaseCameraInstallationFragmentMVP<C : AlarmClient, V : AlarmView<P>, P : AlarmPresenter<V, C>>
@JvmOverloads constructor(@LayoutRes layoutId: Int = 0) : AlarmMvpFragment<C, V, P>(layoutId) {

    /**
     * The toolbar's Next item, added by initOptionsMenu when hasNextButton is true. Its action
     * view is a ToolbarTextView.
     */
    protected lateinit var mNextButton: MenuItem

    /**
     * Kept so that an enable or disable that comes before the menu is built still applies.
     */
    private var isNextButtonEnabled = true

    val sharedCameraHelper: SharedInstallingCamerasHelper
        get() = CameraInstallationFlowManager.getSharedInstallingCamerasHelper(selectedCustomerId)

    open fun hasNextButton(): Boolean = false

    /**
     * The flow's pages are titled Add Video Device (as the model list and the Ethernet search name
     * it), unless a page names its own title.
     */
    override fun getTitleResource(): Int = R.string.camera_installations_add_devices_title

    /**
     * Called when the toolbar's Next item is tapped. The typed text is done, so the keyboard goes.
     */
    open fun onNextButtonClicked() {
        hideKeyboard()
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        if (!hasNextButton()) {
            return
        }
        val nextText = ToolbarTextView(requireContext()).apply {
            setText(R.string.next)
            // Made in code, it gets no toolbar colour of its own: the toolbar's white.
            setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            contentDescription = getString(R.string.next)
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            setOnClickListener { if (isNextButtonEnabled) onNextButtonClicked() }
        }
        mNextButton = menu.add(Menu.NONE, R.id.camera_installation_next_button, Menu.NONE, R.string.next).apply {
            actionView = nextText
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        setNextButtonEnabled(isNextButtonEnabled)
    }

    fun enableNextButton() {
        setNextButtonEnabled(true)
    }

    fun disableNextButton() {
        setNextButtonEnabled(false)
    }

    private fun setNextButtonEnabled(enabled: Boolean) {
        isNextButtonEnabled = enabled
        if (!::mNextButton.isInitialized) {
            return
        }
        mNextButton.isEnabled = enabled
        mNextButton.actionView?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else DIMMED_ALPHA
        }
    }

    /**
     * Same as AlarmFragment's, declared here so Kotlin pages can name its arguments.
     */
    override fun startNewFragment(fragment: AlarmFragment, addToBackStack: Boolean) {
        super.startNewFragment(fragment, addToBackStack)
    }

    protected fun loadWithGlide(imageView: ImageView, url: String) {
        Glide.with(this).load(url).into(imageView)
    }
}
