/*
 * Hosts the camera-group management screen and forwards every user action to the presenter, which
 * drives the screen back through the ManageCameraGroupsView methods. The recycler adapter reports
 * row taps and checkbox changes to this fragment as its item listener, and the fragment passes
 * them on by position. The presenter toggles the edit-mode buttons and the drag helper. The view
 * methods use the binding, the adapter and the touch helper, so they rely on onViewCreated having
 * run first.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.manage

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.CameraGroupsManageLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.DiscardHandler
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.EditCameraGroupsPermissionsChecker
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.PaddedLineItemDecoration
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.save.SaveCameraGroupFragment
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.single.SingleCameraGroupFragment
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.setEnabledAndAlpha
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.R.color

class ManageCameraGroupsFragment: AlarmMvpFragment<ManageCameraGroupsClient, ManageCameraGroupsView, ManageCameraGroupsPresenter>(R.layout.camera_groups_manage_layout), ManageCameraGroupsView, ManageCameraGroupsAdapter.ManageCameraGroupsItemListener {

    companion object {
        @JvmStatic
        fun newInstance(): ManageCameraGroupsFragment {
            return ManageCameraGroupsFragment()
        }
    }

    private val binding by viewBinding(CameraGroupsManageLayoutBinding::bind)
    private lateinit var recyclerAdapter: ManageCameraGroupsAdapter
    /**
     * These menu items stay null until initOptionsMenu runs, and the view methods use safe calls,
     * so earlier presenter calls leave the menu unchanged.
     */
    private var save: MenuItem? = null
    private var edit: MenuItem? = null
    private var delete: MenuItem? = null
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
        binding.saveCameraGroupAdd.setOnClickListener {
            presenter.onAddCameraGroupClicked()
        }
    }

    private fun initRecyclerView() = with(binding) {
        recyclerAdapter = ManageCameraGroupsAdapter(this@ManageCameraGroupsFragment)
        // The helper is created here but attached only in setReorderAndRefresh, so dragging stays
        // off until the presenter turns it on.
        val itemHelperCallback = ManageCameraGroupsItemHelperCallback(recyclerAdapter)
        itemTouchHelper = ItemTouchHelper(itemHelperCallback)
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Divider lines use the list_divider color and a left padding of 16.
        recyclerView.addItemDecoration(PaddedLineItemDecoration(ContextCompat.getColor(recyclerView.context, color.list_divider), leftPadding = 16))
    }

    override fun initOptionsMenu(optionMenu: Menu?, inflater: MenuInflater) {
        super.initOptionsMenu(optionMenu, inflater)

        val edit = addStringMenuItem(optionMenu, getString(R.string.edit))
        // The edit item's click is handled on its action view rather than through menu item
        // selection.
        edit.actionView?.setOnClickListener { presenter.onEditClicked() }
        this.edit = edit
        delete = initializeMenuGlyphButton(optionMenu, R.string.delete, R.string.delete, R.string.delete, R.drawable.icn_trash, false) {
            presenter.onDeleteClicked()
        }
        save = initializeMenuGlyphButton(optionMenu, R.string.save, R.string.save, R.string.save, R.drawable.icn_check, false) {
            presenter.onSaveClicked()
        }
        // The toolbar cancel button leads to the same close handling as the back key.
        toolBarCancelButton.setOnClickListener {
            presenter.onCloseClicked()
        }

        // Called last so the presenter can set visibility on the menu items created above.
        presenter.initOptionsMenu()
    }

    override fun onCameraGroupItemClicked(position: Int) {
        presenter.onCameraGroupItemClicked(position)
    }

    override fun onCheckChanged(position: Int, checked: Boolean) {
        presenter.onCheckChanged(position, checked)
    }

    override fun updateCameraGroups(cameraGroups: List<ManageCameraGroupsPresentable>) {
        recyclerAdapter.items = cameraGroups
    }

    override fun showNoCameraGroupsText(show: Boolean) {
        // GONE is used so the empty-state text takes no space while hidden.
        binding.cameraGroupNoGroups.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    override fun enableDeleteButton(enabled: Boolean) {
        delete?.actionView?.setEnabledAndAlpha(enabled)
    }

    override fun showEditModeButtons(show: Boolean) {
        delete?.isVisible = show
        save?.isVisible = show
        showToolBarCancelButton(show)
    }

    /**
     * Rebinding every row lets each holder apply the new edit-mode visibility. Attaching to null
     * detaches the helper and turns dragging off.
     */
    override fun setReorderAndRefresh(reorderable: Boolean) {
        recyclerAdapter.notifyItemRangeChanged(0, recyclerAdapter.itemCount)
        itemTouchHelper.attachToRecyclerView(if (reorderable) binding.recyclerView else null)
    }

    override fun showEditButton(show: Boolean) {
        edit?.isVisible = show
    }

    override fun showErrorMessage(error: String?) {
        showGenericFragmentDialog(error)
    }

    override fun showSuccessfulDelete(count: Int) {
        // The plural form of the message follows the count of deleted groups.
        showSnackbar(resources.getQuantityString(R.plurals.camera_group_delete_successful, count))
    }

    override fun launchSaveCameraGroupFragment(cameraGroupToEdit: CameraGroupItem, cameraGroupNumber: Int) {
        // The group number fills in the placeholder name passed to the save screen.
        val namePlaceHolder = getString(R.string.camera_group_name_place_holder, cameraGroupNumber)
        startNewFragment(SaveCameraGroupFragment.newInstance(cameraGroupToEdit, namePlaceHolder), true)
    }

    override fun launchSingleCameraGroupFragment(cameraGroup: CameraGroupItem) {
        val singleCameraGroupFragment = SingleCameraGroupFragment.newInstance(cameraGroup)
        startNewFragment(singleCameraGroupFragment, true)
    }


    override fun showDiscardDialog() {
        showFragmentDialog(DiscardHandler(this, R.string.camera_group_discard_changes).createDiscardChangesDialog())
    }

    override fun handleNavigationReselected(): Boolean {
        // While the edit button is visible, the reselect is left unhandled. Otherwise it goes to
        // the presenter's close handling and is consumed.
        return if (edit?.isVisible == true) {
            false
        } else {
            presenter.onCloseClicked()
            true
        }
    }

    override fun showAddCameraGroupButton(show: Boolean) {
        binding.saveCameraGroupAdd.visibility = if (show) { View.VISIBLE } else { View.GONE }
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        // Result code 1 means the user chose to discard changes
        if (resultCode == 1) {
            presenter.discard()
        }
    }

    /**
     * Each created presenter gets the application and its own EditCameraGroupsPermissionsChecker.
     */
    override fun createPresenter(): ManageCameraGroupsPresenterImpl = ManageCameraGroupsPresenterImpl(alarmApplication, editCameraGroupsPermissionsChecker = EditCameraGroupsPermissionsChecker())

    override fun handleBackButton(): Boolean = handleBack()
    override fun handleBackArrow(): Boolean = handleBack()

    /**
     * The back key and the back arrow both go to the presenter's close handling and always return
     * true, which leaves what happens next to the presenter.
     */
    private fun handleBack(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun getTitleResource(): Int = R.string.camera_group_manage

    override fun hasTitle(): Boolean = true

    override fun showHistory(): Boolean = false

    override fun showBackArrow(): Boolean = true
}
