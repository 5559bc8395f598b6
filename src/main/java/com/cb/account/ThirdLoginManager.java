/*
 * Drives Google and Facebook sign-in through one shared instance. For Google, googleLogin starts
 * the sign-in screen for a result, and the activity passes the returned Intent to
 * getGoogleResultIdToken, which reports either the ID token or a status code. For Facebook,
 * facebookLogin registers a callback and opens login, and the activity must forward its
 * onActivityResult calls to onFbActivityResult so the SDK can deliver the token. The only state
 * kept between calls is the CallbackManager created by the latest facebookLogin.
 */
package com.cb.account;

import android.app.Activity;
import android.content.Intent;

import com.cb.bunchatloginui.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import java.util.Collections;

/**
 * Google and Facebook sign-in through their SDKs. Each opens the service's sign-in screen for a
 * result; the activity hands the result back here, which turns it into the token the server
 * logs in with.
 */
public class ThirdLoginManager {

    /**
     * The activity compares its onActivityResult request code to this value before calling
     * getGoogleResultIdToken.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST = 9001;

    private static final ThirdLoginManager INSTANCE = new ThirdLoginManager();

    /**
     * This stays null until the first facebookLogin, so onFbActivityResult ignores any results
     * that arrive before then.
     */
    private CallbackManager callbackManager;

    public interface GoogleResultIdCallback {
        void getResultIdToken(String idToken);

        /** A CommonStatusCodes / GoogleSignInStatusCodes code, e.g. 12501 cancelled. */
        void getResultError(int statusCode);
    }

    public interface FacebookResultCallback {
        /** The access token, or "" when the user cancelled. */
        void onToken(String accessToken);

        void onError(String message);
    }

    public static ThirdLoginManager getInstance() {
        return INSTANCE;
    }

    /** Opens Google sign-in asking for an ID token; the result arrives with request code 9001. */
    public void googleLogin(Activity activity) {
        // The server client ID makes Google issue an ID token meant for that backend, which the
        // backend can verify. requestEmail adds the email address to the account.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), GOOGLE_SIGN_IN_REQUEST);
    }

    public void getGoogleResultIdToken(Intent data, GoogleResultIdCallback callback) {
        try {
            // getResult throws the task's ApiException on failure, which turns a cancelled or
            // failed sign-in into getResultError with its status code.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            callback.getResultIdToken(account.getIdToken());
        } catch (ApiException e) {
            callback.getResultError(e.getStatusCode());
        }
    }

    /** Opens Facebook login; the activity passes its result to onFbActivityResult. */
    public void facebookLogin(Activity activity, FacebookResultCallback callback) {
        // A new manager is created on each call, so results reach only the callback registered by
        // the latest call.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onToken(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                // Callers must check for the empty string before sending the token to the server.
                callback.onToken("");
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error.getMessage());
            }
        });
        // Only public_profile is requested, and the result returns through the activity's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void onFbActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
