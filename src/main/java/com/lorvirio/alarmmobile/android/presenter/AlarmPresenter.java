package com.lorvirio.alarmmobile.android.presenter;

/**
 * Presenter contract: the view attaches and detaches with its {@link ViewProperties}, the view's
 * lifecycle is passed on through the on* calls, and the presenter talks to the backend through
 * its client.
 *
 * @param <V> view interface
 * @param <C> client interface
 */
public interface AlarmPresenter<V, C extends AlarmClient>
{
    /**
     * Called once, when the presenter is first created and cached.
     */
    void onCreate();

    void onViewCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void attachView(V view, ViewProperties viewProperties);

    void detachView();

    boolean isViewAttached();

    C getClient();

    /**
     * The view asks for its data again (pull to refresh, card refresh).
     */
    void doRefreshCalled();
}
