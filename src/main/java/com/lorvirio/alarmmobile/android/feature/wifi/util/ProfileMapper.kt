/*
 * Maps a profile from the web service response to a ProfileItem. Most fields are copied as they
 * are, but the initials are built from the name and the paused count is worked out from the device
 * list.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.util

import com.lorvirio.alarmmobile.android.feature.wifi.model.ProfileItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.WifiDeviceItem
import com.lorvirio.alarmmobile.android.feature.wifi.webservice.response.WifiDeviceProfileItem
import com.lorvirio.alarmmobile.android.util.ModelMapper
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.android.util.second

class ProfileMapper(private val resources: BaseResourcesCollection<ResTuple>) :
  ModelMapper<WifiDeviceProfileItem, ProfileItem> {

  override fun invoke(inputModel: WifiDeviceProfileItem): ProfileItem = ProfileItem(
    profileId = inputModel.profileId,
    profileName = inputModel.name,
    profileInitials = getInitials(inputModel.name),
    isPaused = inputModel.isPaused,
    isManagedProfile = inputModel.isManagedProfile,
    numDevicesPaused = numPaused(inputModel.devices)
  )

  /**
   * Splits on single spaces and takes the first letter of the first two parts. "kid tablet" gives
   * "KT", "anna" gives "A", " Bob" gives "" + "B" = "B", and "Ann  Lee" splits to ["Ann","","Lee"]
   * and gives "A".
   */
  private fun getInitials(name: String): String {
    val names = name.split(" ")

    return when {
      names.isEmpty() -> ""
      names.size > 1 -> names.first().take(1) + names.second().take(1)
      else -> names.first().take(1)
    }.uppercase()
  }

  private fun numPaused(devices: List<WifiDeviceItem>?): Int {
    // A null device list counts as 0 paused. Otherwise every device flagged as paused is counted.
    return devices?.filter { it.isPaused }?.size ?: 0
  }
}
