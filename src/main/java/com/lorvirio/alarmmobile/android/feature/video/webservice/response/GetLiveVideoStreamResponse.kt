package com.lorvirio.alarmmobile.android.feature.video.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Where and how to reach a camera's live stream: the protocols the service offers for it, with
 * their connection details.
 */
class GetLiveVideoStreamResponse : BaseResponse() {
    var videoStreamEndpoint: VideoStreamEndpoint = VideoStreamEndpoint()
}
