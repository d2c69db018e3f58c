package com.lorvirio.alarmmobile.android.feature.wellness.businessobject

/**
 * One behavior (activity pattern) tracked by the wellness service for the account, as listed in the
 * dashboard reply's behavior list.
 */
class WellnessBehaviorItem
