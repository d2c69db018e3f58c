/*
 * Models the Business Hours dashboard tile. It keeps the customer id, title, time and glyph it is
 * given and returns the injected click behavior. On request it builds the business hour dialog.
 * Every other tile property is a fixed value, and it supplies no dialog-finished, long-click or
 * feature-screen behavior.
 */
package com.lorvirio.alarmmobile.android.feature.businesshour.presentable

import androidx.fragment.app.DialogFragment

import com.lorvirio.alarmmobile.android.feature.businesshour.ui.fragment.AdtBusinessHourDialogFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TilePresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.util.canonicalNameOrEmpty

class BusinessHourPresentable(private val mCustomerId: Int, val eventTitle: String, val eventTime: String, val eventGlyph: Int, private val onClickBehavior: Behavior<TilePresentable>) : TilePresentable {
    override fun getOnClickBehavior(): Behavior<TilePresentable> = onClickBehavior

    override fun getTileId(): Int = -1233

    override fun isHiddenFromPeek(): Boolean {
        return false
    }

    override fun getOnDialogFinishedBehavior(): Behavior<TilePresentable>? {
        return null
    }

    override fun getDialogFragment(requestCode: Int, tag: String?): DialogFragment? {
        // The tag argument and the customer id are not used here; the dialog is targeted at the
        // dashboard fragment's canonical name. Because newInstance records an analytics event,
        // each call logs one tile click.
        return AdtBusinessHourDialogFragment.newInstance(AdtDashboardFragment::class.java.canonicalNameOrEmpty(), requestCode)
    }

    override fun getPresentableType(): Int {
        return 8
    }

    override fun getCustomerId(): Int {
        return mCustomerId
    }

    override fun getSpan(): Int {
        return 2
    }

    /**
     * The argument is ignored, so getSpan keeps returning 2.
     */
    override fun setSpan(span: Int) {
    }

    override fun getFeatureScreenFragment(): AlarmFragment? {
        return null
    }

    override fun getOnLongClickBehavior(): Behavior<TilePresentable>? {
        return null
    }
}
