/*
 * Abstract base for an MJPEG video source that implements StreamSource. Subclasses start and stop
 * the connection through playInternal and stopInternal and push each decoded Bitmap into
 * onVideoFrameProduced. Frames go into a single-slot queue that consumers read through
 * getVideoFrameStream. When a frame cannot be queued and no frame has been accepted for ten
 * seconds, stop is posted to the main handler, which swaps in a fresh queue and calls
 * stopInternal. Connection-state callbacks go to a listener held in an AtomicReference, which
 * unbinding replaces with a DummyMjpegStreamListener. Most other StreamSource operations throw
 * UnsupportedOperationException.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.model;

import android.graphics.Bitmap;
import android.view.Surface;

import com.lorvirio.alarmmobile.android.videostreamer.EndPointUrl;
import com.lorvirio.alarmmobile.android.videostreamer.Identifier;
import com.lorvirio.alarmmobile.android.videostreamer.MainThreadHandler;
import com.lorvirio.alarmmobile.android.videostreamer.PushToTalkListener;
import com.lorvirio.alarmmobile.android.videostreamer.StreamAdapter;
import com.lorvirio.alarmmobile.android.videostreamer.StreamEndpointEnum;
import com.lorvirio.alarmmobile.android.videostreamer.StreamListener;
import com.lorvirio.alarmmobile.android.videostreamer.StreamProperties;
import com.lorvirio.alarmmobile.android.videostreamer.StreamSource;
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStream;
import com.lorvirio.alarmmobile.android.videostreamer.VideoStreamerStreamDelegate;
import com.lorvirio.alarmmobile.api.MVPHandler;
import com.lorvirio.alarmmobile.core.util.BaseLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.NotImplementedException;

public abstract class MjpegStream implements StreamSource
{
    /**
     * Held in an AtomicReference so stop can swap the whole queue and every thread sees the new
     * one; the capacity of one means at most one frame is ever pending.
     */
    private final AtomicReference<ArrayBlockingQueue<Bitmap>> mDecodedFrameBuffer;
    private final MVPHandler mMainThreadHandler;
    private final Identifier mIdentifier;

    /**
     * Read on every state callback and replaced by bindListener or by unbinding, so callbacks
     * always reach the listener that is current at that moment.
     */
    private final AtomicReference<MjpegStreamListener> mListener;
    /**
     * Set by setIsBeingHandedOff and read by isStreamingDuringHandoff.
     */
    private boolean mIsBeingHandedOff;
    /**
     * Starts empty and is updated only when the runnable posted by onStateConnected runs on the
     * main handler.
     */
    private String mConnectionType = "";

    /**
     * Updated when a frame is accepted into the queue, not when a consumer takes one; volatile
     * because the frame callback writes it and other threads may read it.
     */
    private volatile long mTimeLastFrameConsumed;

    /**
     * In milliseconds: 10 * 1000 = 10,000, the longest stretch of rejected frames allowed before a
     * stop is posted.
     */
    private static long MJPEG_TIMEOUT_THRESHOLD = 10 * 1000;

    protected MjpegStream(MjpegStreamListener listener, Identifier camera, MVPHandler handler)
    {
        mDecodedFrameBuffer = new AtomicReference<>(new ArrayBlockingQueue<Bitmap>(1));

        mListener = new AtomicReference<>(listener);
        mIdentifier = camera;
        mMainThreadHandler = handler;
    }

    protected abstract void playInternal();

    protected abstract void stopInternal();

    @Override
    public void play()
    {
        playInternal();
    }

    @Override
    public void stop()
    {
        // Force the current queue out
        mDecodedFrameBuffer.set(new ArrayBlockingQueue<Bitmap>(1));
        // Runs after the swap, so any frame produced during stopping lands in the new empty queue,
        // not in the one consumers were reading.
        stopInternal();
    }

    /**
     * Returns whichever queue is current; a caller that keeps the old reference after stop gets no
     * further frames and must fetch the queue again.
     */
    public BlockingQueue<Bitmap> getVideoFrameStream()
    {
        return mDecodedFrameBuffer.get();
    }

    protected void onVideoFrameProduced(Bitmap frame)
    {
        BaseLogger.i("Video: producing frames");

        // offer fails only while the slot still holds an earlier frame that nobody has taken; the
        // new frame is dropped and the older one stays.
        if (!mDecodedFrameBuffer.get().offer(frame))
        {
            BaseLogger.i("Video: dropping frames");

            // Example: the last accepted frame was at t = 0. Later frames are rejected until one
            // arrives at t = 10,001 ms, where the check passes and a stop is posted. Each further
            // rejected frame before that stop runs posts another.
            if (System.currentTimeMillis() - mTimeLastFrameConsumed > MJPEG_TIMEOUT_THRESHOLD)
            {
                BaseLogger.i("Video: timing out as a result of frames not being consumed");

                // Posted rather than called directly, so stop runs on the main handler's thread
                // instead of the frame-producing thread.
                mMainThreadHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MjpegStream.this.stop();
                    }
                });
            }
        }
        else
        {
            mTimeLastFrameConsumed = System.currentTimeMillis();
        }
    }

    protected void bindListener(MjpegStreamListener listener)
    {
        mListener.set(listener);
    }

    @Override
    public void unbindListeners(StreamAdapter streamAdapter)
    {
        // Unbinding swaps in a DummyMjpegStreamListener instead of null, so later state callbacks
        // still have a listener object to call.
        mListener.set(new DummyMjpegStreamListener());
    }

    @Override
    public void unbindListeners(StreamAdapter streamAdapter, StreamListener streamListener)
    {
        // Ignores streamListener and unbinds in the same way as the single-argument overload.
        unbindListeners(streamAdapter);
    }

    protected void onStateConnecting()
    {
        mListener.get().onStateConnecting();
    }

    protected void onStateCantConnect()
    {
        mListener.get().onStateCantConnect();
    }

    protected void onStateStreamEnded()
    {
        mListener.get().onStateStreamEnded();
    }

    protected void onStateConnected(final String connectionType)
    {
        // The connection type is stored only once the main handler runs this, while the listener
        // below is called right away on the current thread. A listener that reads
        // getConnectionType inside onStateConnected may therefore still see the old value.
        mMainThreadHandler.post(new Runnable()
        {
            @Override
           public void run()
            {
                mConnectionType = connectionType;
            }
        });

        mListener.get().onStateConnected(connectionType);
    }

    @Override
    public void setIsBeingHandedOff(boolean isBeingHandedOff)
    {
        mIsBeingHandedOff = isBeingHandedOff;
    }

    @Override
    public void handOffStream(StreamListener streamListener, StreamAdapter streamAdapter, PushToTalkListener pushToTalkListener)
    {
        // Hand-off of the stream is not supported here, even though the hand-off flag can be set
        // and read.
        throw new UnsupportedOperationException("MjpegStream - handOffStream is not supported");
    }

    @Override
    public boolean isBeingHandedOff()
    {
        return mIsBeingHandedOff;
    }

    @Override
    public boolean isStreamingDuringHandoff()
    {
        // Short-circuits, so isStreaming, which throws unless a subclass overrides it, is called
        // only while a hand-off is flagged.
        return isBeingHandedOff() && isStreaming();
    }

    @Override
    public boolean isNull()
    {
        // Returns false because this is a real stream source rather than a null object.
        return false;
    }

    @Override
    public Identifier getIdentifier()
    {
        return mIdentifier;
    }

    public String getConnectionType()
    {
        return mConnectionType;
    }

    //region UNSUPPORTED METHODS
    //-----------------------------------------------------------------

    @Override
    public void playBack()
    {
        // Every method in this region throws UnsupportedOperationException except
        // supportsFullDuplex and isStreaming, so callers must not reach them for an MJPEG stream.
        throw new UnsupportedOperationException("playBack is not supported");
    }

    @Override
    public void record()
    {
        throw new UnsupportedOperationException("record is not supported");
    }

    @Override
    public void pauseAudioPipelines()
    {
        throw new UnsupportedOperationException("pauseAudioPipelines is not supported");
    }

    @Override
    public void resumeAudioPipelines()
    {
        throw new UnsupportedOperationException("resumeAudioPipelines is not supported");
    }

    @Override
    public void pause()
    {
        throw new UnsupportedOperationException("pause is not supported");
    }

    @Override
    public void resume()
    {
        throw new UnsupportedOperationException("resume is not supported");
    }

    @Override
    public void setPlaybackRate(float rate, long historyId)
    {
        throw new UnsupportedOperationException("setPlaybackRate is not supported");
    }

    @Override
    public void setMicrophoneEnabled(boolean enabled)
    {
        throw new UnsupportedOperationException("setMicrophoneEnabled is not supported");
    }

    @Override
    public void setMicrophoneVolume(float volume)
    {
        throw new UnsupportedOperationException("setMicrophoneVolume is not supported");
    }

    @Override
    public void setSpeakerEnabled(boolean enabled)
    {
        throw new UnsupportedOperationException("setSpeakerEnabled is not supported");
    }

    @Override
    public boolean isMicrophoneEnabled()
    {
        throw new UnsupportedOperationException("isMicrophoneEnabled is not supported");
    }

    @Override
    public boolean isSpeakerEnabled()
    {
        throw new UnsupportedOperationException("isSpeakerEnabled is not supported");
    }

    @Override
    public boolean supportsFullDuplex()
    {
        // The only member of this region that returns a value instead of throwing: MJPEG streams
        // report no full-duplex support.
        return false;
    }

    @Override
    public boolean hasFullDuplexStarted()
    {
        throw new UnsupportedOperationException("hasFullDuplexStarted is not supported");
    }

    @Override
    public StreamEndpointEnum getStreamType()
    {
        throw new UnsupportedOperationException("getStreamType is not supported");
    }

    @Override
    public void setOutputSurface(Surface surface)
    {
        throw new UnsupportedOperationException("setOutputSurface is not supported");
    }

    @Override
    public boolean isStreaming()
    {
        // Subclasses must override this; the base throws commons-lang3's NotImplementedException,
        // which also reaches isStreamingDuringHandoff when a hand-off is flagged.
        throw new NotImplementedException("derived class should implement this method");
    }

    @Override
    public void setStreamListener(StreamListener streamListener)
    {
        throw new UnsupportedOperationException("setStreamListener is not supported");
    }

    @Override
    public void setMainThreadHandler(MainThreadHandler streamMainThreadHandler)
    {
        throw new UnsupportedOperationException("setMainThreadHandler is not supported");
    }

    @Override
    public void setPushToTalkListener(PushToTalkListener pushToTalkListenerCallback)
    {
        throw new UnsupportedOperationException("setPushToTalkListener is not supported");
    }

    @Override
    public void setStreamAdapter(StreamAdapter streamAdapter)
    {
        throw new UnsupportedOperationException("setStreamAdapter is not supported");
    }

    @Override
    public boolean supportsDownstreamAudio()
    {
        throw new UnsupportedOperationException("supportsDownstreamAudio is not supported");
    }

    @Override
    public boolean supportsUpstreamAudio()
    {
        throw new UnsupportedOperationException("supportsUpstreamAudio is not supported");
    }

    @Override
    public boolean isDownstreamAudioMutedOnStart()
    {
        throw new UnsupportedOperationException("isDownstreamAudioMutedOnStart is not supported");
    }

    @Override
    public boolean canDirectConnectionWork()
    {
        throw new UnsupportedOperationException("canDirectConnectionWork is not supported");
    }

    @Override
    public int getVPNForcedDelay()
    {
        throw new UnsupportedOperationException("getVPNForcedDelay is not supported");
    }

    @Override
    public EndPointUrl endPointToUse()
    {
        throw new UnsupportedOperationException("endPointToUse is not supported");
    }

    @Override
    public StreamProperties createDirectEndpoint()
    {
        throw new UnsupportedOperationException("createDirectEndpoint is not supported");
    }

    @Override
    public StreamProperties createVPNEndpoint()
    {
        throw new UnsupportedOperationException("createVPNEndpoint is not supported");
    }

    @Override
    public VideoStreamerStream toVideoStreamerStream(VideoStreamerStreamDelegate delegate)
    {
        throw new UnsupportedOperationException("toVideoStreamerStream is not supported");
    }

    //-----------------------------------------------------------------
    //endregion
}
