package com.lorvirio.alarmmobile.android.menu.view

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsManager

class FeatureMenuBuilder(
        internal val context: Context,
        internal val listener: FeatureMenuItemClickListener,
        menuTheme: MenuTheme,
        private val menuDesign: MenuDesign
) {
    /**
     * Theme values are read once here; menuTheme is not kept, so later theme changes never reach
     * built items.
     */
    internal val iconColor = menuTheme.iconColorRes
    internal val textColor = menuTheme.textColorRes
    internal val menuItemViewType: Int = menuTheme.menuItemViewType

    private fun generateMenuIds(): List<Int> {
        val menuIds: IntArray = context.resources.getIntArray(menuDesign.menuItems)

        val dealerMenuIds: IntArray = context.resources.getIntArray(R.array.dealer_menu_items)
        val menuItemsToReplace: IntArray =
            context.resources.getIntArray(R.array.menu_items_before_dealer_items)
        // Dealer items are inserted only when both arrays are non-empty and equal in length, since
        // they pair up by index.
        val hasMenuItemsToReplace: Boolean =
            dealerMenuIds.isNotEmpty() && (dealerMenuIds.size == menuItemsToReplace.size)

        val completeMenuIds: MutableList<Int> = mutableListOf<Int>()

        // after an item listed in menu_items_before_dealer_items, the matching dealer item is inserted
        var lastMenuId: Int = -1
        // Example: menuIds [1, 2, 3], replace list [2] and dealer list [9] give [1, 2, 9, 3].
        for (menuId: Int in menuIds) {
            // The -1 start value stops any insertion on the first pass. A dealer id that is itself
            // in the replace list pulls in its own dealer item next.
            while (completeMenuIds.isNotEmpty() && lastMenuId >= 0 && hasMenuItemsToReplace && menuItemsToReplace.contains(lastMenuId)) {
                val replacedIndex: Int = menuItemsToReplace.indexOf(lastMenuId)
                lastMenuId = dealerMenuIds[replacedIndex]
                completeMenuIds.add(lastMenuId)
            }
            completeMenuIds.add(menuId)
            lastMenuId = menuId
        }

        return completeMenuIds
    }

    fun buildFeatureMenuItems(): MutableList<FeatureMenuItem> {

        val getResourceValueInt: (Int) -> Int = { resourceId ->
            context.resources.getInteger(resourceId)
        }

        val getResourceValueString: (Int) -> String = { resourceId ->
            context.resources.getString(resourceId)
        }

        val completeMenuIds: List<Int> = generateMenuIds()
        val featureMenuItemHashMap: MutableMap<Int, FeatureMenuItem> = hashMapOf()

        // customers must have permission to certain screens to be able to see them
        val multiSystemAccessManager = MultiSystemAccessManager()
        multiSystemAccessManager.execWithPermissionsManager(
            FeatureMenuItemsPermissionsAction(featureMenuItemHashMap,
                                              getResourceValueInt,
                                              this,
                                              multiSystemAccessManager,
                                              getResourceValueString)
        )

        val featureMenuItems: MutableList<FeatureMenuItem> = mutableListOf()

        // Output follows completeMenuIds order, not map order. Ids with no map entry are dropped,
        // and a repeated id adds the same item again.
        for (menuId in completeMenuIds) {
            featureMenuItemHashMap[menuId]?.let {
                featureMenuItems.add(it)
            }
        }
        addDebugFeatureMenuItems(featureMenuItems)
        return featureMenuItems
    }

    private fun addDebugFeatureMenuItems(featureMenuItems: MutableList<FeatureMenuItem>) {
    }

    internal fun buildHomeMenuItem(permissionsManager: PermissionsManager,
                                          isUserCommercial: Boolean): FeatureMenuItem {
        // The home item never carries a secondary badge.
        val secondaryMenuItem: SecondaryMenuItem? = (null)
        val viewPair = Pair(menuItemViewType, secondaryMenuItem)

        val resName: Int = R.string.menu_alternate_home
        // Commercial users get a different glyph; the title stays the same.
        val resIcon: Int =
                if (isUserCommercial) GlyphConstants.COMMERCIAL_OPEN else GlyphConstants.MENU_HOME

        return FeatureMenuItem(
                titleResId = resName,
                title = context.resources.getString(resName),
                iconResId = resIcon,
                iconColorResId = this.iconColor,
                textColorResId = this.textColor,
                viewType = viewPair.first,
                secondaryBadge = viewPair.second,
                action = { listener.homeMenuClicked() }
        )
    }
}
