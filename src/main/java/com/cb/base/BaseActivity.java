/*
 * Base for screens that builds the page in onCreate in a fixed sequence and tracks per-page
 * timing. After setContentView, the inflated root goes to initViewBinding, the presenter comes
 * from createPresenter, and the shared toolbar views are looked up if the layout has them. Only
 * then do setImmersionStatusBar, initView, optional EventBus registration and initData run, so
 * initData can rely on the views, binding and presenter. Permission results are routed through
 * EasyPermissions into the callbacks below, and onDestroy undoes EventBus registration.
 */
package com.cb.base;

import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.R;
import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Opens a screen in a fixed order: layout, binding, presenter, status bar, initView, EventBus,
 * initData. Pages that include layout_toolbar get its views in the toolbar fields.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends IBaseView> extends RxAppCompatActivity
        implements IBaseView, EasyPermissions.PermissionCallbacks {

    /**
     * These are request codes for EasyPermissions requests; they come back as requestCode in
     * onPermissionsGranted and onPermissionsDenied.
     */
    public static final int PERMISSION_AUDIO_STORAGE_CODE = 1001;
    public static final int PERMISSION_STORAGE_CAMERA_CODE = 1002;

    protected boolean isNeedEventBus;
    /**
     * These toolbar fields stay null when the layout has no R.id.toolbar.
     */
    protected View toolbar;
    protected View toolBarBackLayout;
    protected ImageView toolBarBackImage;
    protected TextView toolBarTitle;
    protected ImageView toolBarRightImage;

    private P presenter;
    private long createTime;
    private long resumeTime;
    private long stayDuration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = SystemClock.elapsedRealtime();
        setContentView(getLayoutResId());
        // The first child of the content frame is the root of the layout just set, which a
        // subclass can bind views against.
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initViewBinding(root);
        // The default is null. A subclass can return initPresenter(SomePresenter.class) here, and
        // getPresenter then returns it.
        presenter = createPresenter();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolBarBackLayout = findViewById(R.id.toolbar_back_layout);
            toolBarBackImage = findViewById(R.id.toolbar_back_image);
            toolBarTitle = findViewById(R.id.toolbar_title);
            toolBarRightImage = findViewById(R.id.toolbar_right_image);
            // The toolbar's back area behaves like the system back key.
            toolBarBackLayout.setOnClickListener(v -> onBackPressed());
        }
        setImmersionStatusBar();
        initView(savedInstanceState);
        if (isNeedEventBus) {
            EventBus.getDefault().register(this);
        }
        // This runs last, after EventBus registration, so events posted from initData's work reach
        // this page.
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

    public void setImmersionStatusBar() {
    }

    /**
     * The presenter comes from a ViewModelProvider scoped to this activity, so a recreated
     * activity gets the same instance, and onAttachView attaches the new activity to it. The
     * unchecked cast requires the subclass to implement V.
     */
    @SuppressWarnings("unchecked")
    public P initPresenter(Class<P> cls) {
        P p = new ViewModelProvider(this).get(cls);
        p.onAttachView((V) this);
        return p;
    }

    @Nullable
    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For example, onResume at 10,000 ms and onPause at 13,500 ms store 3,500. elapsedRealtime
        // keeps counting through sleep and ignores wall-clock changes.
        stayDuration = SystemClock.elapsedRealtime() - resumeTime;
    }

    /** Milliseconds between the last onResume and onPause. */
    public long getStayDuration() {
        return stayDuration;
    }

    /** Milliseconds since the page was created. */
    public long getPageExistTime() {
        // This is computed on each call, so it keeps growing while the page is paused.
        return SystemClock.elapsedRealtime() - createTime;
    }

    public String[] getAudioPermission() {
        // These arrays are meant to be passed to EasyPermissions along with the matching request
        // code.
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    public void onAllPermissionsGranted(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking registration, rather than isNeedEventBus, means any registration is undone and
        // a page that never registered skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
