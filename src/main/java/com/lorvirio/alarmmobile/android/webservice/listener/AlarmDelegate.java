/*
 * Callback contract for reporting the outcome of web requests to whatever drives the UI. It covers
 * request completion, unexpected and server errors, two-factor challenge and code results, session
 * expiry, missing permissions, an outdated client, account setup and reported outages.
 */
package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.core.businessobject.HttpException;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;
import com.lorvirio.alarmmobile.model.shared.seamlesslogin.webservice.response.SeamlessLoginData;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.response.SubmitTwoFactorChallengeCodeResponse;

public interface AlarmDelegate
{

   void doRequestFinished();

   <T extends BaseRequest<?>> void notifyUnexpectedError(T failedRequest, HttpException hexception);

   void notifyTwoFactorResponseStatus(SubmitTwoFactorChallengeCodeResponse response, String messageText, int customerId, boolean canSingleValidationRetry);

   void notifyTwoFactorCodeResponseStatus(SendTwoFactorCodeResponse responseData, boolean seamlessLogin);

   void notifyServerError();

   void notifySessionExpired();

   void notifyInsufficientPermissions();

   void notifyVersionTooOld(String downloadUrl);

   void notifyChallengeCodeRequired(int defaultCustomerId, String messageText, boolean canSendNewCode);

   void notifyAccountSetupRequired(SeamlessLoginData seamlessLoginData);

   void notifyOutageReported(String outageMessage);

   void notifyTfaError(String message);
}
