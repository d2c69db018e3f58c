/*
 * Wraps Google sign-in as a process-wide singleton: init stores a dependency provider and a
 * helper, and the other methods delegate the real sign-in work to that helper. Interactive sign-in
 * starts an activity for a result, while getGoogleSignInTokenAsync tries a silent sign-in and
 * blocks the calling thread until it has an ID token or an empty string. Sign-in failures become
 * string resource ids that are passed to the registered error listeners. init must run before any
 * other call, because the lateinit fields throw until they are set.
 */
package com.lorvirio.alarmmobile.android.feature.video.manager

import android.app.Application
import android.content.Intent

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.BaseActivity
import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity
import com.lorvirio.alarmmobile.android.activity.GoogleSignInHolderActivity
import com.lorvirio.alarmmobile.android.util.ConcreteFuture
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes

import java.util.concurrent.TimeUnit

import net.java.truelicense.obfuscate.ObfuscatedString

object GoogleSignInManager : IGoogleSignInManager {
    val prodClientId: String = ObfuscatedString(
        longArrayOf(
            -274117235249183803L, -3653540521550479516L, -446708815007333069L,
            216078317563847928L, -4834092732743912135L, 841245728249469304L, -3705176896350090114L,
            1169135467325790087L, 3604382660488717646L, 717051307869710082L
        )
    ).toString()

    private lateinit var googleManagerDependencyProvider: GoogleManagerDependencyProvider
    private lateinit var googleSignInManagerHelper: GoogleSignInManagerHelper
    private lateinit var future: ConcreteFuture<String>
    /**
     * A set, so registering the same listener twice has no extra effect, and each one is called
     * once per reported error.
     */
    private val listeners =  HashSet<GoogleSignInManagerErrorListener>()

    /**
     * Calling init again replaces the helper and the future, so later calls use the newer
     * dependencies.
     */
    @Synchronized
    fun init(application: Application, googleManagerDependencyProvider: GoogleManagerDependencyProvider ) {

        this.googleManagerDependencyProvider = googleManagerDependencyProvider
        this.future = googleManagerDependencyProvider.provideConcreteFuture()
        this.googleSignInManagerHelper = googleManagerDependencyProvider.providesGoogleSignInManagerHelper(application)
    }

    override fun registerAsGoogleManagerListener(listener: GoogleSignInManagerErrorListener) {
        listeners.add(listener)
    }

    override fun unregisterFromGoogleManagerListener(listener: GoogleSignInManagerErrorListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun startGoogleSignInActivity(activity: BaseAlarmFragmentActivity, clientId: String) {
        // The holder activity is launched only when no one is signed in; otherwise the call is
        // logged as an error and nothing starts.
        if (!isSignedIntoGoogleAccount()) {
            val intent = Intent(activity, GoogleSignInHolderActivity::class.java)
            // The client id travels as the CLIENT_ID extra, and the outcome returns to the calling
            // activity's onActivityResult under request code 777.
            intent.putExtra("CLIENT_ID", clientId)
            activity.startActivityForResult(intent, 777)
        } else {
            BaseLogger.e("Invalid use of startGoogleSignInActivity, we already have a signed in user")
        }
    }

    fun startGoogleSignIn(activity: BaseActivity, clientId: String) {
        // Unlike startGoogleSignInActivity, this skips the signed-in check and launches the
        // helper's sign-in intent directly, with the result delivered under request code 234.
        val signInIntent = googleSignInManagerHelper.getGoogleSignInIntent(clientId)
        activity.startActivityForResult(signInIntent, 234)
    }

    override fun getGoogleSignInTokenAsync(clientId: String?): String? {

        // A null client id yields an empty string rather than null, which matches the other
        // failure paths.
        if (clientId == null) {
            BaseLogger.w("Cannot get google sign-in token as the clientId is null.")
            return ""
        }
        val task = googleSignInManagerHelper.silentSignInToGoogle(clientId)
        // A task that has already succeeded returns its token at once; any other task, whether
        // pending or failed, goes through the completion listener below.
        if (task.isSuccessful) {

            return task.result?.idToken ?: ""
        }
        else {
            // Each call gets a fresh future, so a value left by an earlier call is never read
            // here.
            val callFuture = googleManagerDependencyProvider.provideConcreteFuture()
            task.addOnCompleteListener {
                try {
                    // getResult rethrows a failed task's ApiException, and the catch turns it into
                    // a listener message plus an empty token.
                    val account = it.getResult(ApiException::class.java)
                    callFuture.setValue(account?.idToken ?: "")
                } catch (e: ApiException) {
                    val statusCode = e.statusCode
                    BaseLogger.e(
                        "There was an error signing into google with exception: $e and " +
                                "status code $statusCode"
                    )

                    handleApiExceptionCode(e.statusCode)
                    callFuture.setValue("")
                }
            }

            // Blocks the caller for up to 30 seconds while the completion listener fills the
            // future; a null result becomes an empty string.
            val result = callFuture.get(30, TimeUnit.SECONDS)
            future = googleManagerDependencyProvider.provideConcreteFuture()
            return result ?: ""
        }
    }

    fun handleApiExceptionCode(code: Int) {
        // Maps a status code to a string resource id, where -1 means no message is shown. For
        // example, NETWORK_ERROR reaches listeners as generic_dialog_network_error,
        // SIGN_IN_REQUIRED is silently skipped, and any unlisted code becomes gsi_generic_error.
        val messageKeyId: Int = when(code) {
            CommonStatusCodes.SIGN_IN_REQUIRED -> -1
            CommonStatusCodes.INVALID_ACCOUNT -> R.string.gsi_invalid_account
            CommonStatusCodes.NETWORK_ERROR -> R.string.generic_dialog_network_error
            GoogleSignInStatusCodes.SIGN_IN_FAILED -> R.string.gsi_sign_in_failed
            GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> R.string.gsi_sign_in_cancelled
            GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS -> R.string.gsi_sign_in_in_progress
            else -> R.string.gsi_generic_error
        }

        // let our listeners know of our decision, unless the decision is that we shouldn't report the error
        val shouldReportError = (messageKeyId != -1)
        if (shouldReportError) {
            for (listener in listeners) {
                listener.showGoogleSignInErrorMessage(messageKeyId)
            }
        }
    }

    @Synchronized
    override fun clearGoogleSignInToken() {
        BaseLogger.d("Clearing the google sign in token in GoogleSignInManager")
        // No token is stored here, so signing out through the helper is the only action taken.
        googleSignInManagerHelper.signOutFromGoogle()
    }

    @Synchronized
    override fun isSignedIntoGoogleAccount(): Boolean = googleSignInManagerHelper.isSignedIntoGoogleAccount()


    @Synchronized
    override fun getLastSignedInAccountEmail(): String? = googleSignInManagerHelper.getLastSignedInAccountEmail()

}
