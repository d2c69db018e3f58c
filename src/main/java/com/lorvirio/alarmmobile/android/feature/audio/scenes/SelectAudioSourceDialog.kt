/*
 * newInstance packs the choices, the current id, the dialog texts and the listener routing into
 * the arguments. getCustomView reads them back, builds one radio button per item and tracks the
 * tapped index in checkedIndex. onSaveInstanceState keeps that index across recreation, and
 * positiveButtonClicked writes the item at that index into the arguments' extra-args bundle, for
 * the base dialog to deliver with its result.
 */
package com.lorvirio.alarmmobile.android.feature.audio.scenes

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioScenesAdapterItem
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.core.dialog.BaseAlarmDialogFragment
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils

/**
 * Lets the user choose the source or favorite a scene's play action plays. The choice goes back
 * to the listener with the positive result, under "SELECTED_SOURCE_OR_FAVORITE" of the extra args.
 */
class SelectAudioSourceDialog : AlarmDialogFragmentNew() {

    /**
     * Read again from the arguments each time the view is built; it is never restored from saved
     * state.
     */
    private var items: ArrayList<AudioScenesAdapterItem> = ArrayList()

    /**
     * -1 means nothing is checked. It is also the result when the current id is null or not in the
     * list, since indexOfFirst then returns -1.
     */
    private var checkedIndex = -1

    override fun getCustomView(savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // When BaseVersionUtils.isVersionAtLeast13() is true the typed overload is used, otherwise
        // the deprecated untyped one; a missing list becomes an empty one.
        items = if (BaseVersionUtils.isVersionAtLeast13()) {
            args.getParcelableArrayList(EXTRA_ITEMS, AudioScenesAdapterItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelableArrayList(EXTRA_ITEMS)
        } ?: ArrayList()
        val selectedUniqueId = args.getString(EXTRA_SELECTED_UNIQUE_ID)
        // A saved index wins over the id from the arguments, so a choice made before recreation
        // survives it.
        checkedIndex = savedInstanceState?.getInt(STATE_CHECKED_INDEX, -1)
            ?: items.indexOfFirst { it.uniqueId == selectedUniqueId }

        val group = RadioGroup(requireContext())
        items.forEachIndexed { index, item ->
            val button = RadioButton(requireContext())
            // Each button gets a generated id, which the RadioGroup needs to keep only one button
            // checked.
            button.id = View.generateViewId()
            button.text = item.sourceOrFavorite.displayName ?: getString(R.string.unknown)
            button.isChecked = index == checkedIndex
            // The choice is recorded from the click into checkedIndex, which positiveButtonClicked
            // reads, rather than being read back from the group.
            button.setOnClickListener { checkedIndex = index }
            group.addView(button)
        }
        return group
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CHECKED_INDEX, checkedIndex)
    }

    override fun positiveButtonClicked() {
        val args = arguments ?: return
        // With no valid choice (-1 or out of range) nothing is written, so the listener receives
        // no SELECTED_SOURCE_OR_FAVORITE.
        val item = items.getOrNull(checkedIndex) ?: return
        // Keeps any extra args already present and adds the choice to them; the bundle is put back
        // because it may have been created here.
        val extraArgs = args.getBundle(BaseAlarmDialogFragment.EXTRA_ARGS) ?: Bundle()
        extraArgs.putParcelable("SELECTED_SOURCE_OR_FAVORITE", item.sourceOrFavorite)
        args.putBundle(BaseAlarmDialogFragment.EXTRA_ARGS, extraArgs)
    }

    companion object {
        private const val EXTRA_ITEMS = "EXTRA_AUDIO_SOURCE_ITEMS"
        private const val EXTRA_SELECTED_UNIQUE_ID = "EXTRA_AUDIO_SELECTED_UNIQUE_ID"
        private const val STATE_CHECKED_INDEX = "STATE_CHECKED_INDEX"

        @JvmStatic
        fun newInstance(
            selectedUniqueId: String?,
            items: ArrayList<AudioScenesAdapterItem>,
            listenerTag: String,
            requestCode: Int
        ): SelectAudioSourceDialog {
            return SelectAudioSourceDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SELECTED_UNIQUE_ID, selectedUniqueId)
                    putParcelableArrayList(EXTRA_ITEMS, items)
                    putBoolean(BaseAlarmDialogFragment.CUSTOM_VIEW, true)
                    putInt(BaseAlarmDialogFragment.TITLE_RESOURCE_ID, R.string.audio_select_source)
                    putInt(BaseAlarmDialogFragment.POSITIVE_BUTTON_RESOURCE_ID, R.string.select)
                    putInt(BaseAlarmDialogFragment.NEGATIVE_BUTTON_RESOURCE_ID, R.string.cancel)
                    putString(BaseAlarmDialogFragment.LISTENER_TAG, listenerTag)
                    putInt(BaseAlarmDialogFragment.REQUEST_CODE, requestCode)
                }
            }
        }
    }
}
