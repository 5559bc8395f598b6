/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more. Both gestures
 * set the shared page counter and call getCallLogs. The page value then decides whether a result
 * replaces the list or is appended, and whether an empty result or a failure shows the overlay
 * view. initData starts loading through the refresh layout, and tapping the overlay hides it and
 * loads again.
 */
package com.cb.bunchatmineui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cb.base.BaseActivity;
import com.cb.bunchatmineui.R;
import com.cb.bunchatmineui.adapter.CallLogsAdapter;
import com.cb.bunchatmineui.databinding.ActivityCallLogsBinding;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.CallRecord;
import com.net.httpworker.entity.CallRecordData;
import com.net.httpworker.repository.UserRepo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 通话记录页面
 */
public class CallLogsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
  private ActivityCallLogsBinding viewBinding;
  private CallLogsAdapter callLogsAdapter;

  /**
   * One-based page to request. Load-more raises it before the request, and a failed load-more
   * lowers it back.
   */
  private int page = 1;
  /**
   * Only used to pick the overlay state in setNetErrorOrEmptyView, so the two values just need to
   * differ.
   */
  private final int ERROR = 100;
  private final int EMPTY = 101;

  @Override public int getLayoutResId() {
    return R.layout.activity_call_logs;
  }

  @Override public void initViewBinding(View rootView) {
    viewBinding = ActivityCallLogsBinding.bind(rootView);
  }

  @Override public void initView(@Nullable Bundle savedInstanceState) {
    toolBarTitle.setText(R.string.mine_call_log);
    viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
    callLogsAdapter = new CallLogsAdapter(this);
    viewBinding.recyclerView.setAdapter(callLogsAdapter);

    // Tapping anywhere on the overlay reloads, in both the error and the empty state.
    viewBinding.multipleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        initData();
        viewBinding.multipleView.setVisibility(View.GONE);
      }
    });
  }

  @Override public void initData() {
    // Starting through autoRefresh shows the refresh indicator and reaches getCallLogs via
    // onRefresh, which resets the page to 1.
    viewBinding.refreshLayout.autoRefresh();
  }

  /**
   * Example: with pages 1 and 2 shown, page becomes 3 before the request.
   */
  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    page++;
    getCallLogs();
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    page = 1;
    getCallLogs();
  }

  private void getCallLogs() {
    UserRepo.INSTANCE.callLogs(this, page, new BaseObserver<CallRecordData>() {
      @Override public void onSuccess(BaseResponse<CallRecordData> response) {
        setCallLogsData(response.getData());
      }

      @Override public void onFailure(Throwable e) {
        setOnNetError();
      }
    });
  }

  private void setCallLogsData(CallRecordData callRecordData) {
    List<CallRecord> list = callRecordData == null ? null : callRecordData.getRecords();
    // A page without data counts as a page with no records. A first page with no records clears
    // the list and shows the empty view instead of a blank list.
    if (page == 1) {
      if (list != null && list.size() > 0) {
        callLogsAdapter.clear();
        callLogsAdapter.addAll(list);
      } else {
        callLogsAdapter.clear();
        setNetErrorOrEmptyView(EMPTY);
      }
      // The refresh indicator is closed whether or not records came back.
      viewBinding.refreshLayout.finishRefresh();
    } else {
      // Later pages append. An empty or missing page ends load-more with no further data and keeps
      // the rows already shown.
      if (list != null && list.size() > 0) {
        viewBinding.refreshLayout.finishLoadMore();
        callLogsAdapter.addAll(list);
      } else {
        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
      }
    }
  }

  /**
   * A failed first page clears the list and shows the error overlay, while a failed later page
   * keeps the rows already shown. Either way a network error toast appears.
   */
  private void setOnNetError() {
    if (page == 1) {
      viewBinding.refreshLayout.finishRefresh();
      callLogsAdapter.clear();
      setNetErrorOrEmptyView(ERROR);
    } else {
      // Step back so the failed page is requested again on the next load
      page--;
      viewBinding.refreshLayout.finishLoadMore();
    }
    CommonToast.makeText().show(R.string.net_error);
  }

  /**
   * Any type other than ERROR shows the empty state.
   */
  private void setNetErrorOrEmptyView(int type) {
    if (type == ERROR) {
      viewBinding.multipleView.setNoticeText(R.string.refresh_error);
      viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error);
      // The error state passes false to hideRetryButton and the empty state passes true. Only the error
      // view is meant to offer a retry.
      viewBinding.multipleView.hideRetryButton(false);
    } else {
      viewBinding.multipleView.setNoticeText(R.string.text_no_data);
      viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content);
      viewBinding.multipleView.hideRetryButton(true);
    }
    // Stays visible until the overlay is tapped, which hides it after starting a reload.
    viewBinding.multipleView.setVisibility(View.VISIBLE);
  }
}
