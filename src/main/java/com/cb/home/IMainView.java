/*
 * Callbacks MainPresenter sends to the main screen: the unread badge, the consent dialog, the
 * start pages, the prompts after calls, and the two ways the session ends.
 */
package com.cb.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.structure.IBaseView;
import com.net.httpworker.entity.AnchorBean;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

/**
 * The main screen as MainPresenter drives it.
 */
public interface IMainView extends IBaseView {

    /** The unread message count for the Message tab's badge. */
    void updateImUnReadNum(int unReadNum);

    void showRateScoreDialog();

    /**
     * Sent when IMCore reports that the session was taken over on another device.
     */
    void onDeviceDisconnect();

    /** The session is no longer valid: the user has to sign in again. */
    void onAccountTokenError();

    /**
     * Other anchors to offer, with the avatar of the one they stand in for and where the offer
     * comes from.
     */
    void onShowOtherGirlDialog(@NonNull String anchorAvatar, @Nullable List<AnchorBean> data, @NonNull String from);

    void hasShowDiscoverPage(boolean hasShow);

    /** Opens the favourite-language page with these languages to pick from. */
    void showFavLanguagePage(@Nullable List<FavLanguage.FavLanguageBean> languageList);

    /** Asks the user to accept the terms and privacy policy; accepting calls MainPresenter.start(). */
    void showServicePrivacyDialog();
}
