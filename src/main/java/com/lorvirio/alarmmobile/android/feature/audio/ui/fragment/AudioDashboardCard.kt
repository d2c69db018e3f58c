/*
 * Describes the audio card on the reorderable dashboard by filling in the `ReorderableCard` hooks:
 * type code, response class, icon, title, permission checker, delegate and container ids.
 * `cardHasData` decides whether the card has content to show. `provideFragment` builds a
 * `CardAudioLayout` bound to this card, and `tag` uses that same class's canonical name.
 * `fragmentToLaunch` opens audio playback.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.debug.IncrementalDashboardPreferences
import com.lorvirio.alarmmobile.android.feature.audio.permission.AudioReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.audio.util.AudioUtils
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates.AudioDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.fragment.ReorderableCard
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AudioDashboardCard(
    incrementalDashboardPreferences: IncrementalDashboardPreferences? = null,
) : ReorderableCard() {
    /**
     * Fixed once at construction. A null preferences object makes the safe call yield null, so the
     * flag is false. It checks the same value 24 that `cardTypeEnum` returns.
     */
    protected val supportsIncrementalLoad: Boolean =
        incrementalDashboardPreferences?.isEnabled(24) == true

    override val cardTypeEnum: Int
        get() = 24
    override val cardDataClass: Class<out BaseResponse>
        get() = GetAudioControllersResponse::class.java
    override val cardTileIcon: Int
        get() = R.drawable.icn_speaker

    /**
     * When incremental loading is on, this returns true without looking at the response.
     * Otherwise, a null response or any other `BaseResponse` subtype fails the is-check and
     * returns false; a `GetAudioControllersResponse` counts only if `AudioUtils` finds a zone in
     * it.
     */
    override fun <T : BaseResponse?> cardHasData(alarmApplication: AlarmApplication, response: T): Boolean =
        supportsIncrementalLoad ||
        (response is GetAudioControllersResponse && AudioUtils.audioControllersResponseHasZone(response))

    override val cardTitleResource: Int
        get() = R.string.menu_audio
    override val permissionsChecker: PermissionsChecker
        get() = AudioReadPermissionChecker()

    override fun provideFragment(
        mainActivity: MainActivity,
        alarmApplication: AlarmApplication,
        multiSystemAccessManager: IMultiSystemAccessManager
    ): CardAudioLayout =
        CardAudioLayout(mainActivity, alarmApplication, this)

    /**
     * Built from `CardAudioLayout`, the same type `provideFragment` returns.
     */
    override val tag: String
        get() = CardAudioLayout::class.java.canonicalName

    /**
     * Each read creates a new `AudioPlaybackFragment` instance.
     */
    override val fragmentToLaunch: AlarmFragment
        get() = AudioPlaybackFragment()

    override fun createDelegate(
        alarmApplication: AlarmApplication,
        dashboardCardDelegateHelper: DashboardCardDelegateHelper
    ): DashboardCardDelegate = AudioDashboardCardDelegate()

    override val containerId: Int
        get() = 2113929254
    override val containerParentId: Int
        get() = 2097152038

}
