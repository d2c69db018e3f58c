package com.lorvirio.alarmmobile.android.businessobject;

import java.util.Stack;

/**
 * Order of the pages of a wizard. The pages shown so far are kept on a stack, so the user can go
 * back the way they came; subclasses decide which page follows the current one.
 *
 * @param <T> the page type
 */
public abstract class WizardFlowController<T> {

    protected final Stack<T> mPageStack = new Stack<>();

    /**
     * Moves to the page that follows the current one.
     */
    public abstract void goToNextPage();

    protected void pushPage(T page) {
        mPageStack.push(page);
    }

    /**
     * Null before the first page is pushed.
     */
    public T getCurrentPage() {
        return mPageStack.isEmpty() ? null : mPageStack.peek();
    }

    /**
     * Returns to the page shown before the current one. The first page is never removed.
     */
    public void goBackAPage() {
        if (mPageStack.size() > 1) {
            mPageStack.pop();
        }
    }
}
