package com.lorvirio.alarmmobile.android.feature.drone.common.webservice

import com.lorvirio.alarmmobile.core.webservice.parser.ForceStringToBoolean

internal class ForceStringToBooleanImpl : ForceStringToBoolean {

    /**
     * Any ForceStringToBoolean counts as equal, so qualifier lookup matches the declared
     * annotation. hashCode is constant to agree with this.
     */
    override fun equals(other: Any?): Boolean = other is ForceStringToBoolean
    override fun hashCode(): Int = 0

    override fun toString(): String =  "@${ForceStringToBoolean::class.java.name}()"

    override fun annotationType(): Class<out Annotation> = ForceStringToBoolean::class.java
}
