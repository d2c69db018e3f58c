/*
 * Edits a care recipient's nickname. onStart shows the starting nickname, and each text change
 * overwrites the nickname field. A save sends an update request only when the trimmed text differs
 * from the value given at construction; otherwise the view just closes. The response then either
 * closes the view with the new name or turns off the loading state.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEditNameClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEditNameClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientEditNameView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.UpdateAmbientCareReceiverNicknameResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class AmbientEditNamePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val careReceiverId: Int,
    private var nickname: String = ""
) : AlarmPresenterImpl<AmbientEditNameView, AmbientEditNameClient>(
    application, msaManager, requestProcessor
), AmbientEditNamePresenter {

    /**
     * Taken from the constructor's nickname, which defaults to empty, and never trimmed; the save
     * check compares it with the trimmed current text.
     */
    private val initialNickname = nickname

    override fun onStart() {
        view?.updateNickname(nickname)
    }

    override fun nicknameTextChanged(newNickname: String) {
        nickname = newNickname
    }

    override fun createClient(): AmbientEditNameClientImpl {
        return AmbientEditNameClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Worked cases: with an initial value of "Mom", typing "Mom " trims back to "Mom" and closes
     * the view with no request. With an initial value of " Mom", the same text trims to "Mom",
     * which differs, so a request is sent.
     */
    override fun saveButtonClicked() {
        if (initialNickname != nickname.trim()) {
            view?.showLoading(true)
            client?.doUpdateAmbientCareReceiverNicknameRequest(
                mAlarmApplication.selectedCustomerId, careReceiverId,
                this.nickname.trim())
        } else {
            view?.exitView()
        }
    }

    /**
     * Success closes the view and passes back the trimmed name. Failure only hides the loading
     * state, leaving the typed text in place so the user can save again. Responses of other types
     * are ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        if (response is UpdateAmbientCareReceiverNicknameResponse) {
            if (response.isSuccess) {
                view?.exitView(nickname.trim())
            } else {
                view?.showLoading(false)
            }
        }
    }
}
