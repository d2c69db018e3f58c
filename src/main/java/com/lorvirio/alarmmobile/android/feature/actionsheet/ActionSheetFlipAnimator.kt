package com.lorvirio.alarmmobile.android.feature.actionsheet

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.lorvirio.alarmmobile.android.feature.actionsheet.listener.OnActionSheetAnimationStartListener

/**
 * Animates a changed action sheet row by flipping it over, and tells the listener when a change
 * starts so the sheet can fit its height.
 */
class ActionSheetFlipAnimator : DefaultItemAnimator() {

    private var animationStartListener: OnActionSheetAnimationStartListener? = null

    fun setActionSheetAnimationStartListener(listener: OnActionSheetAnimationStartListener?) {
        animationStartListener = listener
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        animationStartListener?.onActionSheetAnimationStart()
        if (oldHolder === newHolder) {
            // A row rebound in place turns over once, showing its new content on the way back.
            val view = newHolder.itemView
            view.rotationX = FLIP_START_DEGREES
            view.animate()
                .rotationX(0f)
                .setDuration(changeDuration)
                .withEndAction { dispatchChangeFinished(newHolder, false) }
                .start()
            return false
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true

    private companion object {
        const val FLIP_START_DEGREES = 90f
    }
}
