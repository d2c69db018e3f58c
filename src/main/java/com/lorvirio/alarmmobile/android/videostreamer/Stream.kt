package com.lorvirio.alarmmobile.android.videostreamer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface

import com.lorvirio.alarmmobile.android.videostreamer.codec.CodecParameters
import com.lorvirio.alarmmobile.android.videostreamer.codec.MediaCodecFactory
import com.lorvirio.alarmmobile.android.videostreamer.codec.MediaCodecListener
import com.lorvirio.alarmmobile.android.videostreamer.codec.ResolutionParameters
import com.lorvirio.alarmmobile.android.videostreamer.codec.SynchronousMediaCodec
import com.lorvirio.alarmmobile.android.videostreamer.codec.VideoCodecInputParameters
import com.lorvirio.alarmmobile.android.videostreamer.codec.VideoQualityParameters

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

import org.freedesktop.gstreamer.GStreamer

/**
 * A live video stream that can be played on a [Surface]
 */
open class Stream : VideoStreamerStreamDelegate, StreamSource {

    private val streamType: StreamEndpointEnum
    private val streamProperties: StreamProperties
    /**
     * The listener that will receive updates from this stream object
     */
    private var streamListener: StreamListener? = null
    /**
     * The listener that will receive [onMicrophoneEnabled] and [onSpeakerEnabled] calls
     */
    private var pttListener: PushToTalkListener? = null
    /**
     * The adapter that has access to the [Surface] on which this stream plays
     */
    private var streamAdapter: StreamAdapter? = null
    /**
     * The wrapper that handles how the commands are sent to the C library synchronously
     */
    private var synchronousStream: SynchronousStreamWrapper? = null
    /**
     * Helper [AtomicBoolean] to check if the stream has been started
     */
    private val isStreaming = AtomicBoolean(false)
    /**
     * Helper [AtomicBoolean] to check if a switch from MediaCodec to software decoding is happening
     */
    private val isSwitchingCodecs = AtomicBoolean(false)

    /**
     * Whether the microphone is enabled or not
     */
    private var isMicrophoneEnabled = false
    /**
     * Whether the speaker is enabled or not
     */
    private var isSpeakerEnabled = false
    /**
     * Whether full duplex has already been initiated or not
     */
    private var hasFullDuplexStarted = false
    /**
     * Optional listener that will receive updates regarding the performance of the stream
     */
    val streamAnalyticsListener: StreamAnalyticsListener?
    /**
     * Whether the stream is currently being handed off
     */
    private var isBeingHandedOff = false
    /**
     * To know whether the listener has already been notified of a timestamp, we keep a track of the previous
     * timestamp.
     */
    private var previousTimestamp: Long = 0

    private var synchronousMediaCodec: SynchronousMediaCodec? = null

    private val parameterSets: ParameterSets

    /**
     * JvmOverloads gives Java callers constructors without the optional analytics listener and
     * parameter sets.
     */
    @JvmOverloads
    constructor (streamType: StreamEndpointEnum, streamProperties: StreamProperties, streamAnalyticsListener: StreamAnalyticsListener? = null, parameterSets: ParameterSets = ParameterSets()) : super() {
        this.streamType = streamType
        this.streamProperties = streamProperties
        this.streamAnalyticsListener = streamAnalyticsListener
        this.parameterSets = parameterSets
    }

    protected fun getStreamListener(): StreamListener? {
        return streamListener
    }

    protected fun getPttListener(): PushToTalkListener? {
        return pttListener
    }

    protected fun getStreamAdapter(): StreamAdapter? {
        return streamAdapter;
    }

    override fun setPushToTalkListener(listener: PushToTalkListener?) {
        // A null listener is replaced by a dummy. After any call here pttListener is non-null, but
        // it stays null until the first call.
        pttListener = listener ?: DummyPushToTalkListener()
    }

    override fun setIsBeingHandedOff(isBeingHandedOff: Boolean) {
        this.isBeingHandedOff = isBeingHandedOff
    }

