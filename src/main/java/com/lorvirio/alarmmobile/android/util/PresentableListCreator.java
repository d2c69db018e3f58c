package com.lorvirio.alarmmobile.android.util;

import com.lorvirio.alarmmobile.android.businessobject.PresentableFactory;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import java.util.ArrayList;

/**
 * Maps a list of source items of type S to presentables of type D, leaving each conversion to the
 * factory given at construction.
 */
public final class PresentableListCreator<S, D extends DevicePresentable, C extends PresentableFactory<S, D>> {

    private C mPresentableFactory;

    public PresentableListCreator(C presentableFactory) {
        // pass in an implementation of the Presentable factory
        // associated with the list you are creating presentables for
        // here we are using the DevicePresentable as our base
        mPresentableFactory = presentableFactory;
    }

    /**
     * Always returns a new list, empty when list is null or empty. Each item gives one presentable
     * in source order, and a null params picks the factory overload without params.
     */
    public ArrayList<D> createPresentableList(ArrayList<S> list, PresentableParams params) {
        // create a list of "D"evice presentables using the factory
        final ArrayList<D> presentableList = new ArrayList<>();
        if (!CollectionUtilsKt.isNullOrEmpty(list)) {
            for (S item : list) {
                if (params == null)
                    presentableList.add(mPresentableFactory.newPresentable(item));
                else
                    presentableList.add(mPresentableFactory.newPresentable(item, params));
            }
        }
        return presentableList;
    }

    public ArrayList<D> createPresentableList(ArrayList<S> list) {
        return createPresentableList(list, null);
    }
}
