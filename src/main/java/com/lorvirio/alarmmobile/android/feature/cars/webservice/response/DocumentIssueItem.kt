package com.lorvirio.alarmmobile.android.feature.cars.webservice.response

import java.io.Serializable

/**
 * A document issue of a car (such as an expiring registration): what it is, its id, and its date
 * as the server sends it (a GMT XML date).
 */
data class DocumentIssueItem(
    var issueDescription: String = "",
    var documentId: Long = 0,
    var issueDate: String = ""
) : Serializable
