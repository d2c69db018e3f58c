/*
 * Base presenter that pairs a view of type V with a client of type C built by the subclass, and
 * turns client callbacks into overridable hooks. The constructors store the application, the
 * multi-system access manager and the request processor, then build the client. attachView
 * registers that client as a delegate, and detachView unregisters it before dropping the view. A
 * coroutine scope on the main dispatcher is created the first time it is asked for and is
 * cancelled in onDestroy. Subclasses share a processing-request flag so they can block repeated
 * actions while a request is outstanding.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.CoroutinesDispatchersProvider;
import com.lorvirio.alarmmobile.android.util.PresenterCache;
import com.lorvirio.alarmmobile.android.util.PresenterMailboxDelegate;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionsChecker;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class AlarmPresenterImpl<V, C extends AlarmClient>
        implements
            AlarmPresenter<V, C>,
            AlarmClient.AlarmClientListener
{
    public AlarmApplication mAlarmApplication;
    protected final IMultiSystemAccessManager mMsaManager;
    protected final IRequestProcessor mRequestProcessor;

    /**
     * Only setProcessingRequest changes this flag and nothing in this class resets it, so a
     * subclass that sets it must also clear it when its request ends.
     */
    private boolean mProcessingRequest;

    /**
     * Stays null until getCoroutineScope is first called, which is why onDestroy checks it before
     * cancelling.
     */
    private CoroutineScopeWrapper mCoroutineScopeWrapper;
    private CoroutinesDispatchersProvider mCoroutinesDispatchersProvider;
    private V mView;
    private C mAlarmClient;
    private ViewProperties mViewProperties;

    public AlarmPresenterImpl(final AlarmApplication alarmApplication)
    {
        // Creates a new MultiSystemAccessManager and RequestProcessor; the other constructors let
        // callers pass their own.
        this(alarmApplication, new MultiSystemAccessManager(), new RequestProcessor());
    }

    public AlarmPresenterImpl(final AlarmApplication alarmApplication, final IMultiSystemAccessManager msaManager)
    {
        this(alarmApplication, msaManager, new RequestProcessor());
    }

    public AlarmPresenterImpl(final AlarmApplication alarmApplication,
                              final IMultiSystemAccessManager msaManager,
                              final IRequestProcessor requestProcessor)
    {
        // These three fields are assigned before createClient runs because an override may read
        // them, as the payment presenter does with mAlarmApplication and mRequestProcessor; fields
        // declared in the subclass are not yet initialized at this point.
        mAlarmApplication = alarmApplication;
        mMsaManager = msaManager;
        mRequestProcessor = requestProcessor;
        mAlarmClient = createClient();
    }

    protected void setProcessingRequest(final boolean processingRequest)
    {
        mProcessingRequest = processingRequest;
    }

    protected boolean isProcessingRequest()
    {
        return mProcessingRequest;
    }

    @Override
    public void onViewCreated()
    {
        // The metric location is passed only when a client exists and the view implements
        // AlarmView; for any other view type the client's location is left unset.
        if(getClient() != null && getView() instanceof AlarmView)
        {
            getClient().setViewMetricLocation(((AlarmView<?>) getView()).getViewMetricLocation());
        }
    }

    /**
     * This hook and the lifecycle hooks after it are empty defaults for subclasses to override.
     */
    @Override
    public void onCreate()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroyView()
    {

    }

    @Override
    public void attachView(V view, ViewProperties viewProperties)
    {
        mView = view;
        mViewProperties = viewProperties;
        // Registration happens on every attach and detachView undoes it, so attach and detach
        // calls come in pairs.
        mAlarmClient.registerAsDelegate();
    }

    @Override
    public void detachView()
    {
        // The client is unregistered while the view is still set; after this, isViewAttached
        // reports false.
        mAlarmClient.unregisterFromDelegates();
        mView = null;
        mViewProperties = null;
    }

    @Override
    public void onDestroy()
    {
        // Cancels the coroutine scope only if getCoroutineScope ever created one.
        mView = null;
        if(mCoroutineScopeWrapper != null){
            mCoroutineScopeWrapper.cancelScope();
        }
    }

    public V getView()
    {
        return mView;
    }

    protected ViewProperties getViewProperties()
    {
        return mViewProperties;
    }

    protected final boolean isDarkMode()
    {
        // Returns false while no view properties are attached, for instance before attachView or
        // after detachView.
        if(mViewProperties == null)
        {
            return false;
        }
        return mViewProperties.isDarkMode();
    }

    @Override
    @SuppressWarnings("unchecked")
    public C getClient()
    {
        return mAlarmClient;
    }

    protected abstract C createClient();

    public void setClient(C alarmClient)
    {
        mAlarmClient = alarmClient;
    }

    /**
     * Do not manually cancel Coroutine Scope. Coroutine scope should be canceled when the presenter is destroyed.
     * @see AlarmPresenterImpl#onDestroy()
     * @return This Presenter's Coroutine Scope
     */
    public CoroutineScope getCoroutineScope()
    {
        // The wrapper is cached, so the dispatcher is chosen only on the first call; overriding
        // getCoroutineDispatcher has no effect after that.
        if (mCoroutineScopeWrapper == null)
        {
            mCoroutineScopeWrapper = new CoroutineScopeWrapper(getCoroutineDispatcher());
        }
        return mCoroutineScopeWrapper.getCoroutineScope();
    }

    protected CoroutineDispatcher getCoroutineDispatcher()
    {
        // The provider is created once and reused; the dispatcher returned is always its main
        // dispatcher.
        if (mCoroutinesDispatchersProvider == null)
        {
            mCoroutinesDispatchersProvider = new CoroutinesDispatchersProvider();
        }
        return mCoroutinesDispatchersProvider.provideMainDispatcher();
    }

    @Override
    public boolean isViewAttached()
    {
        return mView != null;
    }

    @Override
    public void doRefreshCalled()
    {

    }

    @Override
    public <T extends BaseResponse> void onUberPollingSucceeded(final T response, final Bundle updateParams)
    {

    }

    @Override
    public <T extends BaseResponse> void onUberPollingTimeout(final T response, final Bundle updateParams)
    {
    }

    @Override
    public <T extends BaseResponse> void onUpdate(final T response, @Nullable final Bundle updateParams)
    {

    }

    @Override public void onPollingStarted(final Bundle pollingParams)
    {

    }

    @Override public void onRequestFinished(final Bundle requestParams)
    {

    }

    @Override
    public <T extends BaseRequest> void onNoConnection(final T request)
    {
        // instanceof is false for a null view, so a detached presenter ignores this callback.
        if(mView instanceof AlarmView)
        {
            ((AlarmView<?>) mView).onNoConnection(request);
        }
    }

    @Override
    public <T extends BaseRequest<?>> void onRequestFailed(final T request, final HttpException e)
    {
        // override as necessary
    }

    @Override
    public void onRetryDialogConfirmed(final String requestClassCallback)
    {
        // override as necessary
    }

    protected boolean hasSufficientPermissions(final PermissionsChecker checker)
    {
        return mMsaManager.hasSufficientPermissions(checker);
    }

    public <I> PresenterMailboxDelegate<I> createMailboxDelegate(@NonNull String key, @NonNull I mailBoxItem)
    {
        // Stores the item in the shared PresenterCache under the given key before returning the
        // delegate created for that key.
        final PresenterMailboxDelegate<I> mailboxDelegate = new PresenterMailboxDelegate<>(key);
        mailboxDelegate.putMailboxItem(PresenterCache.INSTANCE, mailBoxItem);
        return mailboxDelegate;
    }

    protected Resources getResources(){
        // Returns null when no application is set, so callers must handle a null Resources.
        return mAlarmApplication != null ? mAlarmApplication.getContext().getResources() : null;
    }
}
