/*
 * Router-provided contract that other modules use to open the sign module's dialogs.
 * IDayBoxCallback and ILookAdDialogCallback carry events back to the caller.
 */
package com.cb.router.service.sign;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * The sign module's dialogs: the daily box, the treasure box and the look-ad rewards.
 */
public interface ISignService extends IProvider {

    void showSignDialog(Context context, boolean autoShow);

    /**
     * This dialog takes a parent ViewGroup where the others take a Context; leftSeconds and
     * totalSeconds are boxed and may be null.
     */
    void showDayBoxDialog(ViewGroup parent, boolean openBox, Long leftSeconds, Long totalSeconds,
                          List<String> turntableConfig, IDayBoxCallback callback);

    void showViewAdCoinDialog(Context context, ILookAdDialogCallback callback);

    void showViewAdVipDialog(Context context, ILookAdDialogCallback callback);

    void dismissDayBoxDialog();

    /**
     * Takes the same timer, turntable and callback inputs as showDayBoxDialog, but opens from a
     * Context.
     */
    void showTreasureBoxDialog(Context context, boolean isClick, boolean openBox, Long leftSeconds,
                               Long totalSeconds, List<String> turntableConfig, IDayBoxCallback callback);
}
