package com.lorvirio.alarmmobile.android.view.holder

import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.scenes.ui.SceneActionButtonResources

/**
 * A device row of the scene editor (layout scenes_edit_device_item): the device's check box and
 * name, and below them its type's command area ([getLayoutResource], inflated under
 * [getInflateId]) with the buttons that [SceneActionButtonResources] names.
 */
abstract class ScenesViewHolder(view: LinearLayout, sceneActionButtonResources: SceneActionButtonResources) :
    RecyclerView.ViewHolder(view) {

    val checkBox: CheckBox = view.findViewById(R.id.scenes_edit_device_checkbox)
    val deviceName: TextView = view.findViewById(R.id.scenes_edit_device_name)

    /** The device type's command area. */
    @JvmField
    protected val mmContentLayout: View = view.findViewById<ViewStub>(R.id.scenes_edit_device_stub).run {
        layoutResource = this@ScenesViewHolder.getLayoutResource()
        inflatedId = this@ScenesViewHolder.getInflateId()
        inflate()
    }

    val buttons: List<View> = sceneActionButtonResources.buttonIds.map { view.findViewById<View>(it) }
    val glyphs: List<ImageView> = sceneActionButtonResources.glyphIds.map { view.findViewById<ImageView>(it) }
    val texts: List<TextView> = sceneActionButtonResources.textIds.map { view.findViewById<TextView>(it) }

    abstract fun getLayoutResource(): Int

    abstract fun getInflateId(): Int
}
