/*
 * Hosts the three-tab main screen: a ViewPager2 holding the home, chat and mine fragments fetched
 * by route path, under a bottom bar of three tabs. Every tab click and every page selection runs
 * through a selectTab method, which swaps the three tab icons and sets the pager's current item,
 * so the icons and the page stay in step. The presenter gets the launch extras and calls back
 * through the IMainView methods, which mostly pass the work to router providers. The activity also
 * registers itself with DialogManager as an ActivityController, giving it its lifecycle, class and
 * fragment manager. Leaving by back needs two presses within two seconds.
 */
package com.cb.bunchathomeui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.bunchathomeui.R;
import com.cb.bunchathomeui.databinding.ActivityMainBinding;
import com.cb.bunchathomeui.databinding.MainBottomLayoutBinding;
import com.cb.bunchathomeui.dialog.ServicePrivacyDialog;
import com.cb.bunchathomeui.update.UpdateManager;
import com.cb.home.IMainView;
import com.cb.home.MainPresenter;
import com.cb.home.OnMainInit;
import com.cb.report.StayReportUtil;
import com.cb.router.RouteHelper;
import com.cb.router.provider.AccountServiceProvider;
import com.cb.router.provider.MainServiceProvider;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.BuildConstant;
import com.library.common.FragmentPagerAdapter;
import com.library.common.dialogmanager.ActivityController;
import com.library.common.dialogmanager.DialogManager;
import com.library.common.rx.RxSchedulers;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.FavLanguage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/main/activity")
public class MainActivity extends BaseActivity<MainPresenter, IMainView> implements IMainView, ActivityController {

    /**
     * Tab indexes match the order in which initFragments adds fragments to mFragments: home 0,
     * chat 1, mine 2.
     */
    private static final int HOME = 0;

    private static final int MESSAGE = 1;

    private static final int MINE = 2;

    /**
     * Created in initData; unBindService passes it to unbindService only while mBind is true.
     */
    private ServiceConnection serviceConnection;

    private ActivityMainBinding viewBinding;
    private MainBottomLayoutBinding bottomLayoutBinding;

    private int lastIndex = HOME;
    private long lastPressBackTime;
    private List<Fragment> mFragments = new ArrayList<>();
    private boolean mBind = false;

    private Disposable disposable;


