/*
 * Drives the feature menu RecyclerView for a fragment. onCreateView binds the layout and sets up
 * the list, getFeatureMenuItems builds the rows with one of two builders, and
 * initFeatureMenuItemsAdapter attaches the adapter. The stored binding is the shared state and
 * exists between onCreateView and onDestroyView. Outside that window item building returns an
 * empty list and the view calls do nothing.
 */
package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.lorvirio.alarmmobile.android.databinding.MenuFragmentBinding
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState

// Delegate class for FeatureMenuView
class FeatureMenuDelegate(
    private val showGlyphMenuItemType: Boolean,
    private val shouldShowSystemGroupMenu: Boolean,
    private val menuDesign: MenuDesign,
    private val poweredByFooterState: PoweredByFooterState,
) : FeatureMenuView {

    /**
     * lateinit, so calling notifyDataSetChangedFeatureMenu or updateFeatureMenuItems before
     * initFeatureMenuItemsAdapter throws UninitializedPropertyAccessException.
     */
    private lateinit var featureMenuItemsAdapter: FeatureMenuItemAdapter
    private var menuFragmentBinding: MenuFragmentBinding? = null

    fun onCreateView(view: View) {
        val menuFragmentBinding = MenuFragmentBinding.bind(view)

        menuFragmentBinding.featureMenuRecyclerView.layoutManager =
            LinearLayoutManager(menuFragmentBinding.featureMenuRecyclerView.context)

        // Apply the design's item decoration, if any
        menuDesign.itemDecoration?.let { itemDecoration ->
            menuFragmentBinding.featureMenuRecyclerView.addItemDecoration(itemDecoration)
        }
        // Stored only after setup, so the other methods see either no binding or a fully
        // configured list.
        this.menuFragmentBinding = menuFragmentBinding
    }

    fun onDestroyView() {
        menuFragmentBinding?.featureMenuRecyclerView?.adapter = null
        menuFragmentBinding = null
    }

    override fun getFeatureMenuItems(
        showSystemGroups: Boolean,
        primaryColor: Int,
        secondaryColor: Int,
        listener: FeatureMenuItemClickListener
    ): List<FeatureMenuItem> {
        // 3 is the glyph layout type, 0 the regular one
        val menuLayoutType = if (showGlyphMenuItemType) {
            3
        } else {
            0
        }
        val theme = MenuTheme(primaryColor, secondaryColor, layoutType = menuLayoutType)
        // Without a bound view there is no context to build the items with
        val context: Context
        val menuBinding = menuFragmentBinding
        if (menuBinding != null) {
            context = menuBinding.root?.context ?: return emptyList()
        } else {
            return emptyList()
        }
        // The system group builder runs only when the design allows it and the caller asks for
        // groups; otherwise the standard builder runs with this delegate's design.
        val menuItems = when {
            shouldShowSystemGroupMenu && showSystemGroups -> {
                SystemGroupFeatureMenuBuilder(context, listener, theme).buildFeatureMenuItems()
            }
            else -> {
                FeatureMenuBuilder(context, listener, theme, menuDesign).buildFeatureMenuItems() }
        }.toMutableList()
        addPoweredByAlarmBranding(menuItems)
        return menuItems
    }

    /**
     * Added only while bottom navigation is active and the footer state allows it. The row carries
     * -1 for its title resource, icon and colors, plus an empty title. The row view holder skips
     * -1 icons, tints and text colors, so none of those are applied.
     */
    private fun addPoweredByAlarmBranding(menuItems: MutableList<FeatureMenuItem>) {
        if (Utils.isBottomNavActive() && Utils.shouldShowPoweredByFooter(poweredByFooterState)) {
            // 5 is the powered-by footer item type
            menuItems.add(
                FeatureMenuItem(
                    -1,
                    "",
                    -1,
                    -1,
                    -1,
                    viewType = 5,
                    methodCall = null
                )
            )
        }
    }

    override fun initFeatureMenuItemsAdapter(featureMenuAdapterDelegate: FeatureMenuAdapterDelegate) {
        featureMenuItemsAdapter = FeatureMenuItemAdapter(featureMenuAdapterDelegate, menuDesign)
        // With no binding yet, the adapter is created but not attached to any list.
        menuFragmentBinding?.featureMenuRecyclerView?.adapter = featureMenuItemsAdapter
    }

    override fun notifyDataSetChangedFeatureMenu() {
        featureMenuItemsAdapter.notifyDataSetChanged()
    }

    override fun updateFeatureMenuItems() {
        featureMenuItemsAdapter.notifyDataSetChanged()
    }

    fun setAccessibilityForMenu(isAccessible: Boolean) {
        // NO_HIDE_DESCENDANTS hides the list and every row in it from accessibility services, not
        // just the container.
        menuFragmentBinding?.featureMenuRecyclerView?.importantForAccessibility =
            if (isAccessible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    fun scrollToTop() {
        menuFragmentBinding?.featureMenuRecyclerView?.smoothScrollToPosition(0)
    }
}
