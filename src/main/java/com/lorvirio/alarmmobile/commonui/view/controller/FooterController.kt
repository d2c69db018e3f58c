package com.lorvirio.alarmmobile.commonui.view.controller

/**
 * Keeps the footer state of the dashboard cards, by card class, so it outlives the card views.
 */
interface FooterController {
    fun setFooterOpen(cardClass: Class<*>, isOpen: Boolean)

    fun getFooterOpen(cardClass: Class<*>): Boolean

    /**
     * The footer tab saved for [cardClass], or the value the implementer uses for none saved.
     */
    fun getSelectedTabbedFooterTab(cardClass: Class<*>): Int

    fun setSelectedTabbedFooterTab(cardClass: Class<*>, tab: Int)

    fun removeSelectedTabbedFooterTab(cardClass: Class<*>)
}