    override fun handOffStream(streamListener: StreamListener, streamAdapter: StreamAdapter, listener: PushToTalkListener?) {
        isBeingHandedOff = false
        // The current adapter's surface is released only after the output has moved to the new
        // adapter's surface, and is kept if the new adapter has no surface.
        val previousSurface = this.streamAdapter?.surfaceForVideoStream
        log("handOffStream: Releasing stream adapter ${this.streamAdapter} Surface after handoff")
        // The adapter and the codec output are replaced only when the new adapter has a surface.
        // The listeners below are replaced in either case.
        streamAdapter.surfaceForVideoStream?.let { surface -> setStreamAdapter(streamAdapter); setOutputSurface(surface); previousSurface?.release() }
        setStreamListener(streamListener)
        setPushToTalkListener(listener)
    }

    override fun isBeingHandedOff(): Boolean {
        return isBeingHandedOff
    }

    override fun isStreamingDuringHandoff(): Boolean {
        return isBeingHandedOff() && isStreaming()
    }

    override fun unbindListeners(dummySurfaceAdapter: StreamAdapter) {
        unbindListeners(dummySurfaceAdapter, null)
    }

    /**
     * Unbinds all the listeners previously attached to this stream and moves its output to the surface of
     * [dummySurfaceAdapter].
     **/
    override fun unbindListeners(dummySurfaceAdapter: StreamAdapter, listener: StreamListener?) {
        // Output is redirected to the dummy surface before the real adapter is dropped, so the
        // codec always has a surface to render on.
        dummySurfaceAdapter.surfaceForVideoStream?.let { setOutputSurface(it) }
        // A null listener becomes a dummy, so callbacks after unbinding still have a receiver.
        setStreamListener(listener ?: DummyStreamListener())
        setPushToTalkListener(DummyPushToTalkListener())
        setStreamAdapter(dummySurfaceAdapter)
    }

    override fun setStreamListener(streamListener: StreamListener) {
        this.streamListener = streamListener
    }

    override fun setStreamAdapter(streamAdapter: StreamAdapter) {
        this.streamAdapter = streamAdapter
    }

    override fun supportsDownstreamAudio(): Boolean {
        return streamProperties.supportsDownstreamAudio()
    }

    override fun supportsUpstreamAudio(): Boolean {
        return streamProperties.supportsUpstreamAudio()
    }

    override fun supportsFullDuplex(): Boolean {
        return streamProperties.supportsFullDuplex()
    }

    override fun isDownstreamAudioMutedOnStart(): Boolean {
        return streamProperties.isDownstreamAudioMutedOnStart()
    }

