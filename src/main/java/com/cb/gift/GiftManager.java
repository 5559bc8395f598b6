/*
 * Holds one shared loader that fetches the gift list, the user's diamond balance and the free gift
 * for whichever listener was passed last. loadGift stores the listener and starts the three
 * requests one after another without waiting for any answer. Each answer reads the listener field
 * when it arrives, so it goes to the listener current then and is dropped after clearListener. The
 * balance is kept for getBalance, which gives -1 from a loadGift until that load's user info
 * answers successfully.
 */
package com.cb.gift;

import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.net.httpworker.entity.FreeGiftData;
import com.net.httpworker.entity.GiftsBean;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.repository.GiftRepo;
import com.net.httpworker.repository.UserRepo;

import java.util.List;

/**
 * Loads the gifts, the user's diamond balance and free gift from the server for one listener, the
 * open gift dialog. The last balance loaded is kept; -1 until one is.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();

    private OnGiftLoadListener listener;
    private int balance = -1;

    public static GiftManager instance() {
        return INSTANCE;
    }

    /** Reports the gifts, then the balance and the free gift, to the listener. */
    public void loadGift(OnGiftLoadListener listener) {
        this.listener = listener;
        // Reset so getBalance gives -1 rather than a stale value until this load's user info
        // arrives.
        balance = -1;
        GiftRepo.INSTANCE.giftList(new BaseObserver<List<GiftsBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<GiftsBean>> response) {
                if (GiftManager.this.listener == null) return;
                // Only errorCode "0" with data counts as success; anything else, including a "0"
                // with null data, reports onLoadGiftError.
                if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                    GiftManager.this.listener.onLoadGiftSuccess(response.getData());
                } else {
                    GiftManager.this.listener.onLoadGiftError();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (GiftManager.this.listener != null) GiftManager.this.listener.onLoadGiftError();
            }
        });
        loadUserAccount();
        GiftRepo.INSTANCE.freeGift(new BaseObserver<FreeGiftData>() {
            @Override
            public void onSuccess(BaseResponse<FreeGiftData> response) {
                // The free gift is passed on even when its data is null; a failure reports
                // nothing.
                if (GiftManager.this.listener != null && "0".equals(response.getErrorCode())) {
                    GiftManager.this.listener.onFreeGift(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /** Reloads the diamond balance and reports it to the listener. */
    public void loadUserAccount() {
        UserRepo.INSTANCE.userInfo(new BaseObserver<UserData>() {
            @Override
            public void onSuccess(BaseResponse<UserData> response) {
                if (!"0".equals(response.getErrorCode()) || response.getData() == null) return;
                // Stored even without a listener, so getBalance stays current after clearListener;
                // e.g. diamonds 120 sets balance to 120 and reports "120".
                balance = response.getData().getDiamonds();
                if (listener != null) listener.onMyBalance(String.valueOf(balance));
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public int getBalance() {
        return balance;
    }

    public void clearListener() {
        listener = null;
    }
}
