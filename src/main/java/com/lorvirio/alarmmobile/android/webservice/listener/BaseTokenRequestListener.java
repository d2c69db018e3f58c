package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.android.webservice.AlarmDelegatesManager;
import com.lorvirio.alarmmobile.android.websocket.SocketSessionInitializer;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseLogger;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener;
import com.lorvirio.alarmmobile.logging.CrashReporter;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager;
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

/**
 *  Handles all the checks around the session token and clears the session if the token has expired.  This is also and abstract base class the requires the
 * {@link #notifyTokenValid(BaseResponse)} method to be overridden for doing the work necessary to process the response data.
 */
public abstract class BaseTokenRequestListener<T extends BaseResponse> implements RequestListener<T>
{
   private final IMultiSystemAccessManager mMsaManager;
   private BaseTokenRequest<T> mRequest;
   private AlarmApplication mApplicationInstance;

   public BaseTokenRequestListener(AlarmApplication application, BaseTokenRequest<T> request)
   {
      this(application, request, new MultiSystemAccessManager());
   }

   public BaseTokenRequestListener(AlarmApplication application, BaseTokenRequest<T> request, IMultiSystemAccessManager msaManager)
   {
      mMsaManager = msaManager;
      mRequest = request;
      mApplicationInstance = application;
   }

