/*
 * Presents the doorbell camera list and turns clicks into camera settings or installation
 * launches. The cachedResponse field feeds both the displayed list and click lookups: attachView
 * fills it from the application cache, and permitted list responses in onUpdate replace it. A
 * saved-state flag can request a fresh list with a loading panel, which onRequestFinished hides.
 */
package com.lorvirio.alarmmobile.android.presenter.doorbell

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.VideoDeviceTypeEnum
import com.lorvirio.alarmmobile.android.fragment.DoorbellSelectionView
import com.lorvirio.alarmmobile.android.permission.DoorbellReadPermissionChecker
import com.lorvirio.alarmmobile.android.permission.StartSkybellInstallationPermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class DoorbellSelectionPresenterImpl(
	application: AlarmApplication,
	msaManager: IMultiSystemAccessManager,
	requestProcessor: IRequestProcessor
) : AlarmPresenterImpl<DoorbellSelectionView, DoorbellClient>(application, msaManager, requestProcessor), DoorbellSelectionPresenter {
	private var cachedResponse: GetDoorbellCameraListResponse? = null

	override fun createClient(): DoorbellClient = DoorbellClientImpl(mAlarmApplication, mRequestProcessor, this)

	override fun onResumeCalled(savedInstanceState: Bundle?) {
		// Without saved state nothing is reloaded, leaving the list that was shown from the cache
		// at attach.
		if (savedInstanceState == null) return

		val updateDoorbellList = savedInstanceState.getBoolean("UPDATE_DOORBELL_LIST")
		client?.apply {
			if (updateDoorbellList) {
				getDoorbellCameraList(mAlarmApplication.selectedCustomerId)
				view?.showLoadingPanel()
			}
		}
	}

	override fun attachView(view: DoorbellSelectionView, viewProperties: ViewProperties?) {
		super.attachView(view, viewProperties)

		// Null when nothing is cached; the list is then initialised with null.
		cachedResponse = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)
		initDoorbellListAndInstallation(cachedResponse)
	}

	override fun itemClicked(position: Int) {
		// Position indexes the cached list, which must match the one passed to initList; a null
		// response or list makes the click a no-op.
		cachedResponse?.cameraList?.get(position)
			?.apply {
				view?.launchSettingsFragment(DoorbellSettingsConfig(
					unitId,
					deviceId,
					macAddress,
					isNestCamera,
					cameraDescription,
					supportsSignalStrength
				))
			}
	}

	override fun addCameraButtonClicked() {
		view?.launchInstallFragment(arrayListOf(VideoDeviceTypeEnum.DOORBELL.value))
	}

	override fun <T : BaseResponse?> onUpdate(model: T, responseExtras: Bundle?) {
		// Other response types, missing doorbell read permission or a detached view leave the list
		// unchanged.
		if (model is GetDoorbellCameraListResponse
				&& mMsaManager.hasSufficientPermissions(DoorbellReadPermissionChecker())
				&& view != null) {
			initDoorbellListAndInstallation(model)
		}
	}

	override fun onRequestFinished(extraData: Bundle) {
		super.onRequestFinished(extraData)
		// Runs for any finished request, including the one queued in onResumeCalled.
		view?.hideLoadingPanel()
	}

	private fun initDoorbellListAndInstallation(cameraListResponse: GetDoorbellCameraListResponse?) {
		cachedResponse = cameraListResponse
		view?.apply {
			initList(cachedResponse?.cameraList)
			// addCameraLayout is called on every list refresh while Skybell installation
			// permission holds.
			if (mMsaManager.hasSufficientPermissions(StartSkybellInstallationPermissionsChecker())) {
				addCameraLayout()
			}
		}
	}
}
