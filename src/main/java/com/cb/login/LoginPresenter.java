/*
 * Runs the login screen's requests and hands each outcome to the screen through its own LiveData.
 * Password and social logins both go to the user repository through one shared observer, which
 * splits the answer into a user, a cancelled-account code or an error message. The Facebook token
 * first comes back on its own LiveData before any server login. The favourite-language fetch is a
 * separate request whose result always arrives as a FavLogIn. All writes use setValue, which
 * LiveData allows only on the main thread.
 */
package com.cb.login;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cb.account.ThirdLoginManager;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.UserRepo;

/**
 * The login screen's work: Google and Facebook sign-in, then the server login with their token,
 * the visitor token or an account and password; after login, the favourite-language list.
 */
public class LoginPresenter extends BasePresenter<IBaseView> {

    /** The server's code for a cancelled account. */
    public static final String ACCOUNT_CANCELLED = "7000";

    /**
     * Facebook's result is split into token and error message, so the screen observes each one
     * separately.
     */
    private final MutableLiveData<String> fbAccessTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> fbAccessTokenErrorMsg = new MutableLiveData<>();
    /**
     * These are the three login outcomes, and exactly one of them is set for each answered or
     * failed request.
     */
    private final MutableLiveData<UserData> loginLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> loginErrorCodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> loginErrorMsgLiveData = new MutableLiveData<>();
    private final MutableLiveData<FavLogIn> favLanguageLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> accessTokenLiveData = new MutableLiveData<>();

    /** The favourite-language list fetched after login; its list is null when the fetch failed. */
    public static class FavLogIn {
        private final FavLanguage favLanguage;

        /**
         * Package-private, so only code in this package creates one; getFavLogIn always passes a
         * non-null FavLanguage.
         */
        FavLogIn(FavLanguage favLanguage) {
            this.favLanguage = favLanguage;
        }

        public FavLanguage getFavLanguage() {
            return favLanguage;
        }
    }

    /** Opens Google sign-in; the answer comes back to the activity's onActivityResult. */
    public void googleLogin(Activity activity) {
        ThirdLoginManager.getInstance().googleLogin(activity);
    }

    /** Opens Facebook login: the access token, or "" when cancelled, arrives in getFbAccessTokenLiveData. */
    public void facebookLogin(Activity activity) {
        ThirdLoginManager.getInstance().facebookLogin(activity, new ThirdLoginManager.FacebookResultCallback() {
            @Override
            public void onToken(String accessToken) {
                fbAccessTokenLiveData.setValue(accessToken);
            }

            @Override
            public void onError(String message) {
                fbAccessTokenErrorMsg.setValue(message);
            }
        });
    }

    public void pwdLogin(String account, String password) {
        // Shares loginObserver with socialLogin, so the screen reads password and social results
        // from the same LiveData.
        UserRepo.INSTANCE.passwordLogin(account, password, loginObserver());
    }

    /** loginType 1 Google, 2 Facebook, 3 visitor. May be called off the main thread. */
    public void socialLogin(Activity activity, String token, int loginType) {
        UserRepo.INSTANCE.socialLogin(token, loginType, loginObserver());
    }

    /** Fetches the favourite-language list for the page that follows login. */
    public void getFavLogIn() {
        UserRepo.INSTANCE.favLanguage(new BaseObserver<FavLanguage>() {
            @Override
            public void onSuccess(BaseResponse<FavLanguage> response) {
                // Success needs both code "0" and non-null data; for example, code "0" with no
                // data still yields an empty FavLanguage.
                boolean ok = "0".equals(response.getErrorCode()) && response.getData() != null;
                favLanguageLiveData.setValue(new FavLogIn(ok ? response.getData() : new FavLanguage()));
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request gives the same empty FavLanguage as a refused one, so observers
                // never receive a null FavLogIn.
                favLanguageLiveData.setValue(new FavLogIn(new FavLanguage()));
            }
        });
    }

    /**
     * A cancelled account is told by its code; any other refusal by the server's message, and a
     * failed connection by a null message.
     */
    private BaseObserver<UserData> loginObserver() {
        // Each call builds a new observer, but all of them write into the presenter's shared
        // LiveData, so a later answer replaces an earlier one.
        return new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> response) {
                // Only code "0" counts as success; its data is posted as it is, without a null
                // check.
                if ("0".equals(response.getErrorCode())) {
                    loginLiveData.setValue(response.getData());
                } else if (ACCOUNT_CANCELLED.equals(response.getErrorCode())) {
                    // Only the code is posted, with no message, so observers compare it with
                    // ACCOUNT_CANCELLED.
                    loginErrorCodeLiveData.setValue(response.getErrorCode());
                } else {
                    loginErrorMsgLiveData.setValue(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loginErrorMsgLiveData.setValue(null);
            }
        };
    }

    public LiveData<String> getFbAccessTokenLiveData() {
        return fbAccessTokenLiveData;
    }

    public LiveData<String> getFbAccessTokenErrorMsg() {
        return fbAccessTokenErrorMsg;
    }

    public LiveData<UserData> getLoginLiveData() {
        return loginLiveData;
    }

    public LiveData<String> getLoginErrorCodeLiveData() {
        return loginErrorCodeLiveData;
    }

    public LiveData<String> getLoginErrorMsgLiveData() {
        return loginErrorMsgLiveData;
    }

    public LiveData<FavLogIn> getFavLanguageLiveData() {
        return favLanguageLiveData;
    }

    public MutableLiveData<String> getAccessTokenLiveData() {
        return accessTokenLiveData;
    }
}
