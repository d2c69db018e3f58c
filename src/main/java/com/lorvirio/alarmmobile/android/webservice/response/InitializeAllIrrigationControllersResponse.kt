package com.lorvirio.alarmmobile.android.webservice.response

/**
 * Reply to initializing all irrigation controllers of the customer. The controllers are created afterwards; the app polls for them.
 */
class InitializeAllIrrigationControllersResponse : BaseCommandResponse()
