/*
 * Builds the lists of notification sounds a user can pick from, turns stored sound choices into
 * display titles, and reports those choices to a server. Device notification tones are read once
 * from a shared RingtoneManager cursor and cached, and getListOfRingtonesByType puts built-in
 * choices in front of them. Three setters store the chosen category and URI for alarm,
 * silent-alarm and non-alarm events in the session adapter. updateRingtoneSettings later reads
 * those stored values back, turns each into a description and a ClientCustomPushSoundTypeEnum, and
 * queues one UpdateRingtoneSettingsRequest.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

import android.content.res.Resources
import android.media.RingtoneManager
import android.net.Uri
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.notifications.permission.SendAnyEventsPermissionChecker
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.listener.UpdateRingtoneSettingsRequestListener
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.UpdateRingtoneSettingsRequest
import com.lorvirio.alarmmobile.android.permission.FCMPermissionsChecker
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.feature.notifications.PushRingtoneCategoryEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.notification.util.PushNotificationSoundUtil
import java.util.regex.Pattern

class AlarmRingtoneManager(private val alarmApplication: AlarmApplication) {

    /**
     * Created on first use and limited to notification sounds. loadRingtones,
     * getRingtoneDescription and getRingtonePosition all use this one instance, so a position
     * returned by getRingtonePosition indexes the same list that getRingtone reads.
     */
    private val ringtoneManager: RingtoneManager by lazy {
        RingtoneManager(alarmApplication.context).apply {
            setType(RingtoneManager.TYPE_NOTIFICATION)
        }
    }

    private val resources: Resources = alarmApplication.context.resources

    /**
     * Loaded on first access and kept for the life of this object, so a tone added to the device
     * afterwards only appears in a newly created AlarmRingtoneManager.
     */
    private val ringtones: Array<PushRingtone> by lazy {
        loadRingtones()
    }

    /**
     * Types 0 and 2 build identical lists, type 1 adds the siren, and any other value returns only
     * the device tones. Every branch returns a new array, so a caller that changes the result
     * leaves the cached ringtones untouched.
     */
    fun getListOfRingtonesByType(type: Int): Array<PushRingtone> {
        return when (type) {
            // Only this list type also offers the siren sound
            1 -> {
                val pushRingtones = arrayOf(
                    // Device Default
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_RINGTONE,
                        resources.getString(R.string.push_sounds_default),
                        null
                    ),
                    // Vibrate
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_VIBRATE,
                        resources.getString(R.string.push_sounds_vibrate),
                        null
                    ),
                    // Silent
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_SILENT,
                        resources.getString(R.string.push_sounds_silent),
                        null
                    ),
                    // Siren
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_SIREN,
                        resources.getString(R.string.push_sounds_siren),
                        PushNotificationSoundUtil.getAlarmSoundUri(alarmApplication.context)
                    )
                )

                // The built-in entries come first, so with 5 device tones this returns 9 entries
                // and the device tones start at index 4.
                pushRingtones + this.ringtones
            }

            2 -> {
                val pushRingtones = arrayOf(
                    // Device Default
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_RINGTONE,
                        resources.getString(R.string.push_sounds_default),
                        null
                    ),
                    // Vibrate
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_VIBRATE,
                        resources.getString(R.string.push_sounds_vibrate),
                        null
                    ),
                    // Silent
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_SILENT,
                        resources.getString(R.string.push_sounds_silent),
                        null
                    )
                )
                pushRingtones + this.ringtones
            }

            0 -> {
                val pushRingtones = arrayOf(
                    // Device Default
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_RINGTONE,
                        resources.getString(R.string.push_sounds_default),
                        null
                    ),
                    // Vibrate
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_VIBRATE,
                        resources.getString(R.string.push_sounds_vibrate),
                        null
                    ),
                    // Silent
                    PushRingtone(
                        PushRingtoneCategoryEnum.TYPE_SILENT,
                        resources.getString(R.string.push_sounds_silent),
                        null
                    )
                )
                pushRingtones + this.ringtones
            }

            else -> this.ringtones.clone()
        }
    }

    /**
     * Makes one PushRingtone per cursor row, all of category TYPE_RINGTONE. An empty cursor gives
     * count 0 and therefore an empty array.
     */
    private fun loadRingtones(): Array<PushRingtone> {
        val cursor = ringtoneManager.cursor
        cursor.moveToFirst()

        // Matches a slash followed by one or more digits at the very end of the URI, which shows
        // the URI already ends in a row id.
        val re = Pattern.compile("/[0-9]+$")

        // The Array constructor runs this block for each index from first to last, so moving the
        // cursor once per call keeps the current row in step with the array index; the index
        // argument itself is not used.
        val ringtones = Array(cursor.count) {
            val title: String = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
            var uri: String = cursor.getString(RingtoneManager.URI_COLUMN_INDEX)
            val id: String = cursor.getString(RingtoneManager.ID_COLUMN_INDEX)

            // Append the row id when the uri does not already end with one
            if (!re.matcher(uri).find()) {
                // For example, a base URI ending in "/media" with row id 42 becomes
                // ".../media/42", while a URI that already ends in "/42" is left as it is.
                uri = "$uri/$id"
            }
            val ringtone = PushRingtone(PushRingtoneCategoryEnum.TYPE_RINGTONE, title, Uri.parse(uri))
            cursor.moveToNext()
            ringtone
        }
        return ringtones
    }

    /**
     * A null type and TYPE_RINGTONE both fall through to the else branch, which gives the
     * device-default label unless a stored URI resolves to a tone title.
     */
    fun getRingtoneDescription(type: PushRingtoneCategoryEnum?, uriString: String?): String {
        return when (type) {
            PushRingtoneCategoryEnum.TYPE_VIBRATE ->
                resources.getString(R.string.push_sounds_vibrate)
            PushRingtoneCategoryEnum.TYPE_SILENT ->
                resources.getString(R.string.push_sounds_silent)
            PushRingtoneCategoryEnum.TYPE_SIREN ->
                resources.getString(R.string.push_sounds_siren)
            else -> {
                var description = resources.getString(R.string.push_sounds_default)
                if (!uriString.isNullOrEmpty()) {
                    val uri = Uri.parse(uriString)
                    // The URI is turned into a position in the notification-tone list and then
                    // into a Ringtone. If that yields null, the default label is kept and an error
                    // naming the URI is logged.
                    val ringtone = ringtoneManager.getRingtone(ringtoneManager.getRingtonePosition(uri))
                    if (ringtone != null) {
                        description = ringtone.getTitle(alarmApplication.context)
                    } else {
                        BaseLogger.e(alarmApplication.context.getString(R.string.ringtone_error_from_uri, uriString))
                    }
                }
                description
            }
        }
    }

    /**
     * Gives callers the index of a URI in the same notification list this class loads from; the
     * platform reports -1 when the URI is not in the list.
     */
    fun getRingtonePosition(uri: Uri?): Int {
        return ringtoneManager.getRingtonePosition(uri)
    }

    /**
     * The category and URI are stored as a pair; updateRingtoneSettings reads these same adapter
     * fields when it builds the request.
     */
    fun setAlarmRingtoneSettings(ringtone: PushRingtone) {
        alarmApplication.sessionInfoAdapter.alarmSoundOption = ringtone.type
        alarmApplication.sessionInfoAdapter.alarmSoundUri = ringtone.uriString
    }

    fun setSilentAlarmRingtoneSettings(ringtone: PushRingtone) {
        alarmApplication.sessionInfoAdapter.silentAlarmSoundOption = ringtone.type
        alarmApplication.sessionInfoAdapter.silentAlarmSoundUri = ringtone.uriString
    }

    fun setNonAlarmRingtoneSettings(ringtone: PushRingtone) {
        alarmApplication.sessionInfoAdapter.nonAlarmSoundOption = ringtone.type
        alarmApplication.sessionInfoAdapter.nonAlarmSoundUri = ringtone.uriString
    }

    /**
     * Sends settings only when the session adapter reports that none have been registered yet, so
     * this can run on every dashboard start.
     */
    fun updateRingtoneSettingsOnDashboardStart() {
        if (!alarmApplication.sessionInfoAdapter.hasRegisteredRingtoneSettings()) {
            updateRingtoneSettings()
        }
    }

    /**
     * Nothing is sent unless the device notification settings may be edited. The non-alarm values
     * are always included, but the alarm and silent-alarm values are included only when
     * send-any-events permission is held.
     */
    fun updateRingtoneSettings() {
        val multiSystemAccessManager = MultiSystemAccessManager()

        val canEditNotificationSettings = multiSystemAccessManager.execWithPermissionsManager { permissionsManager ->
            FCMPermissionsChecker().canEditDeviceNotificationSettings(permissionsManager)
        }

        if (canEditNotificationSettings) {
            val adapter = alarmApplication.sessionInfoAdapter

            val nonAlarmRingtoneDescript: String = getRingtoneDescription(
                adapter.nonAlarmSoundOption,
                adapter.nonAlarmSoundUri
            )

            // For non-alarm sounds the default category is TYPE_RINGTONE, so a plain ringtone
            // choice with no URI is reported as the default setting.
            val nonAlarmRingtoneType: ClientCustomPushSoundTypeEnum = getRingtoneType(
                PushRingtoneCategoryEnum.TYPE_RINGTONE,
                adapter.nonAlarmSoundOption,
                adapter.nonAlarmSoundUri
            )

            val alarmRingtoneDescript: String
            val alarmRingtoneType: ClientCustomPushSoundTypeEnum

            val silentAlarmRingtoneDescript: String
            val silentAlarmRingtoneType: ClientCustomPushSoundTypeEnum

            if (multiSystemAccessManager.hasSufficientPermissions(SendAnyEventsPermissionChecker())) {
                alarmRingtoneDescript = getRingtoneDescription(
                    adapter.alarmSoundOption,
                    adapter.alarmSoundUri
                )

                alarmRingtoneType = getRingtoneType(
                    PushRingtoneCategoryEnum.TYPE_RINGTONE,
                    adapter.alarmSoundOption,
                    adapter.alarmSoundUri
                )

                silentAlarmRingtoneDescript = getRingtoneDescription(
                    adapter.silentAlarmSoundOption,
                    adapter.silentAlarmSoundUri
                )

                // For silent alarms the default category is TYPE_SILENT, unlike the alarm and
                // non-alarm sounds, whose default is TYPE_RINGTONE.
                silentAlarmRingtoneType = getRingtoneType(
                    PushRingtoneCategoryEnum.TYPE_SILENT,
                    adapter.silentAlarmSoundOption,
                    adapter.silentAlarmSoundUri
                )
            } else {
                // Without send-any-events permission, the alarm fields are sent as empty
                // descriptions with NOT_SET rather than being left out of the request.
                alarmRingtoneDescript = ""
                alarmRingtoneType = ClientCustomPushSoundTypeEnum.NOT_SET
                silentAlarmRingtoneDescript = ""
                silentAlarmRingtoneType = ClientCustomPushSoundTypeEnum.NOT_SET
            }

            val customerId = alarmApplication.selectedCustomerId

            val updateRingtoneSettingsRequest = UpdateRingtoneSettingsRequest(customerId,
                    alarmRingtoneDescript,
                    alarmRingtoneType,
                    silentAlarmRingtoneDescript,
                    silentAlarmRingtoneType,
                    nonAlarmRingtoneDescript,
                    nonAlarmRingtoneType)

            // The listener gets both the request and the application before the request is handed
            // to a new RequestProcessor queue.
            updateRingtoneSettingsRequest.listener = (UpdateRingtoneSettingsRequestListener(
                    updateRingtoneSettingsRequest,
                    alarmApplication))

            val requestProcessor = RequestProcessor()
            requestProcessor.queueRequest(updateRingtoneSettingsRequest)
        }
    }

    companion object {
        /**
         * Examples: (RINGTONE, RINGTONE, null) gives USE_DEFAULT_SETTING; (RINGTONE, RINGTONE, a
         * tone URI) gives USER_SELECTED because a specific tone was picked; (SILENT, SILENT, any
         * URI) gives USE_DEFAULT_SETTING because the URI is only checked when the default is
         * TYPE_RINGTONE; (SILENT, VIBRATE, null) gives USER_SELECTED.
         */
        fun getRingtoneType(
            defaultType: PushRingtoneCategoryEnum,
            selectedType: PushRingtoneCategoryEnum,
            uriString: String?
        ) : ClientCustomPushSoundTypeEnum {
            return if (selectedType == defaultType &&
                (defaultType != PushRingtoneCategoryEnum.TYPE_RINGTONE || uriString.isNullOrEmpty())) {
                ClientCustomPushSoundTypeEnum.USE_DEFAULT_SETTING
            } else {
                ClientCustomPushSoundTypeEnum.USER_SELECTED
            }
        }
    }
}
