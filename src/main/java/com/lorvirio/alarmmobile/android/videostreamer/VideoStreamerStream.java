package com.lorvirio.alarmmobile.android.videostreamer;

/**
 * The Java side of a stream of the native video streamer (libvideo-streamer, on GStreamer, loaded by
 * {@link Stream}). The factories build the native pipeline; the commands drive it; the native code
 * reports back to the {@link VideoStreamerStreamDelegate}.
 */
public class VideoStreamerStream {

    /** The native stream this object controls. */
    private final long nativeHandle;
    private final VideoStreamerStreamDelegate delegate;

    private VideoStreamerStream(long nativeHandle, VideoStreamerStreamDelegate delegate) {
        this.nativeHandle = nativeHandle;
        this.delegate = delegate;
    }

    /**
     * An SRTP stream: audio and video arrive (and audio is sent) on separate host/port pairs, each
     * flow with its SSRC and its cipher, authentication and key.
     */
    public static VideoStreamerStream createSrtpStream(String destinationAudioHost, String destinationVideoHost,
            int destinationAudioPort, int destinationVideoPort, long destinationAudioSSRC, long incomingAudioSSRC,
            long incomingVideoSSRC, EncryptionCipherType videoEncryptionCipher, EncryptionAuthType videoEncryptionAuth,
            String videoEncryptionKey, EncryptionCipherType audioEncryptionCipher, EncryptionAuthType audioEncryptionAuth,
            String audioEncryptionKey, float upstreamAudioVolume, int audioChannels, VideoStreamerStreamDelegate delegate,
            boolean useFakeAudio, boolean isAndroid, boolean supportsFullDuplex, boolean isDownstreamAudioMutedOnStart,
            String bindAddress) {
        long handle = nativeCreateSrtpStream(delegate, destinationAudioHost, destinationVideoHost, destinationAudioPort,
                destinationVideoPort, destinationAudioSSRC, incomingAudioSSRC, incomingVideoSSRC,
                videoEncryptionCipher.ordinal(), videoEncryptionAuth.ordinal(), videoEncryptionKey,
                audioEncryptionCipher.ordinal(), audioEncryptionAuth.ordinal(), audioEncryptionKey,
                upstreamAudioVolume, audioChannels, useFakeAudio, isAndroid, supportsFullDuplex,
                isDownstreamAudioMutedOnStart, bindAddress);
        return new VideoStreamerStream(handle, delegate);
    }

    /**
     * A SIP call to the endpoint (registering with the login and password) whose media is SRTP.
     */
    public static VideoStreamerStream createSipSrtpStream(String endpoint, String login, String password,
            VideoStreamerStreamDelegate delegate, SIPStreamDelegate sipDelegate, boolean useFakeAudio,
            boolean isDownstreamAudioMutedOnStart, boolean isAndroid) {
        long handle = nativeCreateSipSrtpStream(delegate, endpoint, login, password, sipDelegate, useFakeAudio,
                isDownstreamAudioMutedOnStart, isAndroid);
        return new VideoStreamerStream(handle, delegate);
    }

    /**
     * An RTSP stream from the URL (over RTSPS when asked), with the given jitter buffer, credentials
     * and playback rate. Audio is played when enabled (muted at first when asked) and sent to the
     * camera when the stream supports upstream audio, both ways at once for full duplex.
     */
    public static VideoStreamerStream createRtspStream(String url, int latencyMs, String login, String password,
            float playbackRate, boolean audioEnabled, boolean isDownstreamAudioMutedOnStart,
            boolean supportsUpstreamAudio, boolean supportsFullDuplex, boolean useRtsps,
            VideoStreamerStreamDelegate delegate, boolean isAndroid) {
        long handle = nativeCreateRtspStream(delegate, url, latencyMs, login, password, playbackRate, audioEnabled,
                isDownstreamAudioMutedOnStart, supportsUpstreamAudio, supportsFullDuplex, useRtsps, isAndroid);
        return new VideoStreamerStream(handle, delegate);
    }

    public VideoStreamerStreamDelegate getDelegate() {
        return delegate;
    }

    public void start() {
        nativeStart(nativeHandle);
    }

    public void stop() {
        nativeStop(nativeHandle);
    }

    public void pause() {
        nativePause(nativeHandle);
    }

    public void resume() {
        nativeResume(nativeHandle);
    }

    public void setPlaybackRate(float playbackRate, long position) {
        nativeSetPlaybackRate(nativeHandle, playbackRate, position);
    }

    public void setMicrophoneEnabled(boolean enabled) {
        nativeSetMicrophoneEnabled(nativeHandle, enabled);
    }

    public void setMicrophoneVolume(float volume) {
        nativeSetMicrophoneVolume(nativeHandle, volume);
    }

    public void setSpeakerEnabled(boolean enabled) {
        nativeSetSpeakerEnabled(nativeHandle, enabled);
    }

    /** Only the downstream audio plays (push to talk released). */
    public void setOnlyAudioIn() {
        nativeSetOnlyAudioIn(nativeHandle);
    }

    /** Only the upstream audio plays (push to talk held). */
    public void setOnlyAudioOut() {
        nativeSetOnlyAudioOut(nativeHandle);
    }

    public void pauseAudioPipelines() {
        nativePauseAudioPipelines(nativeHandle);
    }

    public void resumeAudioPipelines() {
        nativeResumeAudioPipelines(nativeHandle);
    }

    private static native long nativeCreateSrtpStream(VideoStreamerStreamDelegate delegate, String destinationAudioHost, String destinationVideoHost,
            int destinationAudioPort, int destinationVideoPort, long destinationAudioSSRC, long incomingAudioSSRC,
            long incomingVideoSSRC, int videoEncryptionCipher, int videoEncryptionAuth, String videoEncryptionKey,
            int audioEncryptionCipher, int audioEncryptionAuth, String audioEncryptionKey, float upstreamAudioVolume,
            int audioChannels, boolean useFakeAudio, boolean isAndroid, boolean supportsFullDuplex,
            boolean isDownstreamAudioMutedOnStart, String bindAddress);

    private static native long nativeCreateRtspStream(VideoStreamerStreamDelegate delegate, String url, int latencyMs,
            String login, String password, float playbackRate, boolean audioEnabled,
            boolean isDownstreamAudioMutedOnStart, boolean supportsUpstreamAudio, boolean supportsFullDuplex,
            boolean useRtsps, boolean isAndroid);

    private static native long nativeCreateSipSrtpStream(VideoStreamerStreamDelegate delegate, String endpoint, String login, String password,
            SIPStreamDelegate sipDelegate, boolean useFakeAudio, boolean isDownstreamAudioMutedOnStart,
            boolean isAndroid);

    private static native void nativeStart(long handle);

    private static native void nativeStop(long handle);

    private static native void nativePause(long handle);

    private static native void nativeResume(long handle);

    private static native void nativeSetPlaybackRate(long handle, float playbackRate, long position);

    private static native void nativeSetMicrophoneEnabled(long handle, boolean enabled);

    private static native void nativeSetMicrophoneVolume(long handle, float volume);

    private static native void nativeSetSpeakerEnabled(long handle, boolean enabled);

    private static native void nativeSetOnlyAudioIn(long handle);

    private static native void nativeSetOnlyAudioOut(long handle);

    private static native void nativePauseAudioPipelines(long handle);

    private static native void nativeResumeAudioPipelines(long handle);
}
