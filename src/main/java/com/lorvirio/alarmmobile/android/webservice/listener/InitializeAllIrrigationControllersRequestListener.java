/*
 * Once the token checks pass, starts the polling manager's poll that initializes all irrigation
 * controllers, passing the customer id and origin name. It overrides the delegate notification
 * without calling the parent, so the model delegates never receive the response. It also empties
 * doRequestFinished, so the finished notifications the base listener sends on every outcome,
 * including failure, go nowhere.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.InitializeAllIrrigationControllersRequest;
import com.lorvirio.alarmmobile.android.webservice.response.InitializeAllIrrigationControllersResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class InitializeAllIrrigationControllersRequestListener extends BaseModelRequestListener<InitializeAllIrrigationControllersResponse>
{
   private final String mComingFrom;

   public InitializeAllIrrigationControllersRequestListener(InitializeAllIrrigationControllersRequest request, AlarmApplication application, String comingFrom)
   {
      super(request, application);
      mComingFrom = comingFrom;
   }

   @Override
   protected void notifyTokenValid(InitializeAllIrrigationControllersResponse response)
   {
      // The customer id comes from the extra-data bundle the parent constructor filled from the
      // request.
      mApplication.getUberPollingManager().startPollingInitializeAllIrrigationControllers(getCustomerId(), mComingFrom);
   }

   /**
    * Left empty, so the application's request-finished handling is not triggered by this listener.
    */
   @Override
   protected void doRequestFinished()
   {
   }
}
