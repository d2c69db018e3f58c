/*
 * Contract for the display data of a dashboard device tile: identity, icon, description, a status
 * of generic type S with its text and colour, error and malfunction flags, enrollment,
 * remote-control and polling state, enablement and accessibility text.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

public interface DevicePresentable<S> {
    int getId();

    int getIconHd();

    CharSequence getDeviceDescription();

    S getDeviceStatus();

    CharSequence getDeviceStatusDescription();

    int getDeviceStatusColorHd();

    int getDeviceErrorStringResId();

    boolean hasDeviceErrorText();

    boolean isInMalfunction();

    boolean isSecurelyEnrolled();

    boolean supportsRemoteControl();

    boolean isDevicePolling();

    boolean isEnabled();

    CharSequence getActionDescription();

    int getAccessibilityInstructionRes();

    CharSequence getContentDescription();
    int getDeviceStatusDescriptionColor();
}
