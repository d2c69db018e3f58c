/*
 * Holds the gate button views found in a scene row layout and tells the ScenesViewHolder base
 * which layout and inflate id to use for the gate buttons.
 */
package com.lorvirio.alarmmobile.android.feature.gates.ui.view.holder

import android.view.View
import android.widget.LinearLayout

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.scenes.ui.SceneActionButtonResources
import com.lorvirio.alarmmobile.android.view.holder.ScenesViewHolder

class GateViewHolder(view: LinearLayout, sceneActionButtonResources: SceneActionButtonResources) : ScenesViewHolder(view, sceneActionButtonResources) {
    val divider: View = view.findViewById(R.id.feature_screen_border)
    val openButton: View = view.findViewById(R.id.gates_open_button)
    val closeButton: View = view.findViewById(R.id.gates_close_button)
    /**
     * Looked up alongside openButton, so the layout is expected to hold both the side-by-side and
     * the centered open button.
     */
    val openButtonCentered: View = view.findViewById(R.id.gates_open_button_center)

    override fun getLayoutResource(): Int {
        return R.layout.gate_buttons_layout
    }

    override fun getInflateId(): Int {
        return R.id.gates_buttons_layout
    }
}
