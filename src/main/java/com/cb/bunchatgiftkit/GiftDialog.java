/*
 * Shows a bottom sheet where the user picks a gift and a quantity, then hands both to an
 * OnSendClickListener, which does the actual sending. initData first renders any gift list kept in
 * the instance and then asks GiftManager to load gifts, with this dialog as the callback. The load
 * callbacks update the grid, the diamond balance and the free-gift badge. mCheckedGift is the
 * selection shared between the grid and the send button. The dialog subscribes to EventBus only
 * between onViewCreated and onDestroyView, and sticky broadcast events drive the banner at the
 * top.
 */
package com.cb.bunchatgiftkit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.bunchatbaseres.SuperLikeDialogBunchat;
import com.cb.bunchatgiftkit.gridpager.GridViewPager;
import com.cb.gift.GiftManager;
import com.cb.gift.OnGiftLoadListener;
import com.cb.report.Analytics;
import com.cb.router.provider.GiftServiceProvider;
import com.library.common.BuildConstant;
import com.library.common.base.BaseBottomDialog;
import com.library.common.glide.ImageLoader;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.BroadcastDataList;
import com.net.httpworker.entity.BroadcastInfo;
import com.net.httpworker.entity.FreeGiftData;
import com.net.httpworker.entity.GiftsBean;
import com.ui.view.BroadcastView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDialog extends BaseBottomDialog implements OnGiftLoadListener {

    private TextView tv_balance;
    private TextView tv_send;

    private boolean isLoadingUserAccount = false;
    /**
     * Quantity sent with the gift. The reduce button keeps it at 1 or more, the add button has no
     * upper limit, and it is not reset when the selected gift changes.
     */
    private int giftNum = 1;
    private List<GiftsBean> giftList;
    private OnSendClickListener listener;
    /**
     * Set to the first gift each time the grid is rendered and replaced on a grid click. While it
     * is null the send button does nothing.
     */
    private GiftsBean mCheckedGift;
    private int mBalance;
    private View free_gift_layout;
    private TextView tv_free_gift_count;
    private ImageView iv_free_gift;
    private GridViewPager gridViewPager;
    private BroadcastView broadcastView;

    @Nullable
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gift_layout, container, false);
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable View rootView) {
        tv_balance = rootView.findViewById(R.id.tv_balance_diamonds);
        tv_send = rootView.findViewById(R.id.tv_send_gift);
        free_gift_layout = rootView.findViewById(R.id.free_gift_layout);
        tv_free_gift_count = rootView.findViewById(R.id.tv_free_gift_count);
        iv_free_gift = rootView.findViewById(R.id.iv_free_gift);
        gridViewPager = rootView.findViewById(R.id.gridpager);
        broadcastView = rootView.findViewById(R.id.broadcastView);
        TextView num_tv = rootView.findViewById(R.id.num_tv);
        TextView reduce_btn = rootView.findViewById(R.id.reduce_btn);
        TextView add_btn = rootView.findViewById(R.id.add_btn);
        num_tv.setText(giftNum+"");
        reduce_btn.setOnClickListener((v)->{
            // Floor of 1, so reducing from 1 leaves the count unchanged.
            if(giftNum>1){
                giftNum--;
                num_tv.setText(giftNum+"");
            }
        });
        add_btn.setOnClickListener((v)->{
            giftNum++;
            num_tv.setText(giftNum+"");
        });


        tv_send.setOnClickListener((v) -> {
            if(mCheckedGift==null){
                return;
            }
            // Refresh the balance shortly after sending
            gridViewPager.postDelayed(() ->  GiftManager.instance().loadUserAccount(), 1000);
            // The balance refresh above is scheduled even when no listener is set, so tapping send
            // without a listener still reloads the account.
            if (listener != null)
                listener.onSendClick(giftNum, mCheckedGift);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here also delivers the latest sticky BroadcastDataList at once, so the
        // banner can appear without waiting for a new event.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData() {
        // On first creation giftList is still null and this returns early, so only the load result
        // fills the grid.
        setGiftListData();
        GiftManager.instance().loadGift(this);
    }

    @Override
    public void onLoadGiftError() {

    }

    @Override
    public void onLoadGiftSuccess(List<GiftsBean> giftsBeans) {
        this.giftList = giftsBeans;
        setGiftListData();
    }

    @Override
    public void onMyBalance(String diamond) {
        // Anything that is not plain digits counts as zero, for example "", "12a" or "-5", since
        // isDigitsOnly rejects the minus sign.
        if (TextUtils.isEmpty(diamond) || !TextUtils.isDigitsOnly(diamond)) {
            setBalance(0);
        } else {
            setBalance(Integer.parseInt(diamond));
        }
    }

    @Override
    public void onFreeGift(FreeGiftData freeGiftData) {
        // The badge is shown only when there is at least one free prop and a gift to picture. Null
        // data or a count of 0 hides it.
        if (freeGiftData != null && freeGiftData.getProp_num() > 0 && freeGiftData.getExtra_info() != null) {
            free_gift_layout.setVisibility(View.VISIBLE);
            GiftsBean freeGift = freeGiftData.getExtra_info();
            // A count of 3 renders as "x 3".
            tv_free_gift_count.setText(String.format("x %s", freeGiftData.getProp_num()));
            ImageLoader.INSTANCE.loadImg(getContext(), freeGift.getMid_pic(), iv_free_gift, R.drawable.icon_gift_default);
        } else {
            free_gift_layout.setVisibility(View.GONE);
        }
    }

    private void setGiftListData() {
        // Also skips rendering when the dialog is no longer attached, because the load callback
        // can arrive after that.
        if (giftList == null || getContext() == null) return;
        // Every render resets the selection to the first gift, dropping any earlier pick.
        if (giftList.size() > 0) {
            mCheckedGift = giftList.get(0);
        }
        gridViewPager.setDataAllCount(giftList.size())
                .setBackgroundImageLoader((v) -> {

                })
                .setImageTextLoaderInterface((imageView, bagView, countText, nameText, layout, pos) -> {
                    GiftsBean gift = giftList.get(pos);

                    // Binding changes the shared GiftsBean: a gift from another app id gets the
                    // badge, super set to true and send type 1. A matching gift has super cleared
                    // but its send type left unchanged. These flags are set only for items the
                    // grid has bound.
                    if (BuildConstant.APP_ID != gift.getApp_id()){
                        bagView.setVisibility(View.VISIBLE);
                        gift.setSuper(true);
                        gift.setSendType(1);
                    }else{
                        bagView.setVisibility(View.GONE);
                        gift.setSuper(false);
                    }

                    ImageLoader.INSTANCE.loadImg(getContext(), giftList.get(pos).getMid_pic(), imageView, R.drawable.icon_gift_default);
                    countText.setText(String.valueOf(gift.getPrice()));
                    nameText.setText(gift.getName());
                    layout.setBackgroundResource(R.drawable.shape_gift_item_bg);
                })
                .setGridItemClickListener((pos) -> mCheckedGift = giftList.get(pos))
                .show();
    }

    /**
     * Stores the value even before initView, when there is no text view to update yet.
     */
    public void setBalance(int balance) {
        this.mBalance = balance;
        if (tv_balance != null) {
            tv_balance.setText(String.valueOf(balance));
        }
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops everything tied to this view so later callbacks or events cannot reach it, and
        // tells the provider and GiftManager the dialog is gone.
        this.listener = null;
        EventBus.getDefault().unregister(this);
        GiftServiceProvider.INSTANCE.dismissGiftDialog();
        GiftManager.instance().clearListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveBroadcastEvent(BroadcastDataList broadcast) {
        // Events without a gift list are ignored, leaving the banner as it was.
        if (broadcast.getGift() == null) return;
        // For role 4 the banner is hidden and no click handler is set.
        if (UserManager.instance().getRole() == 4) {
            broadcastView.setVisibility(View.GONE);
            return;
        }
        List<BroadcastInfo> datalist = broadcast.getGift();

        broadcastView.setVisibility(View.VISIBLE);
        broadcastView.setOnClickListener((v) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("source_page", "gift_drawer");
            Analytics.INSTANCE.track("click_broadcast", params);
            new SuperLikeDialogBunchat().showDialog(requireContext(), null);
        });
        // The per-item callback does nothing. Unit.INSTANCE is returned because the callback is a
        // Kotlin function type.
        broadcastView.showBroadcast(true, R.color.white70, datalist, (idx, broadcastInfo) -> {
            return Unit.INSTANCE;
        });
    }

    public interface OnSendClickListener {
        public void onSendClick(int num, GiftsBean gift);
    }

}
