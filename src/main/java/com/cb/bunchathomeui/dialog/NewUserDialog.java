/*
 * Offers a new user a greeting to up to three anchors from a SayHiData passed in the arguments,
 * shown in a three-column grid. initView creates the adapter and wires the close and say-hi
 * buttons. initData fills the adapter and reports the popup. On say-hi, the caller's listener
 * receives the anchor ids, a text greeting per anchor is written to local message and conversation
 * storage, and analytics events are sent. The adapter's list is the shared state that every helper
 * reads.
 */
package com.cb.bunchathomeui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.base.DataReportUtil;
import com.cb.bunchathomeui.R;
import com.cb.bunchathomeui.adapter.NewUserAnchorAdapter;
import com.cb.report.Analytics;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.google.gson.Gson;
import com.library.common.base.BaseCenterDialog;
import com.library.common.dialogmanager.DialogController;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.SayHiBean;
import com.net.httpworker.entity.SayHiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserDialog extends BaseCenterDialog implements DialogController {

    private RecyclerView recyclerView;
    private Gson gson = new Gson();

    /**
     * Filled from the "anchorList" bundle entry. If it is null, initData returns and the grid
     * stays empty.
     */
    private SayHiData anchorListData;

    /**
     * Optional. When it is null, the say-hi button only reports the click and closes, and no
     * greeting is stored.
     */
    private OnSayHiListener listener;

    @Override
    public String getTagName() {
        return "NewUserDialog";
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // A null bundle makes this call throw, so callers are expected to always pass arguments.
        anchorListData = bundle.getParcelable("anchorList");
    }

    @Override
    public void initData() {
        if (anchorListData == null) {
            return;
        }
        // Clearing first keeps the adapter from holding duplicates if initData runs more than
        // once.
        newUserAnchorAdapter.clear();
        List<SayHiBean> list = anchorListData.getList();
        // Caps the list at three entries to match the three grid columns. For example, five
        // anchors leave indices 0 to 2, and two anchors pass through unchanged.
        if (list != null && list.size() > 3) {
            list = list.subList(0,3);
        }
        newUserAnchorAdapter.addAll(list);

        // Reported after addAll, because track reads the adapter's list and does nothing while it
        // is empty.
        track("popup_sayhi");
    }

    /**
     * Created in initView and used by initData and every helper, so initView has to have run
     * before any of them.
     */
    private NewUserAnchorAdapter newUserAnchorAdapter;

    @Override
    @NonNull
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.dialog_new_user, group, false);
    }

    @Override
    public void initView(@NonNull View view) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R.id.rv_anchor);
        // Three columns fit the at most three anchors in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(gridLayoutManager);
        newUserAnchorAdapter = new NewUserAnchorAdapter(getContext());
        recyclerView.setAdapter(newUserAnchorAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                track("close_sayhi");
                dismissDialog();
            }
        });
        view.findViewById(R.id.tv_say_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener gets the ids of every anchor in the adapter, and each greeting
                    // is kept as a sent message of its chat. The dialog is dismissed whether or
                    // not a listener is set.
                    listener.onSayHi(getAnchorIdList());
                    sendPeerTxtMessage();
                }
                DataReportUtil.onHomeSayHiClick();
                dismissDialog();
            }
        });
    }

    /**
     * Builds one text message per anchor from that anchor's hi text and marks it SUCCESS. It is
     * then stored locally together with its conversation, named after the anchor.
     */
    private void sendPeerTxtMessage(){
        if (newUserAnchorAdapter.getList() == null){
            return;
        }
        List<SayHiBean> list = newUserAnchorAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SayHiBean anchor = list.get(i);
                TextMessage textMessage = new TextMessage();
                textMessage.setMessage_content(list.get(i).getHi_text());
                // The greeting goes from the current user's uid to the anchor's id as a string,
                // with the anchor's hi_text as its body.
                IMMessage message = IMCore.INSTANCE.getService(MessageService.class)
                        .generateIMMessage(UserManager.instance().getUid(), anchor.getId()+"", textMessage);
                message.setStatus(Status.SUCCESS);
                IMCore.INSTANCE.getService(MessageService.class).insertMessage(message, true);
                IMCore.INSTANCE.getService(ConversationService.class).addOrUpdateConversation(message, true);
                // Stores the anchor's nickname and avatar for this peer, so the new conversation
                // shows who it is with.
                IMCore.INSTANCE.getService(ConversationService.class)
                        .updatePeer(UserManager.instance().getUid(), anchor.getId() + "", anchor.getNickname(), anchor.getAvatar());
                // The chat-send report fires once per anchor. click_sayhi below fires only once,
                // after the loop, and only if the list was not empty.
                DataReportUtil.onChatSend("text", "sayhai");
            }
            track("click_sayhi");
        }
    }


    /**
     * Collects the adapter's anchor ids as strings into one list and sends it under
     * "anchor_id_show" with the given event name. It sends nothing when the list is null or empty.
     */
    private void track(String eventName) {
        if (newUserAnchorAdapter.getList() == null) {
            return;
        }
        List<SayHiBean> list = newUserAnchorAdapter.getList();
        if (list != null && list.size() > 0) {
            List<String> anchorIdList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                anchorIdList.add(list.get(i).getId() + "");
            }
            Analytics.INSTANCE.track(eventName, new HashMap<String, Object>() {{
                put("anchor_id_show", anchorIdList);
            }});
        }
    }

    /**
     * 返回列表中主播的 id
     */
    private List<Integer> getAnchorIdList() {
        if (newUserAnchorAdapter.getList() == null) {
            return new ArrayList<>();
        }
        List<SayHiBean> list = newUserAnchorAdapter.getList();
        if (list != null && list.size() > 0) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ids.add(Integer.valueOf(list.get(i).getId()));
            }
            return ids;
        } else{
            return new ArrayList<>();
        }
    }

    @Override
    public float getDialogWidthRate() {
        return -1;
    }


    public void setOnSayHiListener(OnSayHiListener listener) {
        this.listener = listener;
    }


    /**
     * Called once per say-hi tap, with the ids of all anchors shown, before the greetings are
     * stored.
     */
    public interface OnSayHiListener {
        void onSayHi(List<Integer> ids);
    }

}
