package com.lorvirio.alarmmobile.android.webservice.response

/**
 * The reply of LoginWithSession: the login result of the password given for the open session and,
 * on success, a new seamless login token that keeps the session.
 */
class LoginWithSessionResponse : LoginNewResponse()
