/*
 * Stand-in for the sign-in services the Google and Facebook SDKs hand over to (Google Play
 * services' account picker, Facebook's login page), which are not rebuilt. It answers the sign-in
 * request the app has open, in the SDK's own result format, as the service would on closing:
 * cancelled, unless a test's own call has set an account.
 */
package signin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

public final class SignInStandIn {
    private static String googleIdToken;
    private static String facebookAccessToken;

    private SignInStandIn() {
    }

    /** The Google account signs in with this ID token. */
    public static void setGoogleAccount(String idToken) {
        googleIdToken = idToken;
    }

    /** The Facebook account signs in with this access token. */
    public static void setFacebookAccount(String accessToken) {
        facebookAccessToken = accessToken;
    }

    public static void signOut() {
        googleIdToken = null;
        facebookAccessToken = null;
    }

    /** Answers the activity's open Google or Facebook sign-in request; false when it has none. */
    public static boolean answer(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult open = shadow.peekNextStartedActivityForResult();
        if (open == null || open.intent.getComponent() == null) {
            return false;
        }
        String screen = open.intent.getComponent().getClassName();
        Instrumentation.ActivityResult result;
        if (screen.equals(SignInHubActivity.class.getName())) {
            result = google();
        } else if (screen.equals(FacebookActivity.class.getName())) {
            result = facebook(open.intent);
        } else {
            return false;
        }
        shadow.getNextStartedActivityForResult();
        shadow.receiveResult(open.intent, result.getResultCode(), result.getResultData());
        return true;
    }

    private static Instrumentation.ActivityResult google() {
        Intent data = new Intent();
        if (googleIdToken == null) {
            data.putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
        }
        // Unlike the real account picker, which returns the chosen Google account's email, name
        // and photo for the requested scopes and an ID token that expires, this account has only
        // the token, ids built from its hash, no granted scopes and an expiry that never comes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-" + googleIdToken.hashCode(), googleIdToken,
                null, null, null, null, null, Long.MAX_VALUE / 1000, "g-" + googleIdToken.hashCode(), Collections.emptySet());
        data.putExtra("googleSignInAccount", account);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
    }

    private static Instrumentation.ActivityResult facebook(Intent open) {
        Bundle extras = open.getBundleExtra(LoginFragment.REQUEST_KEY);
        extras.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        Intent data = new Intent();
        if (facebookAccessToken == null) {
            data.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createCancelResult(request, "User canceled log in."));
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
        }
        // Every requested permission is granted and none declined, which Facebook's login page
        // does only when the person approves them all.
        AccessToken token = new AccessToken(facebookAccessToken, request.getApplicationId(),
                "fb-" + facebookAccessToken.hashCode(), request.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        data.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
    }
}
