package com.lorvirio.alarmmobile.android.fragment

/**
 * A dashboard card the user can move on the dashboard and in the edit-dashboard list. The list
 * names each card by its title and tile icon, and stores the chosen order by cardTypeEnum, the
 * card type number the server also uses.
 */
abstract class ReorderableCard : DashboardCard() {

    /**
     * The server's card type number of this card.
     */
    abstract val cardTypeEnum: Int

    /**
     * Glyph shown for this card in the edit-dashboard list.
     */
    abstract val cardTileIcon: Int
}
