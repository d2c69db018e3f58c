/*
 * Collects the SRTP parameters for a stream, separate addresses, ports, SSRCs and crypto keys for
 * audio and video, and turns them into SrtpStreamProperties. Keys are stored as received in base64
 * and converted to hex by their getters, so every read of a key goes through that conversion.
 * toStreamProperties reads each value through the getters and sets cipher and authentication
 * itself rather than taking them from the stored strings.
 */
package com.lorvirio.alarmmobile.android.feature.video.webservice.response;

import com.lorvirio.alarmmobile.android.videostreamer.EncryptionAuthType;
import com.lorvirio.alarmmobile.android.videostreamer.EncryptionCipherType;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.videostreamer.SrtpStreamProperties;
import com.lorvirio.alarmmobile.core.util.StringUtils;

public class SrtpStreamEndpoint {
    private String mVideoIP;
    private int mVideoPort;
    /**
     * Base64 as received; getVideoCryptoKey returns the hex form, where four base64 characters
     * become three bytes and so six hex digits.
     */
    private String mVideoCryptoKey;
    private String mVideoCryptoCipher;
    private String mVideoCryptoAuthentication;
    private String mAudioIP;
    private int mAudioPort;
    private String mAudioCryptoKey;
    private String mAudioCryptoCipher;
    private String mAudioCryptoAuthentication;
    private int mAudioChannels;
    /**
     * SSRCs are 32-bit unsigned values in RTP, so a long holds the full range up to 4294967295
     * without turning negative.
     */
    private long mIncomingAudioSSRC;
    private long mOutgoingAudioSSRC;
    /**
     * Only an incoming SSRC exists for video; audio has both directions.
     */
    private long mIncomingVideoSSRC;

    /**
     * SDP holding the RTP configuration parameters. It is stored but not used when building
     * the stream properties, since those parameters are received individually.
     */
    private String mSdp;

    public void setSDP(String sdp) {
        mSdp = sdp;
    }
    public String getVideoIP() {
        return mVideoIP;
    }

    public void setVideoIP(String videoIP) {
        mVideoIP = videoIP;
    }

    public int getVideoPort() {
        return mVideoPort;
    }

    public void setVideoPort(int videoPort) {
        mVideoPort = videoPort;
    }

    /**
     * Converts on each call, so callers get hex while the field keeps base64; StringUtils decides
     * what null or malformed input yields.
     */
    public String getVideoCryptoKey() {
        return decryptKey(mVideoCryptoKey);
    }

    public void setVideoCryptoKey(String videoCryptoKey) {
        mVideoCryptoKey = videoCryptoKey;
    }

    public void setVideoCryptoCipher(String videoCryptoCipher) {
        mVideoCryptoCipher = videoCryptoCipher;
    }

    public void setVideoCryptoAuthentication(String videoCryptoAuthentication) {
        mVideoCryptoAuthentication = videoCryptoAuthentication;
    }

    public String getAudioIP() {
        return mAudioIP;
    }

    public void setAudioIP(String audioIP) {
        mAudioIP = audioIP;
    }

    public int getAudioPort() {
        return mAudioPort;
    }

    public void setAudioPort(int audioPort) {
        mAudioPort = audioPort;
    }

    /**
     * Same conversion as the video key, applied to the audio key.
     */
    public String getAudioCryptoKey() {
        return decryptKey(mAudioCryptoKey);
    }

    public void setAudioCryptoKey(String audioCryptoKey) {
        mAudioCryptoKey = audioCryptoKey;
    }

    public void setAudioCryptoCipher(String audioCryptoCipher) {
        mAudioCryptoCipher = audioCryptoCipher;
    }

    public void setAudioCryptoAuthentication(String audioCryptoAuthentication) {
        mAudioCryptoAuthentication = audioCryptoAuthentication;
    }

    public int getAudioChannels() {
        return mAudioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        mAudioChannels = audioChannels;
    }


    public long getOutgoingAudioSSRC() {
        return mOutgoingAudioSSRC;
    }

    public void setOutgoingAudioSSRC(long outgoingAudioSSRC) {
        mOutgoingAudioSSRC = outgoingAudioSSRC;
    }

    public long getIncomingAudioSSRC() {
        return mIncomingAudioSSRC;
    }

    public void setIncomingAudioSSRC(long incomingAudioSSRC) {
        mIncomingAudioSSRC = incomingAudioSSRC;
    }

    public long getIncomingVideoSSRC() {
        return mIncomingVideoSSRC;
    }

    public void setIncomingVideoSSRC(long incomingVideoSSRC) {
        mIncomingVideoSSRC = incomingVideoSSRC;
    }

    // Prepare key for use in SRTP streams.
    private String decryptKey(String encodedKey) {
        // crypto key comes in base64 encoded; convert it to hex.
        return StringUtils.base64ToHexString(encodedKey);
    }


    /**
     * Generates an object that contains all the properties to stream the provided source over SRTP
     *
     * @return  Object that contains all the properties to stream the source over SRTP
     */
    public SrtpStreamProperties toStreamProperties(float playSpeed, Identifier identifier, boolean isFirstStream, String title) {

        // Values are gathered through the getters, so both keys arrive already in hex.
        String audioAddress = getAudioIP();
        String videoAddress = getVideoIP();
        int audioPort = getAudioPort();
        int videoPort = getVideoPort();
        // SSRCs go in outgoing audio, incoming audio, incoming video order, matching their
        // constructor positions below.
        long mOutgoingAudioSSRC = getOutgoingAudioSSRC();
        long mIncomingAudioSSRC = getIncomingAudioSSRC();
        long mIncomingVideoSSRC = getIncomingVideoSSRC();
        // Cipher and authentication are set here to AES_CM_128 with HMAC_SHA1_80 for both audio
        // and video, independent of the setter values.
        EncryptionCipherType audioCryptoCipher = EncryptionCipherType.AES_CM_128;
        EncryptionAuthType audioCryptoAuthentication = EncryptionAuthType.HMAC_SHA1_80;
        EncryptionCipherType videoCryptoCipher = EncryptionCipherType.AES_CM_128;
        EncryptionAuthType videoCryptoAuthentication = EncryptionAuthType.HMAC_SHA1_80;
        String videoCryptoKey = getVideoCryptoKey();
        String audioCryptoKey = getAudioCryptoKey();
        int audioChannels = getAudioChannels();

        // Argument order matters: addresses, ports and SSRCs are pairs of the same type, so
        // swapping audio and video would still compile; video crypto settings come before audio
        // ones, then speed, first-stream flag, channels, identifier and title.
        return new SrtpStreamProperties(audioAddress,
                videoAddress,
                audioPort,
                videoPort,
                mOutgoingAudioSSRC,
                mIncomingAudioSSRC,
                mIncomingVideoSSRC,
                videoCryptoCipher,
                videoCryptoAuthentication,
                videoCryptoKey,
                audioCryptoCipher,
                audioCryptoAuthentication,
                audioCryptoKey,
                playSpeed,
                isFirstStream,
                audioChannels,
                identifier,
                title);
    }
}
