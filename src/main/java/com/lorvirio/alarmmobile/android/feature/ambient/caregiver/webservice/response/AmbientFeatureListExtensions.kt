package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientFeatureTypeEnum

/** Whether the device's feature list holds [feature]. */
fun List<AmbientFeatureTypeEnum>.hasFeature(feature: AmbientFeatureTypeEnum): Boolean = contains(feature)
