/*
 * Remembers the valve ids, desired state and origin given at construction. Once the token checks
 * pass, it starts water valve polling with them and the customer id taken from the request. No
 * response goes to the model delegates, and doRequestFinished is emptied, so the base listener's
 * finished notifications do nothing for this request.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.webservice.request.OpenCloseWaterValvesRequest;
import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseWaterValvesResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.ArrayList;

public class OpenCloseWaterValvesRequestListener extends BaseModelRequestListener<OpenCloseWaterValvesResponse>
{

   /**
    * Stored as given with no copy made here, so later changes to the caller's list are visible
    * when polling starts.
    */
   private final ArrayList<Integer> mWaterValveId;
   private final int mDesiredState;
   private final String mComingFrom;

   /**
    * Initiates this class.
    * @param request      The HTTP request object.
    * @param desiredState The desired state for the water valve.
    */
   public OpenCloseWaterValvesRequestListener(OpenCloseWaterValvesRequest request,
                                              AlarmApplication application, ArrayList<Integer> waterValveId, int desiredState, String comingFrom)
   {
      super(request, application);
      mWaterValveId = waterValveId;
      mDesiredState = desiredState;
      mComingFrom = comingFrom;
   }

   @Override
   protected void notifyTokenValid(OpenCloseWaterValvesResponse response)
   {
      // Polling starts only on a valid token. On expired sessions, missing permissions or
      // failures, the base listener reports the problem and no poll begins.
      mApplication.getUberPollingManager().startPollingWaterValves(mWaterValveId, mDesiredState, getCustomerId(), mComingFrom);
   }

   /**
    * Empty on purpose of effect: the application's request-finished handling is not triggered by
    * this listener.
    */
   @Override
   protected void doRequestFinished()
   {
   }
}
