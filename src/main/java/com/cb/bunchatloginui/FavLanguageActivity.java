/*
 * The language list comes either from the list extra, parsed with Gson, or from
 * UserRepo.favLanguage. show turns it into one checkbox per language inside ll_languages. boxes
 * and languages are filled in the same order, and chosen relies on that to map checked boxes back
 * to language codes. The save button is enabled only while at least one box is checked. save sends
 * the codes comma-joined, and on success it stores the first code locally and leaves the page
 * according to the type extra.
 */
package com.cb.bunchatloginui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.bunchatbaseres.LoadingBarHelper;
import com.cb.router.RouteHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.common.base.ActivityLifecycleCallback;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;
import com.library.common.user.DeviceUniquelyId;
import com.library.common.view.CommonToast;
import com.net.httpworker.entity.FavLanguage;
import com.net.httpworker.repository.UserRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user picks the languages of the anchors shown first. Extras: type 1 right after login (the
 * main screen follows and the login screens close), 2 from the app (the page just closes);
 * list, the languages as JSON, fetched from the server when absent.
 */
@Route(path = "/login/favlanguage/activity")
public class FavLanguageActivity extends BaseActivity<BasePresenter<IBaseView>, IBaseView> {

    /**
     * Runs parallel to languages: box i belongs to entry i.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * This stays null until show runs; chosen does not read it while boxes is empty.
     */
    private List<FavLanguage.FavLanguageBean> languages;
    private View save;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fav_language;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        save = findViewById(R.id.tv_save);
        save.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("list");
        if (json != null) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // FavLanguageBean objects instead of generic maps.
            show(new Gson().fromJson(json, new TypeToken<List<FavLanguage.FavLanguageBean>>() {
            }.getType()));
            return;
        }
        UserRepo.INSTANCE.favLanguage(new BaseObserver<FavLanguage>() {
            @Override
            public void onSuccess(BaseResponse<FavLanguage> response) {
                // A success response without data or a list shows the server's message and leaves
                // the page with no checkboxes.
                if (response.getData() != null && response.getData().list != null) {
                    show(response.getData().list);
                } else {
                    CommonToast.makeText().show(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }

    private void show(List<FavLanguage.FavLanguageBean> list) {
        languages = list;
        LinearLayout container = findViewById(R.id.ll_languages);
        for (FavLanguage.FavLanguageBean bean : list) {
            CheckBox box = new CheckBox(this);
            box.setText(bean.getName());
            // The server's current picks start checked, so the updateSave call after the loop can
            // enable saving at once.
            box.setChecked(bean.isSelected());
            box.setOnCheckedChangeListener((b, checked) -> updateSave());
            container.addView(box);
            boxes.add(box);
        }
        updateSave();
    }

    private List<String> chosen() {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                // Both lists share the same index: with boxes 0 and 2 checked, the codes of
                // entries 0 and 2 come back in that order.
                codes.add(languages.get(i).getCode());
            }
        }
        return codes;
    }

    private void updateSave() {
        // This keeps save from being pressed with nothing chosen, which also keeps codes.get(0) in
        // save from failing on an empty list.
        save.setEnabled(!chosen().isEmpty());
    }

    private void save() {
        LoadingBarHelper.show(this);
        List<String> codes = chosen();
        // The codes go to the server as one comma-separated string, for example "en,es".
        UserRepo.INSTANCE.setFavLanguage(TextUtils.join(",", codes), new BaseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoadingBarHelper.hide();
                // Only error code "0" counts as success. Any other code shows the message and
                // keeps the page open, with the loading bar already hidden.
                if (!"0".equals(response.getErrorCode())) {
                    CommonToast.makeText().show(response.getMsg());
                    return;
                }
                // Settings shows the first pick.
                DeviceUniquelyId.getInstance().saveFavoriteLanguage(codes.get(0));
                // A missing type is treated as 1, the post-login case.
                if (getIntent().getIntExtra("type", 1) == 1) {
                    // The main screen is started before every tracked activity, this one included,
                    // is finished.
                    RouteHelper.INSTANCE.startMainActivity();
                    for (Activity activity : ActivityLifecycleCallback.getInstance().getActivities()) {
                        activity.finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LoadingBarHelper.hide();
                CommonToast.makeText().show(R.string.net_error);
            }
        });
    }
}
