package com.lorvirio.alarmmobile.android.feature.cartroubleconditions.presentable

import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarIssueItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.DocumentIssueItem
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.MaintenanceDueItem
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import java.util.Date

/**
 * The rows of the car trouble conditions list: per car a header with its name, its maintenance
 * reminders, its issues and document issues (ordered by date), and a footer. [id] is the car's id.
 */
sealed class CarTroubleConditionsPresentable {
    abstract val id: Int

    data class CarIssueHeaderPresentable(override val id: Int, val name: String) : CarTroubleConditionsPresentable()

    data class CarIssueFooterPresentable(override val id: Int) : CarTroubleConditionsPresentable()

    data class CarMaintenanceDueIssuePresentable(
        override val id: Int,
        val issueItem: MaintenanceDueItem,
        val carItem: CarItem
    ) : CarTroubleConditionsPresentable()

    /**
     * An issue with the date it was raised, by which the car's issues are ordered.
     */
    sealed class CarDatedIssuePresentable : CarTroubleConditionsPresentable() {
        abstract val date: Date?

        data class CarIssuePresentable(override val id: Int, val issueItem: CarIssueItem) : CarDatedIssuePresentable() {
            override val date: Date? get() = issueItem.issueDate
        }

        data class CarDocumentIssuePresentable(override val id: Int, val issueItem: DocumentIssueItem) : CarDatedIssuePresentable() {
            override val date: Date? get() = BaseDateUtils.parseGmtXmlDate(issueItem.issueDate)
        }
    }
}
