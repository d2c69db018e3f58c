/*
 * Abstract base fragment that lists open/close devices in a selectable view above a row of command
 * buttons and passes user choices to a presenter. onCreateView inflates the layout, onViewCreated
 * binds the views and sets the list's height constraints, and the presenter then drives
 * updateView, showNoData and hideLoading. Shortcut checks, confirmation dialog results and command
 * button taps each read the current device selection from basicSingleMultiView and pass those ids
 * to the presenter. Subclasses supply the empty-state text, the buttons adapter and the dialog
 * request code.
 */
package com.lorvirio.alarmmobile.android.feature.intercom.ui.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.adapter.ButtonsAdapter
import com.lorvirio.alarmmobile.android.adapter.CheckBoxItemRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.businessobject.CommandButton
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.OpenCloseDevicePresentable
import com.lorvirio.alarmmobile.android.feature.intercom.client.OpenCloseDeviceClient
import com.lorvirio.alarmmobile.android.feature.intercom.presenter.OpenCloseDevicePresenter
import com.lorvirio.alarmmobile.android.feature.intercom.ui.view.OpenCloseDeviceView
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.businessobject.OpenCloseDeviceShortcutDetails
import com.lorvirio.alarmmobile.android.feature.launchershortcuts.database.ShortcutPreferencesAdapterImpl
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout
import com.lorvirio.alarmmobile.android.view.BasicSingleMultiView
import com.lorvirio.alarmmobile.android.view.CommandButtonsView
import com.lorvirio.alarmmobile.core.util.BaseLogger

