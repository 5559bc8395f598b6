/*
 * Wraps each named user action in one call to Analytics.INSTANCE.track. Every public method passes
 * a fixed event name and its properties to report, which turns alternating key and value arguments
 * into the property map. Adding an event therefore takes one line with its keys and values.
 */
package com.cb.base;

import com.cb.report.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Named user actions, each reported as one analytics event with its properties.
 */
public class DataReportUtil {

    /**
     * Arguments are read two at a time. For example, report("chat_send", "type", "text", "source",
     * null) tracks {type=text}: the null value is left out rather than sent, and an odd trailing
     * key with no value would be ignored. Keys must be Strings, or the cast throws
     * ClassCastException.
     */
    private static void report(String event, Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        Analytics.INSTANCE.track(event, map);
    }

    public static void onLaunch() {
        report("app_launch");
    }

    public static void onPageShow(String event) {
        report(event);
    }

    public static void onPageShow(String event, String source) {
        report(event, "source", source);
    }

    public static void onMainTabClick(String tab) {
        report("main_tab_click", "tab", tab);
    }

    public static void onMineDiamondClick() {
        report("mine_diamond_click");
    }

    public static void onMineVipClick() {
        report("mine_vip_click");
    }

    public static void onMineLanguageClick() {
        report("mine_language_click");
    }

    public static void onGiftBoxClick(String source) {
        report("gift_box_click", "source", source);
    }

    public static void onHomeSayHiClick() {
        report("home_say_hi_click");
    }

    public static void onChatSend(String type, String source) {
        report("chat_send", "type", type, "source", source);
    }

    /**
     * The int is boxed to an Integer property, so this id arrives as a number, while
     * onAnchorPageMessageClick sends a string.
     */
    public static void onAnchorImgClick(int anchorId) {
        report("anchor_img_click", "anchor_id", anchorId);
    }

    public static void onAnchorPageMessageClick(String anchorId) {
        report("anchor_page_message_click", "anchor_id", anchorId);
    }

    public static void onDiamondPaymentBuyClick(String source) {
        report("diamond_payment_buy_click", "source", source);
    }

    public static void onDiamondPageShow() {
        report("diamond_page_show");
    }

    public static void onDiamondPageExit() {
        report("diamond_page_exit");
    }

    public static void onVipPageShow() {
        report("vip_page_show");
    }

    public static void onVipPageActiveClick(String productName) {
        report("vip_page_active_click", "product_name", productName);
    }

    public static void onVipPageExit() {
        report("vip_page_exit");
    }

    public static void onVipPageItemClick(String productName) {
        report("vip_page_item_click", "product_name", productName);
    }

    public static void onNewUserPackBuySuccess(String source, int count) {
        // count is boxed to an Integer property, and source is dropped when it is null.
        report("new_user_pack_buy_success", "source", source, "count", count);
    }
}