    /**
     * This and the following endpoint methods log an error on every call but still forward to
     * streamProperties.
     */
    override fun canDirectConnectionWork(): Boolean {
        AlarmVideoLogger.pe("Invalid use of canDirectConnectionWork in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.canDirectConnectionWork()
    }

    override fun getVPNForcedDelay(): Int {
        AlarmVideoLogger.pe("Invalid use of getVPNForcedDelay in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.getVPNForcedDelay()
    }

    override fun endPointToUse(): EndPointUrl {
        AlarmVideoLogger.pe("Invalid use of endPointToUse in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.endPointToUse()
    }

    override fun createDirectEndpoint(): StreamProperties {
        AlarmVideoLogger.pe("Invalid use of createDirectEndpoint in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.createDirectEndpoint()
    }

    override fun createVPNEndpoint(): StreamProperties {
        AlarmVideoLogger.pe("Invalid use of createVPNEndpoint in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.createVPNEndpoint()
    }

    override fun toVideoStreamerStream(delegate: VideoStreamerStreamDelegate): VideoStreamerStream? {
        AlarmVideoLogger.pe("Invalid use of toVideoStreamerStream in ${this.javaClass.simpleName} identifier = ${getIdentifier()}")
        return streamProperties.toVideoStreamerStream(delegate)
    }

    fun initGStreamer(context: Context) {
        try {
            // The application context is passed so GStreamer does not hold on to an activity. A
            // failed init is swallowed and only logged in debug builds.
            GStreamer.init(context.applicationContext)
        } catch (e: Exception) {
            if (AlarmVideoLogger.isDebug()) {
                AlarmVideoLogger.e(e, "initGStreamer causes exception")
            }
        }
    }

    /**
     * Starts playing the current stream
     */
    override fun play() {
        // The speaker state is reported before the native stream starts, derived from whether
        // downstream audio is muted on start.
        notifyListenerSpeakerEnabled(!streamProperties.isDownstreamAudioMutedOnStart())
        synchronousStream?.start()
        streamListener?.onStreamStartLoad(this)
        streamAnalyticsListener?.logStartPlaybackLoad(getIdentifier(), streamType)
    }

    /**
     * Stops previous stream streaming and cleans up secondary objects
     */
    override fun stop() {
        synchronousStream?.stop()
        stopAndReleaseMediaCodec()
    }

    /**
     * Open so subclasses can release extra resources; overrides should still clear
     * synchronousMediaCodec.
     */
    protected open fun stopAndReleaseMediaCodec() {
        if (AlarmVideoLogger.isDebug()) {
            log("stopAndReleaseMediaCodec")
        }
        synchronousMediaCodec?.stopAndReleaseMediaCodec()
        synchronousMediaCodec = null
    }

    /**
     * Sets the current stream to playing only audio on the upstream direction
     */
    override fun record() {
        // The microphone and speaker flags are updated only when a push-to-talk listener is
        // attached. Without one, isMicrophoneEnabled() and isSpeakerEnabled() keep their old
        // values.
        synchronousStream?.setOnlyAudioOut()
        pttListener?.let {
            it.onMicrophoneEnabled(true)
            it.onSpeakerEnabled(false)
            isMicrophoneEnabled = true
            isSpeakerEnabled = false
        }
    }

    /**
     * Sets the current stream to playing only audio on the downstream direction
     */
    override fun playBack() {
        synchronousStream?.setOnlyAudioIn()
        pttListener?.let {
            it.onMicrophoneEnabled(false)
            it.onSpeakerEnabled(true)
            isMicrophoneEnabled = false
            isSpeakerEnabled = true
        }
    }

    /**
     * Pauses audio only.
     */
    override fun pauseAudioPipelines() {
        synchronousStream?.pauseAudioPipelines()
    }

    /**
     * Resumes audio only.
     */
    override fun resumeAudioPipelines() {
        synchronousStream?.resumeAudioPipelines()
    }

    /**
     * Enables or disables the microphone for audio input
     */
    override fun setMicrophoneEnabled(isMicrophoneEnabled: Boolean) {
        // Latches true on the first microphone enable of a full-duplex stream. No code here ever
        // resets it.
        if (supportsFullDuplex() && isMicrophoneEnabled && !hasFullDuplexStarted) {
            hasFullDuplexStarted = true
        }
        synchronousStream?.setMicrophoneEnabled(isMicrophoneEnabled)
        pttListener?.let {
            it.onMicrophoneEnabled(isMicrophoneEnabled)
            this.isMicrophoneEnabled = isMicrophoneEnabled
        }
    }

    /**
     * Sets the microphone volume.
     */
    override fun setMicrophoneVolume(volume: Float) {
        synchronousStream?.setMicrophoneVolume(volume)
    }

    /**
     * Enables or disables the speaker for audio output
     */
    override fun setSpeakerEnabled(enabled: Boolean) {
        synchronousStream?.setSpeakerEnabled(enabled)
        notifyListenerSpeakerEnabled(enabled)
    }

    private fun notifyListenerSpeakerEnabled(isSpeakerEnabled: Boolean) {
        pttListener?.let {
            it.onSpeakerEnabled(isSpeakerEnabled)
            this.isSpeakerEnabled = isSpeakerEnabled
        }
    }

    /**
     * Returns if the microphone is currently enabled or disabled for audio input
     */
    override fun isMicrophoneEnabled(): Boolean {
        return isMicrophoneEnabled
    }

    /**
     * Returns if the speaker is currently enabled or disabled for audio output
     */
    override fun isSpeakerEnabled(): Boolean {
        return isSpeakerEnabled
    }

    /**
     * Returns whether full duplex has already started or not
     */
    override fun hasFullDuplexStarted(): Boolean {
        return hasFullDuplexStarted
    }

    override fun getStreamType(): StreamEndpointEnum {
        return streamType
    }

    /**
     * Pauses a live stream on its current frame
     */
    override fun pause() {
        streamAnalyticsListener?.onStreamPause(getIdentifier(), streamType)
        // isStreaming is set before the native pause or resume call, so it reflects the requested
        // state, not a confirmed one.
        isStreaming.set(false)
        synchronousStream?.pause()
    }

    /**
     * Resumes a paused live stream
     */
    override fun resume() {
        streamAnalyticsListener?.onStreamResume(getIdentifier(), streamType)
        isStreaming.set(true)
        synchronousStream?.resume()
    }

    /**
     * Sets the [rate] for the playback, starting at [timestamp].
     */
    override fun setPlaybackRate(rate: Float, timestamp: Long) {
        synchronousStream?.setPlaybackRate(rate, timestamp)
    }

    /**
     * Called whenever a stream has been set up and started without problems
     */
    override fun streamDidStartStreaming(stream: VideoStreamerStream) {
        isStreaming.set(true)
        if (AlarmVideoLogger.isDebug()) {
            log("streamDidStartStreaming")
        }
        streamAnalyticsListener?.let { analyticsListener ->
            analyticsListener.onStreamStart(getIdentifier(), streamType)
            analyticsListener.logEndPlaybackLoad(getIdentifier(), true, streamType)
        }
        streamListener?.onStreamStart(this)
    }

    /**
     * Called whenever a stream fails to connect
     */
    override fun streamDidFailToConnect(stream: VideoStreamerStream) {
        isStreaming.set(false)
        if (AlarmVideoLogger.isDebug()) {
            log("streamDidFailToConnect")
        }
        streamAnalyticsListener?.logEndPlaybackLoad(getIdentifier(), false, streamType)
        // The stream is stopped before the listener is told, so the listener sees an already
        // released codec.
        stop()
        streamListener?.onStreamFailedToConnect(this)
    }

    /**
     * Called whenever an error has been thrown by gstreamer
     */
    override fun didReceiveError(source: String, message: String, debug: String) {
        val error = GStreamerError(source, message, debug)
        streamListener?.onStreamError(this, error)
    }

    /**
     * Called whenever a stream ends; the stop is posted to the main thread
     */
    override fun streamDidEnd(stream: VideoStreamerStream) {
        // Analytics receives the streaming state as it was before the end, because isStreaming is
        // only cleared in the posted block.
        streamAnalyticsListener?.onStreamEnd(getIdentifier(), isStreaming.get(), streamType)
        // The stop is posted to the main thread, but onStreamEnd below runs at once on the calling
        // thread. The listener therefore hears of the end before the codec is released and while
        // isStreaming may still be true.
        Handler(Looper.getMainLooper()).post {
            isStreaming.set(false)
            if (AlarmVideoLogger.isDebug()) {
                log("streamDidEnd, calling stop")
            }
            stop()
        }
        streamListener?.onStreamEnd(this)
    }

    /**
     * Called when the stream has stopped
     */
    override fun streamDidStop(stream: VideoStreamerStream) {
        // Analytics sees the state before it is cleared on the next line.
        streamAnalyticsListener?.onStreamStop(getIdentifier(), isStreaming.get(), streamType)
        isStreaming.set(false)
        if (AlarmVideoLogger.isDebug()) {
            log("streamDidStop")
        }
        streamListener?.onStreamStop(this)
    }

    /** Called when the stream stability state changes
     *
     * @param isStreamStable True if the stream becomes stable, false if it becomes unstable
     */
    override fun streamStabilityStateChanged(stream: VideoStreamerStream, isStreamStable: Boolean) {
        streamListener?.onStreamStabilityChanged(this, isStreamStable)
    }

    /**
     * Passes the raw parameter sets data on to the codec
     */
    override fun didReceiveParameterSets(sps: ByteArray, pps: ByteArray, spsWithoutStartCodes: ByteArray, ppsWithoutStartCodes: ByteArray) {
        onSpsObtained(sps)
        onPpsObtained(pps)
    }

    /**
     * Queues the raw video data on the codec unless the parameter sets are still being searched for
     */
    override fun didReceiveVideoNalu(nalu: ByteArray, duration: Long) {
        // While the parameter sets are still being looked for, video NALUs are dropped rather than
        // sent to an unconfigured decoder.
        if (searchForSpsAndPps()) {
            return
        }
        val byteBuffer = ByteBuffer.wrap(nalu)
        queueBuffer(byteBuffer, false, duration)
    }

    override fun didReceiveInvalidNalu(inputBufId: Int) {
        streamListener?.onDidReceiveInvalidNalu(inputBufId)
    }

    private fun searchForSpsAndPps() : Boolean = parameterSets.searchForSpsAndPps()


    /**
     * Handles the logic needed once the video_sps has been retrieved
     */
    private fun onSpsObtained(sps: ByteArray) {
        // Parameter sets arriving mid-switch are ignored entirely, so they are not stored in
        // parameterSets either.
        if (isSwitchingCodecs.get()) {
            return
        }
        val spsByteBuffer = parameterSets.onSpsObtained(sps)
        spsByteBuffer?.let {
            queueBuffer(it, true, 0)
        }
    }

    /**
     * Handles the logic needed once the video_pps has been retrieved
     */
    private fun onPpsObtained(pps: ByteArray) {
        if (isSwitchingCodecs.get()) {
            return
        }
        val ppsByteBuffer = parameterSets.onPpsObtained(pps)
        ppsByteBuffer?.let {
            queueBuffer(it, true, 0)
        }
    }

    /**
     * Queues the provided byte buffer after a successfully created and configured MediaCodec
     */
    private fun queueBuffer(byteBuffer: ByteBuffer, configBuffer: Boolean, presentationTimeUs: Long) {
        // Frames arriving while the codec is being switched or before it exists are dropped
        if(isSwitchingCodecs.get() || synchronousMediaCodec == null) {
            AlarmVideoLogger.w("Expecting mIsSwitchingCodecs to be false and value is ${isSwitchingCodecs.get()} or SynchronousMediaCodec is null, dropping frame")
            return
        }

        synchronousMediaCodec?.queueBuffer(byteBuffer, configBuffer, presentationTimeUs)

        // Negative timestamps are reported as 0. Config buffers are queued with 0, and
        // previousTimestamp starts at 0, so neither they nor a first frame at 0 (or at -5, clamped
        // to 0) trigger onStreamProgress.
        val clampedPresentationTime = maxOf(presentationTimeUs, 0)
        streamListener?.let {
            // Progress is reported only when the timestamp changes, e.g. 33, 33, 66 gives two
            // callbacks. previousTimestamp is only updated while a listener is attached.
            if (previousTimestamp != clampedPresentationTime) {
                previousTimestamp = clampedPresentationTime
                it.onStreamProgress(this, clampedPresentationTime)
            }
        }
    }

    override fun setOutputSurface(surface: Surface) {
        synchronousMediaCodec?.let {
            if (AlarmVideoLogger.isDebug()) {
                log("Setting a new output surface on the SynchronousMediaCodec")
            }
            it.setOutputSurface(surface)
        }
    }

    /**
     * Creates and starts a [SynchronousMediaCodec] that is responsible for decoding the received video frames
     */
    private fun createAndStartSynchronousMediaCodec(isSoftwareCodec: Boolean = false, codecName: String = "") {
        // Without a surface there is nowhere to decode to, so the stream is ended at once. The
        // switching flag is cleared first so later frames are not dropped on that account.
        if (streamAdapter?.surfaceForVideoStream == null) {
            isSwitchingCodecs.set(false)
            onMediaCodecException()
            return
        }

        // "video/avc" is the H.264 MIME type; only H.264 is decoded here.
        val codecParameters = CodecParameters("video/avc", isSoftwareCodec)

        val videoCodecInputParameters = VideoCodecInputParameters(codecParameters, ResolutionParameters(), VideoQualityParameters(), streamAdapter?.surfaceForVideoStream)
        val mediaCodecFactory = MediaCodecFactory(videoCodecInputParameters, object : MediaCodecListener {
            override fun onAspectRatioChanged(calculatedRatio: Float) {
                this@Stream.onAspectRatioChanged(calculatedRatio)

            }
            override fun onExceptionWithNoRenderedFrames() {
                this@Stream.onMediaCodecExceptionNoFramesRendered(isSoftwareCodec)
            }

            override fun onExceptionWithFramesRendered() {
                this@Stream.onMediaCodecException()
            }
        })
        synchronousMediaCodec = mediaCodecFactory.createSynchronousMediaCodec(codecName)
        synchronousMediaCodec?.startMediaCodec()
    }


    /**
     * A hardware codec that fails before rendering any frame gets one retry as a software codec. A
     * software codec that fails ends the stream, so the fallback never loops.
     */
    private fun onMediaCodecExceptionNoFramesRendered(isSoftwareCodec: Boolean) {
        log("Codec exception with no frames rendered when codec is software: $isSoftwareCodec")
        if (!isSoftwareCodec) {
            switchToSoftwareCodec()
        } else {
            // Exception has been already caused in the software codec,
            // Let's call the complete failure logic
            onMediaCodecException()
        }
    }

    /**
     * Ends the stream for good and notifies the listener with onStreamEnd, the same callback as a
     * normal end.
     */
    private fun onMediaCodecException() {
        log("Stopping the stream because of a codec exception")
        // Cleared before stop() so stopAndReleaseMediaCodec finds null and does not call into the
        // codec that just threw.
        synchronousMediaCodec = null
        stop()
        streamListener?.onStreamEnd(this)
    }


    /**
     * Create a [SynchronousMediaCodec] if necessary. This might be used by its subclasses
     */
    protected open fun initMediaCodec(width: Int, height: Int) {
        createAndStartSynchronousMediaCodec()
    }

    /**
     * Called whenever the aspect ratio of the video has changed
     */
    private fun onAspectRatioChanged(calculatedRatio: Float) {
        streamListener?.let {
            it.onStreamAspectRatioChanged(this, calculatedRatio)
        }
    }

    private fun switchToSoftwareCodec() {
        log("Got exception when no frames were rendered, switching to software decoder")
        // Read before the codec reference is cleared below.
        val codecSoftName = synchronousMediaCodec?.codecName ?: ""

        // Set before the codec is dropped so queueBuffer and the SPS/PPS handlers discard anything
        // arriving mid-switch instead of feeding a codec that is gone or half built.
        isSwitchingCodecs.set(true)
        synchronousMediaCodec = null
        // The stored parameter sets are cleared so the new codec is configured from fresh ones
        // rather than from whatever the failed codec received.
        parameterSets.nullifyParams()

        // The new codec is built as software and is given the name of the codec that failed, or an
        // empty string if there was none. If there is no surface,
        // createAndStartSynchronousMediaCodec clears the switching flag itself and ends the
        // stream.
        createAndStartSynchronousMediaCodec(true, codecSoftName)
        isSwitchingCodecs.set(false)
    }

    /**
     * Whether the stream is producing valid video frames or not
     *
     * @return true if the stream is live and streaming, otherwise false
     */
    override fun isStreaming(): Boolean {
        return isStreaming.get()
    }

    override fun setMainThreadHandler(mainThreadHandler: MainThreadHandler) {
        // Not needed by this stream
    }

    override fun getIdentifier(): Identifier<*> {
        return streamProperties.getIdentifier()
    }

    protected fun log(message: String) {
        AlarmVideoLogger.pd("${javaClass.simpleName} $streamType ${getIdentifier()} $message")
    }

    override fun isNull(): Boolean {
        return false
    }

    companion object {
        /**
         * Both native libraries are loaded once, when the companion is first initialised,
         * gstreamer_android before video-streamer.
         */
        init {
            System.loadLibrary("gstreamer_android")
            System.loadLibrary("video-streamer")
        }

        @JvmStatic
        @JvmOverloads
        fun createStream(context: Context, streamProperties: StreamProperties, streamListener: StreamListener,
                         streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener?,
                         analyticsListener: StreamAnalyticsListener?,
                         width: Int = 1280, height: Int = 720): Stream {

            // The stream type is taken from the endpoint chosen by the properties at creation
            // time.
            val streamType = streamProperties.endPointToUse().streamType
            val stream = Stream(streamType,streamProperties, analyticsListener)

            // Order matters: the adapter must be set before initMediaCodec, which reads its
            // surface, and GStreamer is initialised before the native stream is created.
            stream.let { it ->
                it.setStreamListener(streamListener)
                it.setStreamAdapter(streamAdapter)
                it.setPushToTalkListener(pushToTalkListener)
                it.initGStreamer(context)
                it.createStream(streamProperties)
                it.initMediaCodec(width, height)
            }
            return stream
        }

        @JvmOverloads
        fun createSipStream(context: Context, sp: SipStreamProperties, streamListener: StreamListener,
                            streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener?,
                            width: Int = 1280, height: Int = 720): Stream {

            // SIP streams are typed as VPN, have no analytics and use ParameterSetsPassthrough
            // instead of the default ParameterSets.
            val stream = Stream(StreamEndpointEnum.VPN, sp, null, ParameterSetsPassthrough())
            stream.let { it ->
                it.setStreamListener(streamListener)
                it.setStreamAdapter(streamAdapter)
                it.setPushToTalkListener(pushToTalkListener)
                it.initGStreamer(context)
                it.createSipStream(sp)
                it.initMediaCodec(width, height)
            }
            return stream
        }

        @JvmOverloads
        fun createSkybellStream(context: Context, sp: SrtpStreamProperties, streamListener: StreamListener,
                                streamAdapter: StreamAdapter, pushToTalkListener: PushToTalkListener?,
                                width: Int = 1280, height: Int = 720): Stream {

            // Uses the default ParameterSets and no analytics listener.
            val stream = Stream(StreamEndpointEnum.VPN, sp)
            stream.let { it ->
                it.setStreamListener(streamListener)
                it.setStreamAdapter(streamAdapter)
                it.setPushToTalkListener(pushToTalkListener)
                it.initGStreamer(context)
                it.createSkybellStream(sp)
                it.initMediaCodec(width, height)
            }
            return stream
        }
    }

    private fun createSkybellStream(streamProperties: SrtpStreamProperties) {
        val videoStreamerStream = VideoStreamerStream.createSrtpStream(streamProperties.destinationAudioHost,
                streamProperties.destinationVideoHost,
                streamProperties.destinationAudioPort,
                streamProperties.destinationVideoPort,
                streamProperties.destinationAudioSSRC,
                streamProperties.incomingAudioSSRC,
                streamProperties.incomingVideoSSRC,
                streamProperties.videoEncryptionCipher,
                streamProperties.videoEncryptionAuth,
                streamProperties.videoEncryptionKey,
                streamProperties.audioEncryptionCipher,
                streamProperties.audioEncryptionAuth,
                streamProperties.audioEncryptionKey,
                streamProperties.upstreamAudioVolume,
                streamProperties.audioChannels,
                this,
                false,
                true,
                streamProperties.supportsFullDuplex(),
                streamProperties.isDownstreamAudioMutedOnStart(),
                streamProperties.bindAddress)

        synchronousStream = SynchronousStreamWrapper(videoStreamerStream)
    }

    private fun createSipStream(streamProperties: SipStreamProperties) {
        val videoStreamerStream = VideoStreamerStream.createSipSrtpStream(streamProperties.endpoint,
                streamProperties.login,
                streamProperties.password,
                this,
                streamProperties.sipDelegate,
                false,
                streamProperties.isDownstreamAudioMutedOnStart(),
                true)

        synchronousStream = SynchronousStreamWrapper(videoStreamerStream)
    }
    protected open fun createStream(streamProperties: StreamProperties) {
        // If no native stream is produced, synchronousStream stays null and every playback and
        // audio command becomes a no-op.
        streamProperties.toVideoStreamerStream(this)?.let { videoStreamerStream ->
            synchronousStream = SynchronousStreamWrapper(videoStreamerStream)
        }
    }
}
