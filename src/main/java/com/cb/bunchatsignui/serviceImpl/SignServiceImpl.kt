/*
 * Implements a routed sign service that shows reward-box and watch-ad dialogs and passes their
 * events back to caller callbacks. The day box dialog is built once and cached in dayBoxDialog,
 * then reused by later show calls until dismissDayBoxDialog clears it. The treasure box dialog is
 * also cached, but each call replaces its arguments and refresh hook. Its display is delayed by
 * 300 ms on the main looper, and it is then either queued through DialogManager or shown directly.
 * Each call to the coin and VIP ad methods builds a new dialog.
 */
package com.cb.bunchatsignui.serviceImpl

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.bunchatsignui.DayBoxDialog
import com.cb.bunchatsignui.LookAdGetCoinDialog
import com.cb.bunchatsignui.LookAdGetVipDialog
import com.cb.bunchatsignui.TreasureBoxDialog
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService
import com.library.common.dialogmanager.ActivityController
import com.library.common.dialogmanager.DialogManager
import com.library.common.user.UserManager

/**
 * ARouter path under which this service is registered for lookup.
 */
@Route(path = "/sign/service")
class SignServiceImpl : ISignService {

    /**
     * Both init and showSignDialog have empty bodies, so calling them has no effect.
     */
    override fun init(context: Context?) {}

    override fun showSignDialog(context: Context, autoShow: Boolean) {
    }

    /**
     * Cached day box dialog, created on the first show and kept until dismissDayBoxDialog sets it
     * back to null.
     */
    private var dayBoxDialog: DayBoxDialog? = null
    override fun showDayBoxDialog(
        parent: ViewGroup?,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: MutableList<String?>?,
        callback: IDayBoxCallback?
    ) {
        try {
            // The listener, and the callback it captures, is attached only when the dialog is
            // first built; callbacks passed on later calls are not used until dismissDayBoxDialog
            // resets the cache.
            if (dayBoxDialog == null) {
                dayBoxDialog = DayBoxDialog(parent?.context).apply {
                    setBoxListener(object : DayBoxDialog.DayBoxOpenListener {
                        override fun onDayBoxOpened() {
                            // An opened box and a failed open both ask the caller to refresh the
                            // day box configuration.
                            callback?.onRefreshDayBoxConfig()
                        }

                        override fun onDayBoxError() {
                            callback?.onRefreshDayBoxConfig()
                        }

                        override fun onClose() {
                            // Closing only dismisses the dialog and keeps the reference, so the
                            // next showDayBoxDialog reuses this instance.
                            dayBoxDialog?.dismiss()
                        }

                    })
                }
            }
            dayBoxDialog?.show(
                parent,
                openBox,
                leftSeconds,
                totalSeconds,
                turntableConfig as MutableList<String>?
            )
        } catch (e: Exception) {
            // Failures while building or showing are only printed, and no callback is sent.
            e.printStackTrace()
        }
    }

    /**
     * Each call creates a new coin dialog whose close event is forwarded to the callback; it is
     * shown with a null bundle.
     */
    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        val dialog = LookAdGetCoinDialog()
        dialog.setOnCloseDialogListener {
            callback?.onCloseDialog()
        }
        dialog.showDialog(context, null)
    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        val dialog = LookAdGetVipDialog()
        dialog.setOnCloseDialogListener {
            callback?.onCloseDialog()
        }
        dialog.showDialog(context, null)
    }

    /**
     * Dropping the reference makes the next showDayBoxDialog build a new dialog with the callback
     * from that call.
     */
    override fun dismissDayBoxDialog() {
        dayBoxDialog?.dismiss()
        dayBoxDialog = null
        // The box shown over the Home tab is the treasure box dialog.
        treasureBoxDialog?.dismissDialog()
    }

    /**
     * Cached treasure box, created on first use; the shown code dismisses it but never sets it
     * back to null, so it is reused.
     */
    private var treasureBoxDialog: TreasureBoxDialog? = null
    override fun showTreasureBoxDialog(
        context: Context?,
        isClick: Boolean,
        openBox: Boolean,
        leftSeconds: Long?,
        totalSeconds: Long?,
        turntableConfig: MutableList<String?>?,
        callback: IDayBoxCallback?
    ) {
        if (treasureBoxDialog == null) {
            treasureBoxDialog = TreasureBoxDialog()
        }
        // A missing leftSeconds or totalSeconds is stored as -1, so both keys are always present;
        // for example, a null leftSeconds gives "leftSeconds" = -1.
        val bundle = Bundle()
        bundle.putBoolean("openBox", openBox)
        bundle.putLong("leftSeconds", leftSeconds?:-1)
        bundle.putLong("totalSeconds", totalSeconds?:-1)
        // The list key is added only when a list is given, and the cast expects an ArrayList.
        if (turntableConfig != null) {
            bundle.putStringArrayList("turntableConfig", turntableConfig as ArrayList<String>)
        }
        treasureBoxDialog?.arguments = bundle
        // The hook is reassigned on every call, so the most recent callback receives refresh
        // requests.
        treasureBoxDialog?.onRefreshDayBox = {
            callback?.onRefreshDayBoxConfig()
        }
        // If the dialog is already attached, only its arguments and hook change and nothing new is
        // shown.
        if (treasureBoxDialog?.isAdded == false) {
            try {
                // The try covers only the posting; exceptions in the delayed block are not caught
                // here.
                Handler(Looper.getMainLooper()).postDelayed({
                    val newUserShow = UserManager.instance().getNewUserShow()
                    // A non-click show for a user with newUserShow set goes through
                    // DialogManager's queue, which needs context to be an ActivityController;
                    // every other case shows the dialog directly with the same bundle.
                    if (!isClick && newUserShow) {
                        DialogManager.getInstance().addQueue(
                            1,
                            false,
                            treasureBoxDialog,
                            context as ActivityController
                        )
                    } else {
                        treasureBoxDialog?.showDialog(context, bundle)
                    }
                }, 300)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
