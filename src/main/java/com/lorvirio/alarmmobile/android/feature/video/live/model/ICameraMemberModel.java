package com.lorvirio.alarmmobile.android.feature.video.live.model;

/**
 * What a doorbell call needs to know of the camera it streams: how its stream connects and whether
 * it can talk both ways at once.
 */
public interface ICameraMemberModel {

    int getStreamConnectionType();

    boolean supportsFullDuplex();
}
