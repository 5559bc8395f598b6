/*
 * Waits SPLASH_MILLIS after the view attaches, then picks the next screen: a logged-out user goes
 * to register, and otherwise the favourite-language request decides. A rejected session logs out
 * and goes to register. A user with a selected language goes to main, anyone else gets the
 * language step with the server's list, and a network failure goes to main. setFavLanguage saves a
 * pick on the server and, on success, on the device; onCleared drops a pending decision.
 */
package com.cb.home;

import android.os.Handler;
import android.os.Looper;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BasePresenter;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.repository.UserRepo;

/**
 * Decides where the splash leads once it has shown for a moment: to login without a stored user,
 * to the favourite-language step for a user who has picked none, else to the main screen.
 */
public class SplashPresenter extends BasePresenter<ISplashView> {

    private static final long SPLASH_MILLIS = 1500;
    private static final String OK = "0";

    /**
     * Bound to the main looper, so decide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttachView(ISplashView view) {
        super.onAttachView(view);
        handler.postDelayed(this::decide, SPLASH_MILLIS);
    }

    private void decide() {
        // The view may be gone by the time the delay ends.
        if (mView == null) {
            return;
        }
        if (!UserManager.instance().isLogin()) {
            mView.toRegister();
            return;
        }
        UserRepo.INSTANCE.favLanguage(new BaseObserver<FavLanguage>() {
            @Override
            public void onSuccess(BaseResponse<FavLanguage> response) {
                if (mView == null) {
                    return;
                }
                // Any code other than "0" counts here, not only a token error.
                if (!OK.equals(response.getErrorCode())) {
                    // The stored session is no longer valid.
                    UserManager.instance().logout();
                    mView.toRegister();
                } else if (hasPicked(response.getData())) {
                    mView.toMain();
                } else {
                    mView.toSetFavLanguage(response.getData() == null ? null : response.getData().list);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A network failure still lets the user in, skipping the language step.
                if (mView != null) {
                    mView.toMain();
                }
            }
        });
    }

    private static boolean hasPicked(FavLanguage favLanguage) {
        if (favLanguage == null || favLanguage.list == null) {
            return false;
        }
        // One selected entry is enough, e.g. three languages with the second selected gives true;
        // a null or empty list gives false.
        for (FavLanguage.FavLanguageBean bean : favLanguage.list) {
            if (bean.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /** Saves the given language code as the user's favourite on the server. */
    public void setFavLanguage(String langCode) {
        UserRepo.INSTANCE.setFavLanguage(langCode, new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (mView == null) {
                    return;
                }
                if (OK.equals(response.getErrorCode())) {
                    // Stored on the device only after the server has accepted it.
                    DeviceUniquelyId.getInstance().saveFavoriteLanguage(langCode);
                    mView.favSetLanguageSuccess();
                } else {
                    mView.favSetLanguageFailed();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mView != null) {
                    mView.favSetLanguageFailed();
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        // Removes the pending decide so a cleared presenter never navigates.
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }
}