   /**
    * Every handled token status ends with doRequestFinished. Any other status value matches no
    * case, so nothing at all is notified.
    */
   @Override
   public void notifyHttpRequestComplete(T response)
   {
      SeamlessLoginData seamlessLoginData = response.getSeamlessLoginData();

      // 0: success, 1: session inactive or invalid, 2: insufficient permissions, 3: account not set up
      switch(response.getTokenStatus())
      {
         case 0:
            if(response.didSeamlesslyLogin())
            {
               // Now we have a session token, customer permissions, and client version status
               if(seamlessLoginData == null)
               {
                  CrashReporter.log("SeamlessLoginNewResponse is null in: " + response.getClass().getCanonicalName());
                  notifyServerError();
                  doRequestFinished();
                  return;
               }
               // Permissions and the session token are saved before either notification below, so
               // those handlers already see the new login state.
               mMsaManager.persist(seamlessLoginData.getDefaultCustomerId(), seamlessLoginData.getCustomerPermissions(), seamlessLoginData.getEnterpriseProperties());
               new RequestProcessor().setSessionToken(seamlessLoginData.getSessionToken());

               // Client version status 2 means the client version is too old
               if(seamlessLoginData.getClientVersionStatus() == 2)
               {
                  // A too-old client skips notifyTokenValid, so the response is not processed in
                  // that case.
                  notifyVersionTooOld(seamlessLoginData.getNewVersionDownloadUrl());
               }
               else
               {
                  notifyTokenValid(response);
               }
            }
            else
            {
               // Stored permissions are overwritten only when enterprise groups are supported or
               // the response carries permissions. Outside enterprise mode, a missing value never
               // replaces them.
               if(mMsaManager.supportsEnterpriseGroups() || response.getSelectedCustomerPermissions() != null)
               {
                  mMsaManager.persistCustomerPermissions(response.getSelectedCustomerPermissions());
               }
               notifyTokenValid(response);
            }

            // Request a new socket auth token if there isn't one; notifyTokenValid might have
            // started the socket services already.
            if (Utils.isRealTimeUpdatesEnabled() && !SocketSessionInitializer.hasBeenInitialized(true))
            {
               BaseLogger.i("Missing socket session auth token. Making request to get a new one.");

               SocketSessionInitializer.init(mApplicationInstance, mRequest.getCustomerId());

               SocketSessionInitializer.getInstance().requestNewSocketAuthToken();
            }

            doRequestFinished();
            break;
         case 1:
            // Seamless Login requests don't have a reauth url
            mApplicationInstance.clearSession(false);
            notifySessionExpired();
            doRequestFinished();
            break;
         case 2:
            /*
             * @todo Enterprise: When the call to persist the selected customer permissions is the last thing to happen, it feels like a
             * hack. The code flow owning our iteration of update-permission-before-error notification pattern should probably be refactored
             * to be more generic.
             */
            if(mMsaManager.supportsEnterpriseGroups())
            {
               mMsaManager.persistCustomerPermissions(response.getSelectedCustomerPermissions());
            }
            else
            {
               mApplicationInstance.clearSession(false);
            }
            // Both branches notify here. Without enterprise groups the session has already been
            // cleared; with them only the permissions were refreshed and the session stays.
            notifyInsufficientPermissions();
            doRequestFinished();
            break;
         case 3:
            // A URL token takes priority over seamless login. The setup URL goes onto the existing
            // or a new SeamlessLoginData, and all queued requests are dropped.
            if(response.getUrlToken() != null)
            {
               if (seamlessLoginData == null)
               {
                  seamlessLoginData = new SeamlessLoginData();
               }
               seamlessLoginData.setAccountSetupUrl(response.getUrlToken());
               AlarmDelegatesManager.INSTANCE.notifyAccountSetup(seamlessLoginData);
               new RequestProcessor().clearQueue();
            }
            else if(response.didSeamlesslyLogin())
            {
               // Login results 0 and 9 both keep the new session. Any other result clears the
               // session and reports expiry, as status 1 does.
               if (seamlessLoginData.getLoginResult() == 0 || seamlessLoginData.getLoginResult() == 9)
               {
                  new RequestProcessor().setSessionToken(seamlessLoginData.getSessionToken());
               
                  if (seamlessLoginData.isChallengeCodeRequired())
                  {
                     mApplicationInstance.notifyChallengeCodeRequired(seamlessLoginData.getDefaultCustomerId(), seamlessLoginData.getTfaInstructionsText(), seamlessLoginData.getCanRequestNewTfaCode());
                     // Puts this request back at the front of the queue so it runs before anything
                     // else queued.
                     new RequestProcessor().queueRequestAsFirst(mRequest);
                  }
                  // Checked independently of the challenge branch, so both can fire. Account setup
                  // then clears the queue, including the request just requeued.
                  if (!StringUtils.isNullOrEmpty(seamlessLoginData.getAccountSetupUrl()))
                  {
                     AlarmDelegatesManager.INSTANCE.notifyAccountSetup(seamlessLoginData);
                     new RequestProcessor().clearQueue();
                  }  
               }
               else
               {
                  mApplicationInstance.clearSession(false); // Seamless Login requests don't have a reauth url
                  notifySessionExpired();
               }
            }           
            else
            {
               // Status 3 with neither a URL token nor a seamless login is reported as a server
               // error.
               notifyServerError();
            }
            doRequestFinished();
            break;
      }
   }

   @Override
   public final void notifyHttpRequestFailed(Throwable failthrowable)
   {
      // Failures never reach notifyTokenValid. Because this method is final, subclasses cannot
      // drop this pair of calls.
      notifyUnexpectedError();
      doRequestFinished();
   }

   @Override
   public void notifyOutageReported(String outageMessage)
   {
      mApplicationInstance.notifyOutageReported(outageMessage);
   }

   protected boolean hasNoConnection()
   {
      return mRequest.hasNoConnection();
   }

   protected void notifySessionExpired()
   {
      mApplicationInstance.notifySessionExpired();
   }

   protected void notifyInsufficientPermissions()
   {
      mApplicationInstance.notifyInsufficientPermissions();
   }

   protected void notifyServerError()
   {
      mApplicationInstance.notifyServerError(mRequest);
   }

   protected void notifyVersionTooOld(String downloadUrl)
   {
      mApplicationInstance.notifyVersionTooOld(downloadUrl);
   }

   protected void notifyUnexpectedError()
   {
      mApplicationInstance.notifyUnexpectedError(mRequest, null);
   }

   protected void doRequestFinished()
   {
      mApplicationInstance.doRequestFinished();
   }

   protected abstract void notifyTokenValid(T response);
}
