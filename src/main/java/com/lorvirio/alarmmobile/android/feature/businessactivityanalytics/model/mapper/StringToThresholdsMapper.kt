/*
 * Parses semicolon-separated integers into an ascending list, e.g. "30;10;20" becomes [10, 20,
 * 30]. A blank input, a trailing semicolon or any non-integer piece makes the result null.
 */
package com.lorvirio.alarmmobile.android.feature.businessactivityanalytics.model.mapper

import com.lorvirio.alarmmobile.android.util.ModelMapper

class StringToThresholdsMapper : ModelMapper<String, List<Int>?> {

    override fun invoke(inputModel: String): List<Int>? {
        return try {
            inputModel.split(";")
                .map { it.toInt() }
                .sorted()
        }
        catch (e: NumberFormatException) {
            null
        }
    }
}
