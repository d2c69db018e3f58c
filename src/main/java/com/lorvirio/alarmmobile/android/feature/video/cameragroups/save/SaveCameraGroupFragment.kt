/*
 * Shows the form for one camera group as rows that the presenter pushes through update into
 * RowsAdapter. NameViewHolder writes each edit back into the group object. CameraViewHolder flips
 * a camera's added flag, moves its row across the "Other cameras" header and then tells the
 * presenter. The Save item is created in initOptionsMenu before the presenter's own
 * initOptionsMenu, so enableSave finds it. Back and the back arrow go to presenter.onCloseClicked,
 * which may show the discard dialog; a result of 1 from that dialog calls discard.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.SaveCameraGroupLayoutBinding
import com.lorvirio.alarmmobile.android.feature.video.cameragroups.DiscardHandler
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.feature.video.live.permission.DoorbellsInVideoCardPermissionChecker
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.view.UpdatablePresentable
import com.lorvirio.alarmmobile.android.view.UpdatableRecyclerViewAdapter
import com.lorvirio.alarmmobile.android.view.holder.UpdatableViewHolder
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Creates a camera group or edits one: its name, then the cameras in the group and the cameras
 * that can be added to it. Save sends the group; leaving with changes asks to discard them.
 */
class SaveCameraGroupFragment :
    AlarmMvpFragment<SaveCameraGroupClient, SaveCameraGroupView, SaveCameraGroupPresenter>(R.layout.save_camera_group_layout),
    SaveCameraGroupView {

    private val binding by viewBinding(SaveCameraGroupLayoutBinding::bind)
    /**
     * This one adapter lives as long as the fragment; each update replaces its items wholesale.
     */
    private val rowsAdapter = RowsAdapter()
    /**
     * Null until the options menu is built; enableSave calls made before then do nothing.
     */
    private var save: MenuItem? = null

    /**
     * Empty when the argument is missing.
     */
    private val namePlaceHolder: String
        get() = arguments?.getString(EXTRA_NAME_PLACE_HOLDER).orEmpty()

    /**
     * A missing group id argument gives 0, the id of a new group. The last argument is the result
     * of the doorbells-in-video permission check.
     */
    override fun createPresenter(): SaveCameraGroupPresenter = SaveCameraGroupPresenterImpl(
        alarmApplication,
        MultiSystemAccessManager(),
        RequestProcessor(),
        arguments?.getLong(EXTRA_CAMERA_GROUP_ID) ?: 0L,
        hasSufficientPermissions(DoorbellsInVideoCardPermissionChecker())
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = rowsAdapter
    }

    override fun initOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.initOptionsMenu(menu, inflater)
        // The click listener sits on the item's action view, which is also the view that
        // enableSave disables and dims.
        val save = addStringMenuItem(menu, getString(R.string.save))
        save.actionView?.setOnClickListener { presenter.onSaveClicked() }
        // Stored before presenter.initOptionsMenu so that an enableSave call made from it reaches
        // this item.
        this.save = save
        presenter.initOptionsMenu()
    }

    override fun update(presentables: MutableList<UpdatablePresentable>) {
        rowsAdapter.items = presentables
    }

    override fun enableSave(enabled: Boolean) {
        save?.actionView?.isEnabled = enabled
        // A disabled Save is drawn at half opacity.
        save?.actionView?.alpha = if (enabled) 1f else 0.5f
    }

    override fun showDiscardDialog() {
        showFragmentDialog(DiscardHandler(this, R.string.camera_group_discard_changes).createDiscardChangesDialog())
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onDialogFinished(requestCode, resultCode, data)
        // Result code 1 means the user chose to discard the changes.
        if (resultCode == 1) {
            presenter.discard()
        }
    }

    /**
     * Returning true consumes the press; whether the screen closes or the discard dialog appears
     * is left to the presenter.
     */
    override fun handleBackButton(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun handleBackArrow(): Boolean = handleBackButton()

    /**
     * Reads the same id argument the presenter gets, so 0 means adding a group.
     */
    override fun getTitleResource(): Int =
        if ((arguments?.getLong(EXTRA_CAMERA_GROUP_ID) ?: 0L) == 0L) R.string.camera_group_add else R.string.camera_group_edit

    override fun hasTitle(): Boolean = true

    override fun showBackArrow(): Boolean = true

    /** No activity history over the form, as on the camera groups list: the title keeps its room. */
    override fun showHistory(): Boolean = false

    /**
     * The rows: the name field, the two headers and the cameras, each camera with the button
     * that moves it into or out of the group.
     */
    private inner class RowsAdapter : UpdatableRecyclerViewAdapter<RecyclerView.ViewHolder, UpdatablePresentable>(null) {

        /**
         * The view type is used as a layout resource and compared with the row types' layout ids.
         * Any id other than the name and item layouts, the two headers included, gets a
         * HeaderViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return when (viewType) {
                SaveCameraGroupRowTypes.GROUP_NAME.layoutId -> NameViewHolder(view)
                SaveCameraGroupRowTypes.ITEM.layoutId -> CameraViewHolder(view)
                else -> HeaderViewHolder(view)
            }
        }
    }

    /**
     * Headers show only their layout's fixed content, so update has nothing to bind.
     */
    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), UpdatableViewHolder<UpdatablePresentable> {
        override fun update(item: UpdatablePresentable) {
        }
    }

    private inner class NameViewHolder(view: View) : RecyclerView.ViewHolder(view), UpdatableViewHolder<UpdatablePresentable> {
        private val nameField: EditText = view.findViewById(R.id.save_camera_group_name)
        /**
         * Points at the row currently bound; the watcher writes only through it.
         */
        private var presentable: SaveCameraGroupNamePresentable? = null

        init {
            nameField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The name is kept on the presentable's CameraGroupItem, not in the view, so
                    // it survives the row being recycled.
                    presentable?.cameraGroup?.name = s?.toString().orEmpty()
                }
            })
        }

        override fun update(item: UpdatablePresentable) {
            val namePresentable = item as SaveCameraGroupNamePresentable
            // Detached first because setText below fires the watcher, which would otherwise write
            // this group's name into the previously bound group.
            presentable = null
            // A new group starts with the suggested name.
            if (namePresentable.cameraGroup.name.isEmpty()) {
                // The suggestion goes into the group too, not only the hint, so saving without
                // typing keeps it as the name.
                namePresentable.cameraGroup.name = namePlaceHolder
            }
            nameField.setText(namePresentable.cameraGroup.name)
            nameField.hint = namePlaceHolder
            presentable = namePresentable
        }
    }

    private inner class CameraViewHolder(view: View) : RecyclerView.ViewHolder(view), UpdatableViewHolder<UpdatablePresentable> {
        private val name: TextView = view.findViewById(R.id.save_camera_group_item_name)
        private val button: TextView = view.findViewById(R.id.save_camera_group_item_button)

        override fun update(item: UpdatablePresentable) {
            val camera = item as SaveCameraGroupItemPresentable
            name.text = camera.camera.cameraDescription
            button.setText(if (camera.added) R.string.camera_group_remove_camera else R.string.camera_group_add_camera)
            // The spoken label names the camera and the action, for example adding or removing
            // that specific camera.
            button.contentDescription = getString(
                if (camera.added) R.string.camera_group_remove_named_camera else R.string.camera_group_add_named_camera,
                camera.camera.cameraDescription
            )
            // Replaced on each bind, so the listener always toggles the presentable currently
            // shown.
            button.setOnClickListener {
                camera.added = !camera.added
                // Read before onItemMove changes where the row sits.
                val position = bindingAdapterPosition
                // The row moves to the other side of the "Other cameras" header: last in the group, or first of the others.
                rowsAdapter.onItemMove(position, rowsAdapter.items.indexOf(SaveCameraGroupAllCamerasPresentable))
                // The presenter receives the row's position from before the move.
                presenter.onAddRemoveButtonClicked(position)
                // Rebinds at once so the button text and label match the flipped state.
                update(camera)
            }
        }
    }

    companion object {
        private const val EXTRA_CAMERA_GROUP_ID = "EXTRA_CAMERA_GROUP_ID"
        private const val EXTRA_NAME_PLACE_HOLDER = "EXTRA_NAME_PLACE_HOLDER"

        /**
         * [namePlaceHolder] is the name a new group is offered.
         */
        @JvmStatic
        fun newInstance(cameraGroup: CameraGroupItem, namePlaceHolder: String): SaveCameraGroupFragment =
            SaveCameraGroupFragment().apply {
                // Only the id and the suggested name are stored in the arguments, not the group
                // itself.
                arguments = Bundle().apply {
                    putLong(EXTRA_CAMERA_GROUP_ID, cameraGroup.id)
                    putString(EXTRA_NAME_PLACE_HOLDER, namePlaceHolder)
                }
            }
    }
}
