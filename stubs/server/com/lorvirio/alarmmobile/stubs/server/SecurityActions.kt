package com.lorvirio.alarmmobile.stubs.server

/**
 * The security system's commands: arming and disarming partitions
 * (SendArmingCommandForPartitions) and clearing their alarms (ClearAlarmsForPartitions). A command
 * changes the partitions at once, so the uber poll that follows it sees the new state.
 */
object SecurityActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "SendArmingCommandForPartitions" to ::sendArmingCommand,
        "ClearAlarmsForPartitions" to ::clearAlarms,
    )

    /** The app's ArmingOptionEnum number of night arming, which turns arm stay into arm night. */
    private const val NIGHT_ARMING_OPTION = 4

    /**
     * Fields "PartitionIds" and "ArmingOptions" (numbers joined by ","), "ArmingState" (the
     * app's ArmingStateEnum number). XML: root "sacpr" with the base attributes alone.
     */
    private fun sendArmingCommand(call: FormCall): Reply = call.tokenReply("sacpr") { _, system ->
        val partitionIds = numbers(call.field("PartitionIds"))
        val options = numbers(call.field("ArmingOptions"))
        val requested = call.field("ArmingState")?.trim()?.toIntOrNull() ?: return@tokenReply
        val state = if (requested == ArmingState.ARMED_STAY && NIGHT_ARMING_OPTION in options) ArmingState.ARMED_NIGHT else requested
        system.partitions.filter { it.partitionId in partitionIds }.forEach { it.armingState = state }
    }

    /**
     * Field "PartitionIds" (numbers joined by ","; empty = every partition in alarm): their alarms
     * end and they are disarmed. XML: root "cafpr" with the base attributes alone.
     */
    private fun clearAlarms(call: FormCall): Reply = call.tokenReply("cafpr") { _, system ->
        val partitionIds = numbers(call.field("PartitionIds"))
        system.partitions
            .filter { if (partitionIds.isEmpty()) it.alarms.isNotEmpty() else it.partitionId in partitionIds }
            .forEach {
                it.alarms.clear()
                it.armingState = ArmingState.DISARMED
            }
    }

    private fun numbers(field: String?): List<Int> =
        field.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
}
