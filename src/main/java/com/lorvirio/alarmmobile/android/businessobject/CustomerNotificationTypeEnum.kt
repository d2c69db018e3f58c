package com.lorvirio.alarmmobile.android.businessobject

/**
 * Kinds of default notification the server can create for a customer's device, by their numeric
 * value.
 */
enum class CustomerNotificationTypeEnum(val value: Int) {
    DoorbellButtonPressed(1),
    DoorbellCall(2),
    LowBattery(3);
}
