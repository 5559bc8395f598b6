/*
 * Inflates getLayoutResId and hands the root to initViewBinding. Then, in onViewCreated, it
 * creates the presenter, runs initView, registers with EventBus when needEventBus is set, and runs
 * initData. It also records how long the fragment last stayed resumed, and it unregisters from
 * EventBus when the view is destroyed.
 */
package com.library.common.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of BaseActivity: inflate, binding, presenter, initView, EventBus, initData.
 */
public abstract class BaseFragment2<P extends BasePresenter, V extends IBaseView> extends Fragment implements IBaseView {

    /**
     * Must be set before onViewCreated, for example in onCreate, or registration is skipped.
     */
    protected boolean needEventBus;

    private P presenter;
    private long resumeTime;
    private long stayDuration;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        initViewBinding(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createPresenter returns null by default; a subclass can return initPresenter with its
        // presenter class to get one bound to this fragment.
        presenter = createPresenter();
        initView(savedInstanceState);
        // Registration happens before initData, so code there can rely on the subscription. The
        // isRegistered check stops a recreated view from registering twice.
        if (needEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public abstract int getLayoutResId();

    public void initViewBinding(@Nullable View rootView) {
    }

    @Nullable
    public P createPresenter() {
        return null;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @SuppressWarnings("unchecked")
    public P initPresenter(Class<P> cls) {
        // The provider is scoped to this fragment, so the same presenter comes back across view
        // recreation until the fragment is destroyed.
        P p = new ViewModelProvider(this).get(cls);
        // The cast is unchecked, so subclasses are expected to implement V.
        p.onAttachView((V) this);
        return p;
    }

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resumed at 10000 ms and paused at 12500 ms gives 2500; each pause replaces the value
        // rather than adding to it.
        stayDuration = SystemClock.elapsedRealtime() - resumeTime;
    }

    /** Milliseconds between the last onResume and onPause. */
    public long getStayDuration() {
        return stayDuration;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters whenever the fragment is registered, whatever needEventBus says now, so
        // tearing down the view leaves no subscription.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
