/*
 * Serializable holder for a dashboard card's type code and its selected and user-editable flags,
 * all defaulted.
 */
package com.lorvirio.alarmmobile.android.webservice.response

import java.io.Serializable

data class DashboardCardListItem(var cardType: Int = 0,
                                 var isSelected: Boolean = false,
                                 var isUserEditable: Boolean = false) : Serializable
