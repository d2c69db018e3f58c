package com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.spinner

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The base of the video player's spinner adapters: an ArrayAdapter over [objects] whose subclasses
 * build their own rows.
 */
internal abstract class BaseSpinnerAdapter<T : Any>(context: Context, protected val objects: List<T>) :
    ArrayAdapter<T>(context, 0, objects)
