/*
 * Shows one card page whose content is a gauge group drawn by BaaCircleGraphHandler. The page
 * keeps the current presentable and hands it to the handler on every refresh. The binding is
 * inflated once and reused, so each refresh redraws the same root view that getPage returns.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.lorvirio.alarmmobile.android.databinding.CardBusinessActivityAnalyticsPageBinding
import com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.ui.BaaCardGroupPresentable
import com.lorvirio.alarmmobile.android.feature.common.view.CardPagerPage

/**
 * Construction inflates the layout and immediately draws the given presentable; onViewSwitched is
 * passed to the handler and receives the gauge index after the card button switches gauges.
 */
class BaaChartRuleCardPagerPage(
    private val context: Context,
    var presentable: BaaCardGroupPresentable,
    onViewSwitched: (page: Int) -> Unit,
) : CardPagerPage<BaaCardGroupPresentable> {

    override fun getPage(): View {
            return viewBinding.root
        }

    // region View Binding

    private val viewBinding = CardBusinessActivityAnalyticsPageBinding.inflate(LayoutInflater.from(context))

    // endregion

    // region Binding Handler

    private val bindingHandler = BaaCircleGraphHandler(viewBinding, context, onViewSwitched)

    // endregion

    // region Initialization

    init {
        // This must stay below the viewBinding and bindingHandler initializers, because Kotlin
        // runs initializers in declaration order and bindingHandler would still be null here
        // otherwise.
        refresh(presentable)
    }

    // endregion

    // region CardPagerPage Implementation

    override fun refresh() {
        // Uses displayGraph's default index 0, so every refresh rebuilds the gauges and shows the
        // first rule of a pair again, even if the user had switched to the second.
        bindingHandler.displayGraph(presentable)
    }

    override fun refresh(item: BaaCardGroupPresentable) {
        presentable = item
        refresh()
    }

    // endregion
}
