package com.lorvirio.alarmmobile.android.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;


/**
 * Describes a screen to open later without building it now: it travels in a bundle (for example a
 * dialog's result) and builds the fragment only when the receiver runs it.
 */
public abstract class LazyFragmentInitializer implements Executable {

    /**
     * Builds the described fragment from {@code bundle}, the arguments sent alongside this
     * initializer.
     */
    @Override
    public Fragment exec(Bundle bundle) {
        return newFragment(bundle);
    }

    /**
     * Creates the fragment this initializer stands for.
     */
    public abstract Fragment newFragment(Bundle bundle);
}
