package com.lorvirio.alarmmobile.android.businessobject

import java.util.Date

/**
 * Limit of a time picker: the earliest (MIN) or latest (MAX) time that may be picked.
 */
class TimeConstraint(val type: TimeConstraintTypeEnum, val dateUtc: Date)
