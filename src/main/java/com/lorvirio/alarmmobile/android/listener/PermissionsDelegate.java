package com.lorvirio.alarmmobile.android.listener;

import androidx.annotation.NonNull;

/**
 * Answers whether the app holds an Android runtime permission, for views that can't ask the
 * system themselves.
 */
public interface PermissionsDelegate {

    boolean hasPermission(@NonNull String permission);
}
