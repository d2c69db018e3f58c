/*
 * Extends the token-checking listener so that a response which passes the token checks is
 * broadcast to the application's model delegates. It travels with a Bundle tagged with the
 * request's class name and customer id. The same bundle accompanies the finished-request
 * notification. Subclasses can add boolean flags to it or read the customer id back from it.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import android.os.Bundle;

import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 * Handles everything necessary to manage the application update/close events coming from the webservice response.
 */
public class BaseModelRequestListener<T extends BaseResponse> extends BaseTokenRequestListener<T>
{
   protected AlarmApplication mApplication;
   protected Bundle mExtraData;

   public BaseModelRequestListener(BaseTokenRequest<T> request, AlarmApplication application)
   {
      // Gives each listener its own fresh Bundle, so listeners built this way never share extra
      // data.
      this(request, application, new Bundle());
   }

   public BaseModelRequestListener(BaseTokenRequest<T> request, AlarmApplication application, Bundle extraData)
   {
      this(request, application, extraData, new MultiSystemAccessManager());
   }

   public BaseModelRequestListener(BaseTokenRequest<T> request, AlarmApplication application, Bundle extraData, IMultiSystemAccessManager msaManager)
   {
      super(application, request, msaManager);

      mApplication = application;
      mExtraData = extraData;

      // Writes into the bundle the caller passed, so keys with these names that the caller set are
      // overwritten.
      mExtraData.putString("REQUEST_CLASS", request.getClass().getCanonicalName());
      mExtraData.putInt("CUSTOMER_ID", request.getCustomerId());
   }

   @Override
   protected void notifyTokenValid(T response)
   {
      // Receives the whole response plus the tagged bundle, so delegates can tell which request
      // and customer it belongs to.
      mApplication.notifyModelDelegates(response, mExtraData);
   }

   @Override
   protected void doRequestFinished()
   {
      mApplication.doRequestFinished(mExtraData);
   }

   protected void addExtraData(String key, boolean value)
   {
      mExtraData.putBoolean(key, value);
   }

   protected int getCustomerId()
   {
      // Every constructor chains to the one that stores CUSTOMER_ID, so the -1 default applies
      // only if that key was removed later.
      return mExtraData.getInt("CUSTOMER_ID", -1);
   }
}
