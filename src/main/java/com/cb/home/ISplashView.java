/*
 * The screens SplashPresenter sends the splash to: login, the main screen or the
 * favourite-language step, plus the outcome of saving a language.
 */
package com.cb.home;

import androidx.annotation.Nullable;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

public interface ISplashView extends IBaseView {

    void toMain();

    void toRegister();

    void toSetFavLanguage(@Nullable List<FavLanguage.FavLanguageBean> languageList);

    void favSetLanguageSuccess();

    void favSetLanguageFailed();
}
