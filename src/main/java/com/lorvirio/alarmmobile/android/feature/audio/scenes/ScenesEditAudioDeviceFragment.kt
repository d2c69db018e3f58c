/*
 * Screen for editing one audio action in a scene (play, turn off or mute): the user picks zones,
 * each zone's volume and, for play, a source or favorite. The arguments built in newInstance reach
 * onCreateView, which passes the action type, unique id and edit mode to the presenter. The
 * presenter then calls back into the view methods to choose the mode layout, fill the zone list
 * and raise dialogs. Dialog results come back through onDialogFinished, keyed by request code, and
 * the zone rows send check and volume changes to the presenter along with their adapter position.
 */
package com.lorvirio.alarmmobile.android.feature.audio.scenes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.AudioZoneCheckboxItemBinding
import com.lorvirio.alarmmobile.android.databinding.ScenesEditAudioDeviceFragmentBinding
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioScenesAdapterItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceFavoriteItem
import com.lorvirio.alarmmobile.android.feature.audio.client.AudioClient
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioVolumeView
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.util.ActionsUtils
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet

/**
 * The presenter comes from createPresenter, which reads the action set argument, and it drives
 * this class through the ScenesEditAudioDeviceView callbacks.
 */
class ScenesEditAudioDeviceFragment : AlarmMvpFragment<AudioClient, ScenesEditAudioDeviceView, ScenesEditAudioDevicePresenter>(), ScenesEditAudioDeviceView {

    private lateinit var scenesEditAudioDeviceFragmentBinding: ScenesEditAudioDeviceFragmentBinding

    /**
     * Created once per fragment instance, so it outlives view recreation; its list is swapped
     * whenever the presenter calls setAudioZonesAdapter.
     */
    private val zonesAdapter: ZonesAdapter = ZonesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        scenesEditAudioDeviceFragmentBinding = ScenesEditAudioDeviceFragmentBinding.inflate(inflater)

        scenesEditAudioDeviceFragmentBinding.audioSelectZonesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        scenesEditAudioDeviceFragmentBinding.audioSelectZonesRecyclerView.adapter = zonesAdapter

        scenesEditAudioDeviceFragmentBinding.audioSelectSourceRow.setOnClickListener { presenter.onSourceOrFavoriteClicked() }

        // Action type 3 (play) is the default
        val actionType = arguments?.getInt("EXTRA_AUDIO_ACTION_TYPE", 3)
                ?: 3
        // Null when the caller gave no id, which is the newInstance default.
        val uniqueId = arguments?.getString("EXTRA_AUDIO_SELECTED_UNIQUE_ID")
        // Missing arguments fall back to non-edit mode, the same as the action type falling back
        // to 3.
        val editMode = arguments?.getBoolean("EXTRA_AUDIO_EDIT_MODE", false) ?: false

        // The presenter learns the mode before the readiness check below is made.
        presenter.onCreateViewCalled(actionType, uniqueId, editMode)

        // The spinner stays up until showTurnOnZonesView finds the presenter ready and hides it.
        if (!presenter.getIsReadyToDisplayZones()) {
            showProgressIndicatorForZones()
        }

        return scenesEditAudioDeviceFragmentBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, so the presenter is notified again after the
        // fragment returns to the foreground.
        presenter.onStartCalled()
    }

    override fun showProgressIndicatorForZones() {
        super.showProgressIndicator(true)
    }

    /**
     * A call made before the presenter is ready changes nothing, so the progress indicator keeps
     * showing; enabled only affects whether the source row accepts taps.
     */
    override fun showTurnOnZonesView(enabled: Boolean) {
        if (!presenter.getIsReadyToDisplayZones()) {
            return
        }

        hideProgressIndicator()

        scenesEditAudioDeviceFragmentBinding.audioSelectSourceContainer.visibility = View.VISIBLE
        scenesEditAudioDeviceFragmentBinding.audioSelectSourceRow.isEnabled = enabled
        // Resets the name and glyph to the placeholder; updateSelectedSourceOrFavorite overwrites
        // them once a choice exists.
        scenesEditAudioDeviceFragmentBinding.audioSourceName.setText(R.string.audio_select_source)

        scenesEditAudioDeviceFragmentBinding.audioSourceGlyph.setImageResource(R.drawable.audio_default_thumb)

        scenesEditAudioDeviceFragmentBinding.audioSelectZonePrompt.setText(R.string.audio_select_zones_turn_on)
    }

    override fun showTurnOffZonesView() {
        // Turn off and mute both hide the source picker; only the prompt text differs between
        // them.
        scenesEditAudioDeviceFragmentBinding.audioSelectSourceContainer.visibility = View.GONE
        scenesEditAudioDeviceFragmentBinding.audioSelectZonePrompt.setText(R.string.audio_select_zones_turn_off)
    }

    override fun showMuteZonesView() {
        scenesEditAudioDeviceFragmentBinding.audioSelectSourceContainer.visibility = View.GONE
        scenesEditAudioDeviceFragmentBinding.audioSelectZonePrompt.setText(R.string.audio_select_zones_mute)
    }

    override fun showSelectSourceOrFavoriteDialog(uniqueId: String?, items: ArrayList<AudioScenesAdapterItem>) {
        // The listener tag and request code route the dialog's result back to onDialogFinished
        // under REQUEST_SELECT_SOURCE_OR_FAVORITE.
        showFragmentDialog(SelectAudioSourceDialog.newInstance(uniqueId, items, getListenerTag(), REQUEST_SELECT_SOURCE_OR_FAVORITE))
    }

    override fun showNoSelectedSourceOrFavoriteDialog() {
        // Informational only: onDialogFinished has no branch for this request code, so closing it
        // triggers nothing.
        val dialogBuilder = AlarmDialogFragmentNew.Builder(this, REQUEST_NO_SOURCE_OR_FAVORITE_SELECTED)
                .message(getString(R.string.audio_no_source_selected))
                .negativeButton(R.string.okay)

        showFragmentDialog(dialogBuilder.build())
    }

    override fun showZoneActionExistWarningDialog(zoneName: String, sourceName: String, position: Int) {
        // The position travels inside the dialog and comes back in the result bundle under the
        // same key, which is read in the REQUEST_ACTION_EXIST branch.
        val extraArgs = Bundle()
        extraArgs.putInt("EXTRA_AUDIO_ZONE_ADAPTER_POSITION", position)

        // Not cancelable, so the user has to press OK or Cancel; each press maps to a confirm or
        // cancel call on the presenter.
        val dialogBuilder = AlarmDialogFragmentNew.Builder(this, REQUEST_ACTION_EXIST)
                .title(R.string.warning)
                .message(String.format(getString(R.string.audio_zone_action_exists_warning), zoneName, sourceName))
                .positiveButton(R.string.okay)
                .negativeButton(R.string.cancel)
                .cancelable(false)
                .extraArgs(extraArgs)

        showFragmentDialog(dialogBuilder.build())
    }

    override fun updateSelectedSourceOrFavorite(item: AudioSourceFavoriteItem) {
        AudioUtils.updateSourceFavoriteView(context,
                item,
                scenesEditAudioDeviceFragmentBinding.audioSourceName,
                null,
                scenesEditAudioDeviceFragmentBinding.audioSourceGlyph,
        false
        )
    }

    override fun setAudioZonesAdapter(audioZoneItems: List<AudioZoneAdapterItem>) {
        // Stores the given list reference and redraws every row; updateAudioZonesAdapterItem is
        // the single-row refresh used after the presenter changes one position.
        zonesAdapter.setZonesList(audioZoneItems)
        zonesAdapter.notifyDataSetChanged()
    }

    override fun updateAudioZonesAdapterItem(position: Int) {
        zonesAdapter.notifyItemChanged(position)
    }

    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent) {
        super.onDialogFinished(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_SELECT_SOURCE_OR_FAVORITE -> {
                // Only result 1 counts as a selection; any other result skips the presenter, so
                // the previous choice stays.
                if (resultCode == 1) {
                    val extraResults = data.getBundleExtra("extra_args")

                    // A missing bundle or parcelable passes null to the presenter.
                    val selectedSourceOrFavorite = extraResults?.getParcelable<AudioSourceFavoriteItem>("SELECTED_SOURCE_OR_FAVORITE")
                    presenter.onSourceOrFavoriteChanged(selectedSourceOrFavorite)
                }
            }
            REQUEST_ACTION_EXIST -> {
                val extraResults = data.getBundleExtra("extra_args")
                // A missing bundle falls back to position 0.
                val position = extraResults?.getInt("EXTRA_AUDIO_ZONE_ADAPTER_POSITION") ?: 0

                // Result 1 confirms; any other result, including dismissal, is sent as a cancel
                // for the same position.
                if (resultCode == 1) {
                    presenter.onZoneWarningDialogConfirmClicked(position)
                } else {
                    presenter.onZoneWarningDialogCancelClicked(position)
                }
            }
        }
    }

    override fun initOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Tapping the Done item (id 1) hands control to the presenter, which decides whether to
        // finish.
        initializeMenuStringItem(menu, DONE_MENU_ITEM_ID, R.string.scenes_done) {
            presenter.onDoneMenuItemClicked()
        }
    }

    override fun getTitleResource(): Int {
        // Reads the presenter's action type rather than the argument; for example, type 5 falls
        // through to the mute title.
        return when (presenter.actionType) {
            3 -> R.string.audio_play
            2 -> R.string.audio_turn_off
            30 -> R.string.audio_mute
            else -> R.string.audio_mute
        }
    }

    override fun showNoConnectionView() {

    }

    override fun finishFragment(isFinal: Boolean, actionSet: ActionSet) {
        // The result is stored on the parent fragment manager before either finish path runs, so
        // the caller can read it after this fragment closes.
        ActionsUtils.setActionSetResult(parentFragmentManager, actionSet)
        if (isFinal) {
            super.finishFragment()
        } else {
            super.finishFragment(3)
        }
    }

    override fun canRefresh(): Boolean {
        return false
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

    private inner class ZonesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so the list shows no rows until the presenter supplies zones.
         */
        private var items: List<AudioZoneAdapterItem> = ArrayList()

        fun setZonesList(zones: List<AudioZoneAdapterItem>) {
            items = zones
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.audio_zone_checkbox_item, parent, false)

            return ZoneViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Uses the holder's current binding position instead of the position parameter.
            val zoneItem = items[holder.bindingAdapterPosition]
            bindZoneViewHolder(holder as ZoneViewHolder, zoneItem)
        }

        private fun bindZoneViewHolder(holder: ZoneViewHolder, item: AudioZoneAdapterItem) {
            holder.update(item)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private inner class ZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per inflated row view and reused each time the holder is rebound.
         */
        private val audioZoneCheckboxItemBinding: AudioZoneCheckboxItemBinding = AudioZoneCheckboxItemBinding.bind(itemView)

        fun update(item: AudioZoneAdapterItem) {
            audioZoneCheckboxItemBinding.audioZoneName.setText(item.audioZoneItem.name)

            audioZoneCheckboxItemBinding.audioZoneWarningGlyph.visibility = if (item.showWarning) View.VISIBLE else View.GONE

            // Example: a checked zone that is disabled keeps its volume selector hidden, even when
            // showVolumeOnClick is true.
            audioZoneCheckboxItemBinding.audioVolumeSelector.visibility = if (item.showVolumeOnClick && item.isChecked && item.isEnabled) View.VISIBLE else View.GONE
            audioZoneCheckboxItemBinding.audioVolumeSelector.update(item)
            // The listener is replaced on every bind. Only the end of a drag reports, so the
            // presenter gets one volume per gesture, tagged with the row's position at that
            // moment.
            audioZoneCheckboxItemBinding.audioVolumeSelector.setListener(object : AudioVolumeView.Listener {
                override fun onStartTrackingVolume() {}

                override fun onStopTrackingVolume(volume: Int) {
                    presenter.onZoneVolumeChanged(bindingAdapterPosition, volume)
                }

                override fun onVolumeChanged(volume: Int) {}

                override fun onSpeakerButtonClicked() {}

                override fun onMuteClicked(muted: Boolean) {}
            })

            // The old listener is detached first so that restoring the checked state on a recycled
            // row does not fire onZoneChecked and send a false change to the presenter.
            audioZoneCheckboxItemBinding.audioZoneCheckbox.setOnCheckedChangeListener(null)
            // A disabled zone always shows as unchecked, even when its item is marked checked.
            audioZoneCheckboxItemBinding.audioZoneCheckbox.isChecked = item.isChecked && item.isEnabled
            audioZoneCheckboxItemBinding.audioZoneCheckbox.setOnCheckedChangeListener { _, isChecked ->
                onZoneChecked(isChecked, item.showVolumeOnClick)
            }
            // Tapping anywhere on the row toggles the checkbox, which fires the listener above and
            // so reaches onZoneChecked.
            audioZoneCheckboxItemBinding.audioZoneCheckboxContainer.setOnClickListener { audioZoneCheckboxItemBinding.audioZoneCheckbox.isChecked = !audioZoneCheckboxItemBinding.audioZoneCheckbox.isChecked }

            setEnabled(item.isEnabled)
        }

        private fun setEnabled(enabled: Boolean) {
            audioZoneCheckboxItemBinding.root.isEnabled = enabled
            audioZoneCheckboxItemBinding.root.isClickable = enabled
            audioZoneCheckboxItemBinding.audioZoneCheckboxContainer.isEnabled = enabled
            audioZoneCheckboxItemBinding.audioZoneCheckbox.isEnabled = enabled
            // Enabled rows use gray text and disabled rows use button_gray.
            audioZoneCheckboxItemBinding.audioZoneName.setTextColor(getColor(if (enabled) R.color.gray else R.color.button_gray))
        }

        private fun onZoneChecked(checked: Boolean, showVolumeOnClick: Boolean) {
            // Updates the selector at once, without waiting for the adapter to rebind this row.
            audioZoneCheckboxItemBinding.audioVolumeSelector.visibility = if (showVolumeOnClick && checked) View.VISIBLE else View.GONE
            // The position is read at tap time, so it matches the row's current place in the
            // adapter.
            presenter.onZoneChecked(bindingAdapterPosition, checked)
        }
    }

    override fun createPresenter(): ScenesEditAudioDevicePresenter {
        // Can be null, because newInstance accepts a nullable action set.
        val selectedActionSet = arguments?.getParcelable<ActionSet>("EXTRA_ACTION_SET")
        return ScenesEditAudioDevicePresenterImpl(alarmApplication, selectedActionSet)
    }

    companion object {
        /**
         * Writes the bundle keys that onCreateView and createPresenter read; when no unique id is
         * given, the stored value is null.
         */
        @JvmStatic
        fun newInstance(selectedActionSet: ActionSet?, actionType: Int, editMode: Boolean, selectedUniqueId: String? = null): ScenesEditAudioDeviceFragment {
            val extraArgs = Bundle()

            extraArgs.putParcelable("EXTRA_ACTION_SET", selectedActionSet)
            extraArgs.putInt("EXTRA_AUDIO_ACTION_TYPE", actionType)
            extraArgs.putBoolean("EXTRA_AUDIO_EDIT_MODE", editMode)
            extraArgs.putString("EXTRA_AUDIO_SELECTED_UNIQUE_ID", selectedUniqueId)

            val scenesEditAudioDeviceFragment = ScenesEditAudioDeviceFragment()
            scenesEditAudioDeviceFragment.arguments = extraArgs

            return scenesEditAudioDeviceFragment
        }

        private const val DONE_MENU_ITEM_ID = 1

        /**
         * These codes tell the dialogs apart in onDialogFinished; code 1 has no branch there, so
         * its result is ignored.
         */
        private const val REQUEST_SELECT_SOURCE_OR_FAVORITE = 0
        private const val REQUEST_NO_SOURCE_OR_FAVORITE_SELECTED = 1
        private const val REQUEST_ACTION_EXIST = 2
    }
}
