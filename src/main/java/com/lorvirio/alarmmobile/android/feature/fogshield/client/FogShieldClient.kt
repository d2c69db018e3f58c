/*
 * Marks the client type that the fog shield card presenter talks to.
 */
package com.lorvirio.alarmmobile.android.feature.fogshield.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface FogShieldClient : AlarmClient
