package com.lorvirio.alarmmobile.android.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * A screen to open later, handed through a bundle (a dialog's result): the receiver runs it with
 * the bundle sent alongside it and opens the fragment it returns.
 */
public interface Executable extends Serializable {

    Fragment exec(Bundle bundle);
}
