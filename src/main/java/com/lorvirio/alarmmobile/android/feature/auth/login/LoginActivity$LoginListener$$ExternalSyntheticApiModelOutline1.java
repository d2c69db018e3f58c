/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login;

public final class LoginActivity$LoginListener$$ExternalSyntheticApiModelOutline1 {
}
