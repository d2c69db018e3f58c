/*
 * Combines saved clips from two sources, alarmSavedClipsRepository and nestSavedClipsRepository,
 * into one list for the screen. getSavedClips starts both fetches, and each source then reports
 * back through exactly one of the listener callbacks: clips received, no internet, Nest error or
 * non-Nest account. Every callback increments a shared atomic counter, and the second one caps,
 * sorts and date-groups the merged list through SavedClipsViewItemsBuilder before posting it to
 * the main thread. setRepositoryManagerListener must be called before any callback arrives,
 * because the listener is lateinit. The list, the counter and the in-progress flag are cleared
 * after each delivery and on unregister.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import android.os.Handler
import android.os.Looper

import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.BaseSavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class SavedClipsVideoRepositoryManagerImpl(
    private val alarmApplication: AlarmApplication,
    clipFilterType: VideoEventTypeFilterEnum
) : SavedClipsVideoRepositoryManager, AlarmResponseReceivedListener, NestResponseReceivedListener {

    private lateinit var repositoryManagerResponseListener: RepositoryManagerResponseListener
    /**
     * Both repositories are given this instance as their callback listener, which is how their
     * responses reach the methods below.
     */
    private val alarmSavedClipsRepository: AlarmSavedClipsVideoRepositoryImpl = AlarmSavedClipsVideoRepositoryImpl(alarmApplication, clipFilterType, this)
    private val nestSavedClipsRepository: NestSavedClipsRepositoryImpl = NestSavedClipsRepositoryImpl(alarmApplication, GoogleSignInManager, NestPropertiesManager, this)
    /**
     * A synchronized list, so that each addAll from a callback and each clear runs under the
     * list's own lock.
     */
    private val savedClipsList: MutableList<BaseSavedClip> = Collections.synchronizedList(ArrayList())
    private val numberOfProcessedRequests = AtomicInteger()
    /**
     * The starting value of 200 only stands until the first fetch, which replaces it with the
     * filter's maxNumberOfClips.
     */
    private var numberOfSavedClips = AtomicInteger(200)
    /**
     * While set, further getSavedClips calls are dropped, not queued, so a second filter that
     * arrives mid-fetch is lost until the current result has been delivered.
     */
    private var isDataFetchingInProgress = false

    override fun setRepositoryManagerListener(repositoryManagerResponseListener: RepositoryManagerResponseListener) {
        this.repositoryManagerResponseListener = repositoryManagerResponseListener
    }

    override fun getSavedClips(savedClipsFilter: SavedClipsFilter) {
        if (!isDataFetchingInProgress) {
            isDataFetchingInProgress = true
            numberOfSavedClips.set(savedClipsFilter.maxNumberOfClips)
            alarmSavedClipsRepository.getSavedClips(savedClipsFilter)
            nestSavedClipsRepository.getSavedClips(savedClipsFilter)
        }
    }

    override fun registerAsDelegate() {
        alarmSavedClipsRepository.registerAsDelegate()
        nestSavedClipsRepository.registerAsDelegate()
    }

    override fun unregisterFromDelegates() {
        alarmSavedClipsRepository.unregisterFromDelegates()
        nestSavedClipsRepository.unregisterFromDelegates()
        // Resetting here means a later fetch counts its responses from zero and does not inherit
        // clips from an abandoned request.
        resetCounterAndClips()
    }

    override fun onNestSavedClipsResponseReceived(nestSavedClips: List<SavedClip>, hasMore: Boolean) {
        savedClipsList.addAll(nestSavedClips)
        verifyAllRequestsCompleted()
    }

    override fun onSavedClipsHistoryResponseReceived(savedClips: List<BaseSavedClip>) {
        savedClipsList.addAll(savedClips)
        verifyAllRequestsCompleted()
    }

    /**
     * Forwarded and counted toward completion, so the in-progress flag clears once both
     * repositories have answered.
     */
    override fun onNoInternetConnection(request: BaseRequest<*>) {
        repositoryManagerResponseListener.onNoInternetConnection(request)
        verifyAllRequestsCompleted()
    }

    /**
     * Adds no clips but still counts as the Nest side's answer, so the alarm results are still
     * delivered.
     */
    override fun onNestRequestError() {
        verifyAllRequestsCompleted()
    }

    override fun onNonNestAccount() {
        verifyAllRequestsCompleted()
    }

    private fun verifyAllRequestsCompleted() {
        // The first response brings the counter to 1 and the second to 2, which triggers the
        // build. Only resetCounterAndClips sets it back to 0.
        if (numberOfProcessedRequests.incrementAndGet() == NUM_OF_VIDEO_SYSTEM_REQS) {
            val getCameraListResponse: GetCameraListResponse? = alarmApplication.getCachedResponse(GetCameraListResponse::class.java)
            val getDoorbellCameraListResponse: GetDoorbellCameraListResponse? = alarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)

            // For example, with a filter maximum of 50, a cached camera or doorbell list that
            // contains a Nest camera gives min(20, 50) = 20. If neither list has one, or neither
            // response is cached, the cap stays 50.
            val savedClipsListCount =
                if (getCameraListResponse?.containsNestCamera() == true || getDoorbellCameraListResponse?.containsNestCamera() == true) minOf(NEST_SAVED_CLIPS_LIMIT, numberOfSavedClips.get())
                else numberOfSavedClips.get()

            // The builder sorts savedClipsList in place before trimming it.
            val savedClips = SavedClipsViewItemsBuilder().buildSavedClipsViewItems(savedClipsList, savedClipsListCount)
            // The reset runs inside the posted block, so the in-progress flag stays set until the
            // main thread delivers the result. The reset also runs before the listener is called.
            Handler(Looper.getMainLooper()).post {
                resetCounterAndClips()
                repositoryManagerResponseListener.onSavedClipsResponseComplete(savedClips)
            }
        }
    }

    private fun resetCounterAndClips() {
        savedClipsList.clear()
        numberOfProcessedRequests.set(0)
        isDataFetchingInProgress = false
    }

    companion object {
        // Alarm and Nest requests
        private const val NUM_OF_VIDEO_SYSTEM_REQS = 2
        /**
         * This cap applies only when a cached camera list reports a Nest camera.
         */
        private const val NEST_SAVED_CLIPS_LIMIT = 20
    }
}