abstract class OpenCloseDeviceFragmentV3<P : OpenCloseDevicePresentable<*, *>, B : ButtonsAdapter, D : OpenCloseDeviceShortcutDetails, CL : OpenCloseDeviceClient> :
    AlarmMvpFragment<CL, OpenCloseDeviceView<P, D, CL>, OpenCloseDevicePresenter<P, D, CL>>(), OpenCloseDeviceView<P, D, CL>,
    CheckBoxItemRecyclerViewAdapter.BasicSingleMultiViewClickListener, CommandControlActionListener<CommandButton> {

    /**
     * Created lazily by getButtonsAdapter and reset to null in onViewCreated, so each new view
     * hierarchy gets its own adapter.
     */
    private var buttonsAdapter: B? = null
    protected lateinit var commandButtonsView: CommandButtonsView
    private lateinit var noDevicesText: TextView
    protected lateinit var basicSingleMultiView: BasicSingleMultiView<P>
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var swipeRefreshLayout: AlarmSwipeRefreshLayout
    private lateinit var noDevicesLayout: ConstraintLayout

    private val layoutResource = R.layout.open_close_device_fragment_v3
    protected open fun getLayoutResource() = layoutResource

    /**
     * Builds the adapter on the first call and returns the cached one afterwards; since
     * createButtonsAdapter returns a non-null B, the result is non-null once this has run.
     */
    protected fun getButtonsAdapter(): B? {
        if (buttonsAdapter == null) {
            buttonsAdapter = createButtonsAdapter()
        }
        return buttonsAdapter
    }

    /**
     * Reads a lateinit view, so it throws if called before onViewCreated has bound
     * basicSingleMultiView.
     */
    protected fun shouldHideDisabledButtons(): Boolean {
        return basicSingleMultiView.shouldHideDisabledButtons()
    }

    override fun usesLoadingBar(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun showHistory(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The superclass result is discarded; only this fragment's own layout is returned.
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(getLayoutResource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        noDevicesText = view.findViewById(R.id.no_device_found_text)
        swipeRefreshLayout = view.findViewById(R.id.main_refresh_view)
        constraintLayout = view.findViewById(R.id.open_close_contraint_layout)
        basicSingleMultiView = view.findViewById(R.id.basic_single_multi_view)
        commandButtonsView = view.findViewById(R.id.command_buttons)
        noDevicesLayout = view.findViewById(R.id.no_device_found_layout)
        // getNoDeviceString returns a string resource id, not text.
        noDevicesText.setText(getNoDeviceString())

        setBasicSingleMultiViewConstraints()

        // Dropping the cached adapter forces the next getButtonsAdapter call to build a fresh one
        // for this view.
        buttonsAdapter = null
        basicSingleMultiView.disableTalkbackDescription()

        // The superclass call comes last so every lateinit view is already bound if anything it
        // triggers touches them.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter gets the current selection each time state is saved.
        presenter.onUserLeaveView(basicSingleMultiView.selectedDevicesIds)
    }

    override fun getRefreshableView(): AlarmSwipeRefreshLayout {
        return swipeRefreshLayout
    }

    /**
     * The list is copied into a new ArrayList before it is handed to the view; showing data hides
     * the empty-state layout.
     */
    override fun updateView(presentableList: List<P>) {
        basicSingleMultiView.updateView(ArrayList(presentableList), this)
        noDevicesLayout.visibility = View.GONE
        swipeRefreshLayout.visibility = View.VISIBLE
    }

    /**
     * Reverses the visibility set by updateView, hiding the refreshable list.
     */
    override fun showNoData() {
        noDevicesLayout.visibility = View.VISIBLE
        swipeRefreshLayout.visibility = View.GONE
    }

    override fun clearArguments() {
        arguments?.clear()
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
        hideLoadingBar()
    }

    /**
     * The ids are read before uncheckAllDevices runs, so the command uses the selection as it was;
     * an id the view rejects leads to the shortcut being removed and a dialog shown.
     */
    override fun validateShortcutAction(shortcut: D) {
        if (basicSingleMultiView.validateShortcutAction(shortcut.getOpenCloseDeviceId())) {
            val ids = basicSingleMultiView.selectedDevicesIds
            basicSingleMultiView.uncheckAllDevices()
            presenter.onCommandConfirmed(ids, shortcut.getOpenCloseDeviceDesiredState())
        } else {
            alarmActivity.removeInvalidShortcutAndShowDialog(
                shortcut,
                ShortcutPreferencesAdapterImpl(alarmActivity)
            )
        }
    }

    protected abstract fun getNoDeviceString(): Int
    protected abstract fun createButtonsAdapter(): B

    protected abstract val dialogRequestCode: Int

    override fun canRefresh(): Boolean {
        return true
    }

    /**
     * Only this subclass's request code is handled here, and only resultCode 1 counts as
     * confirmation; any other request code goes to the superclass.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == dialogRequestCode) {
            // Bundle.getInt returns 0 for a missing key, so the fallback of 2 applies only when
            // data or its extra_args bundle is null; a bundle holding DESIRED_STATE 0 sends 0.
            if (resultCode == 1) {
                // Falls back to state 2 when the dialog returned no desired state
                val stateToSet = data?.getBundleExtra(
                    "extra_args"
                )?.getInt("DESIRED_STATE") ?: 2
                presenter.onCommandConfirmed(basicSingleMultiView.selectedDevicesIds, stateToSet)
            }
        } else {
            super.onDialogFinished(requestCode, resultCode, data)
        }
    }

    override fun onDeviceChecked() {
        // The safe call means a null presenter makes this a no-op.
        presenter?.onDeviceChecked()
    }

    // In portrait or on tablets the list is bounded by the command buttons; otherwise it wraps its content
    private fun setBasicSingleMultiViewConstraints() {
        // Example: a phone in landscape gives false for both checks, so the list wraps its content
        // instead of reaching the buttons.
        val isPortrait = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        val constrainToButtons = isPortrait || context?.resources?.getBoolean(R.bool.isTablet) == true

        val constraints = ConstraintSet().apply {
            clone(constraintLayout)
            // The old bottom link is cleared first so neither branch inherits a stale connection
            // from the inflated layout.
            clear(R.id.basic_single_multi_view, ConstraintSet.BOTTOM)
            if (constrainToButtons) {
                constrainHeight(R.id.basic_single_multi_view, ConstraintSet.MATCH_CONSTRAINT)
                connect(
                    R.id.basic_single_multi_view,
                    ConstraintSet.BOTTOM,
                    R.id.command_buttons,
                    ConstraintSet.TOP,
                    0
                )
            } else {
                // MATCH_CONSTRAINT_WRAP lets the view size to its content while still staying
                // within its constraints.
                constrainDefaultHeight(
                    R.id.basic_single_multi_view,
                    ConstraintSet.MATCH_CONSTRAINT_WRAP
                )
            }
        }
        // The changes take effect only once the cloned set is applied back to the layout.
        constraints.applyTo(constraintLayout)
    }

    /**
     * A null button or an empty selection shows the must-select dialog; only controlPosition 1 is
     * acted on, and any other value is only logged.
     */
    override fun onCommandControlInteraction(data: CommandButton?) {
        val ids = basicSingleMultiView.selectedDevicesIds
        if (ids.isNotEmpty() && data != null) {
            when (data.controlPosition) {
                1 -> {
                    // Only the first selected id is sent, even when several devices are checked.
                    presenter.onBuzzOpenRequested(ids.first())
                    showProgressIndicator(false)
                    // Announces the sent command for accessibility users before the selection is
                    // cleared.
                    speak(getString(R.string.reader_buzz_open_command_sent_non_specific))
                    basicSingleMultiView.uncheckAllDevices()
                }
                else -> BaseLogger.w("${data.controlPosition} position not handled")
            }
        } else {
            showGenericFragmentDialog(R.string.reader_you_must_select_one_reader)
        }
    }

    companion object
}
