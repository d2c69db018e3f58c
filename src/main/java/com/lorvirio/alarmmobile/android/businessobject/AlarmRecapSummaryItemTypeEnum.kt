/*
 * Integer-coded kinds of summary item: main (0) and action (1).
 */
package com.lorvirio.alarmmobile.android.businessobject

enum class AlarmRecapSummaryItemTypeEnum ( val value: Int){
    MAIN(0),
    ACTION(1);

    companion object
}
