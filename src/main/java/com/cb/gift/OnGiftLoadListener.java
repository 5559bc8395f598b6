/*
 * Receives GiftManager's results for the gift dialog: a gift list or an error, the diamond balance
 * as a decimal string, and the free gift, which may be null.
 */
package com.cb.gift;

import com.net.httpworker.entity.FreeGiftData;
import com.net.httpworker.entity.GiftsBean;

import java.util.List;

/**
 * What GiftManager loads for the gift dialog: the gifts, the diamond balance and the free gift.
 */
public interface OnGiftLoadListener {
    void onLoadGiftError();

    void onLoadGiftSuccess(List<GiftsBean> giftsBeans);

    void onMyBalance(String diamond);

    void onFreeGift(FreeGiftData freeGiftData);
}
