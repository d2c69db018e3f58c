/*
 * Callback interface that receives a container's laid-out width and height in one call.
 */
package com.lorvirio.alarmmobile.android.fragment

interface ContainerListener {
    fun onContainerLayout(width: Int, height: Int)
}