    /**
     * Window features must be requested before any content is added to the window, so these calls
     * come ahead of super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // enable animation
        // 设置允许使用转换动画
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // 设置默认的转换动画
        setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        // 设置转换动画期间允许参与转换的View是否应该替换为共享元素的屏幕截图
        getWindow().setSharedElementsUseOverlay(false);
        // Registered before super.onCreate, so the observer follows the activity from its creation
        // onward.
        getLifecycle().addObserver(OnMainInit.INSTANCE);


        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityMainBinding.bind(view);
        // Bound on the same root view, so the bottom bar's views are looked up inside the
        // activity_main hierarchy.
        bottomLayoutBinding = MainBottomLayoutBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void initView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.translate)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        DialogManager.getInstance().addLifecycle(this);

        // Fragments and the adapter are set up first, so the selectTabHome call below has a page
        // to move to.
        initFragments();
        bottomLayoutBinding.rlHome.setOnClickListener(view -> {
            selectTabHome();
            DataReportUtil.onMainTabClick("Home");
        });

        bottomLayoutBinding.rlMessage.setOnClickListener(view -> {
            selectTabMessage();
            DataReportUtil.onMainTabClick("Message");
        });

        bottomLayoutBinding.rlMine.setOnClickListener(view -> {
            selectTabMine();
            DataReportUtil.onMainTabClick("Mine");
        });
        selectTabHome();
    }

    @Override
    public void initData() {
        // The update check is skipped only when BuildConstant.APP_ID is 12.
        if (BuildConstant.APP_ID != 12) {
            new UpdateManager(this).checkUpdate();
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // mBind records whether a connection is live, and unBindService checks it before
                // unbinding.
                mBind = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mBind = false;
                bindService();
            }
        };
        bindService();

        // The launch intent's extras go to the presenter, which reports back through the IMainView
        // callbacks. The extras may be null if the intent carried none.
        getPresenter().parseFcm(getIntent().getExtras());
    }

    @Override

    public @org.jetbrains.annotations.Nullable
    MainPresenter createPresenter() {
        return initPresenter(MainPresenter.class);
    }

    @Override
    public void updateImUnReadNum(int unReadNum) {
        String unReadNumStr = "";
        // The badge caps at "99+": 120 and 99 both show "99+", 5 shows "5", and 0 or a negative
        // count hides the badge with empty text.
        if (unReadNum >= 99) {
            unReadNumStr = "99+";
            bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
        } else {
            if (unReadNum > 0) {
                unReadNumStr = String.valueOf(unReadNum);
                bottomLayoutBinding.tvNewMessageCount.setVisibility(View.VISIBLE);
            } else {
                bottomLayoutBinding.tvNewMessageCount.setVisibility(View.GONE);
            }
        }
        bottomLayoutBinding.tvNewMessageCount.setText(unReadNumStr);
    }

    @Override
    public void showFavLanguagePage(@Nullable List<FavLanguage.FavLanguageBean> languageList) {
        RouteHelper.INSTANCE.startFavLanActivity(2, languageList);
    }

    @Override
    public void showRateScoreDialog() {
        AccountServiceProvider.INSTANCE.showRateScoreApp(this);
    }

    @Override
    public void onDeviceDisconnect() {
        AccountServiceProvider.INSTANCE.deviceOffline(this);
    }

    @Override
    public void onAccountTokenError() {
        AccountServiceProvider.INSTANCE.tokenError(this);
    }

    @Override
    public void onShowOtherGirlDialog(@NonNull String anchorAvatar, @Nullable List<AnchorBean> data, @NonNull String from) {
        MainServiceProvider.INSTANCE.showRecommendDialog(this, anchorAvatar, data, from);
    }

    /**
     * Builds the pager from three routed fragments in a fixed order, so a page position and a tab
     * index are the same number.
     */
    private void initFragments() {
        RouteHelper routeHelper = RouteHelper.INSTANCE;
        Fragment homeFragment = routeHelper.getFragment("/home/fragment");
        Fragment mineFragment = routeHelper.getFragment("/mine/fragment");
        Fragment chatFragment = routeHelper.getFragment("/im/chat/fragment");
        mFragments.add(homeFragment);
        mFragments.add(chatFragment);
        mFragments.add(mineFragment);
        viewBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The limit equals the page count (3), so all three fragments stay built while the user
        // switches tabs.
        viewBinding.viewPager.setOffscreenPageLimit(mFragments.size());
        // Swiping is turned off, so only the tab handlers change the page.
        viewBinding.viewPager.setUserInputEnabled(false);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the icons right when the page changes in code. When selectTab then calls
                // setCurrentItem with the page that is already current, ViewPager2 fires no new
                // selection, so the two calls do not keep triggering each other.
                switch (position) {
                    case 0:
                        selectTabHome();
                        break;
                    case 1:
                        selectTabMessage();
                        break;
                    case 2:
                        selectTabMine();
                        break;
                }
            }
        });
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this, mFragments);
        viewBinding.viewPager.setAdapter(adapter);
    }

    private void selectTabHome() {
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.icon_home_select);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.icon_message_normal);
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.icon_mine_normal);
        switchFragmentByPosition(HOME);
    }

    private void selectTabMessage() {
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.icon_message_select);
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.icon_home_normal);
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.icon_mine_normal);
        switchFragmentByPosition(MESSAGE);
    }

    private void selectTabMine() {
        bottomLayoutBinding.lottieViewMine.setImageResource(R.drawable.icon_mine_select);
        bottomLayoutBinding.lottieViewHome.setImageResource(R.drawable.icon_home_normal);
        bottomLayoutBinding.lottieViewMessage.setImageResource(R.drawable.icon_message_normal);
        switchFragmentByPosition(MINE);
    }

    /**
     * 根据条件转换fragment
     */
    public void switchFragmentByPosition(int position) {
        // smoothScroll is false, so the pager jumps straight to the page without scrolling through
        // the pages in between.
        viewBinding.viewPager.setCurrentItem(position, false);
    }


    private void bindService() {
    }

    private void unBindService() {

        // Any exception from unbinding is caught and printed, so onDestroy still goes on to
        // super.onDestroy.
        try {
            if (mBind) {
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        ZLog.d("teddy", "main destroy");
        unBindService();
        // Disposing stops the per-minute stay reports that startReportStay starts.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // lastPressBackTime starts at 0, so the first press always shows the toast. With a press
        // at time t, a second press at t+1500 ms finishes, while one at t+2500 ms shows the toast
        // again and resets the timestamp.
        if (time - lastPressBackTime > 2000) {
            CommonToast.makeText().show(R.string.press_again_exit);
            lastPressBackTime = time;
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void hasShowDiscoverPage(boolean hasShow) {
    }

    private void startReportStay() {
        // interval emits 0, 1, 2, … starting one minute after subscription, and the map adds 1.
        // The report therefore gets the minutes elapsed: 1 after the first minute, 2 after the
        // second. The Disposable is kept so onDestroy can stop it.
        disposable = Observable.interval(1, 1, TimeUnit.MINUTES)
                .compose(RxSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return tick + 1;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long minutes) throws Exception {
                        StayReportUtil.reportTime(minutes.intValue());
                    }
                });
    }

    @Override
    public void showServicePrivacyDialog() {
        ServicePrivacyDialog servicePrivacyDialog = new ServicePrivacyDialog();
        servicePrivacyDialog.setConfirmListener(new ServicePrivacyDialog.ConfirmListener() {
            @Override
            public void onClickListener(View v) {
                // Confirming starts the presenter's flow, and the presenter is checked for null
                // first. Choosing exit closes the main screen instead.
                if (getPresenter() != null) {
                    getPresenter().start();
                }
            }

            @Override
            public void onClickExit() {
                MainActivity.this.finish();
            }
        });
        servicePrivacyDialog.showDialog(this, null);
    }

    /**
     * These three getters are the ActivityController contract that DialogManager relies on after
     * addLifecycle(this) in initView.
     */
    @Override
    public Lifecycle getControllerLifecycle() {
        return getLifecycle();
    }

    @Override
    public Class getControllerClass() {
        return getClass();
    }

    @Override
    public FragmentManager getControllerFragmentManager() {
        return getSupportFragmentManager();
    }
}
