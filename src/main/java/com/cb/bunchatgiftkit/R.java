package com.cb.bunchatgiftkit;

/**
 * The gift kit's resources, bound to the app's generated R (aapt makes no R for this package). Its
 * anim, animator, array and bool entries are the given top-level R$anim, R$animator, R$array and
 * R$bool classes, so they are not declared here.
 */
public final class R {
  public static final class layout {
    public static final int dialog_gift_layout = com.cb.bunchathomeui.R.layout.dialog_gift_layout;
    public static final int item_gift_list = com.cb.bunchathomeui.R.layout.item_gift_list;
  }
  public static final class id {
    public static final int tv_balance_diamonds = com.cb.bunchathomeui.R.id.tv_balance_diamonds;
    public static final int tv_send_gift = com.cb.bunchathomeui.R.id.tv_send_gift;
    public static final int free_gift_layout = com.cb.bunchathomeui.R.id.free_gift_layout;
    public static final int tv_free_gift_count = com.cb.bunchathomeui.R.id.tv_free_gift_count;
    public static final int iv_free_gift = com.cb.bunchathomeui.R.id.iv_free_gift;
    public static final int gridpager = com.cb.bunchathomeui.R.id.gridpager;
    public static final int broadcastView = com.cb.bunchathomeui.R.id.broadcastView;
    public static final int num_tv = com.cb.bunchathomeui.R.id.num_tv;
    public static final int reduce_btn = com.cb.bunchathomeui.R.id.reduce_btn;
    public static final int add_btn = com.cb.bunchathomeui.R.id.add_btn;
    public static final int iv_gift = com.cb.bunchathomeui.R.id.iv_gift;
    public static final int iv_gift_bag = com.cb.bunchathomeui.R.id.iv_gift_bag;
    public static final int tv_gift_name = com.cb.bunchathomeui.R.id.tv_gift_name;
    public static final int tv_gift_price = com.cb.bunchathomeui.R.id.tv_gift_price;
  }
  public static final class drawable {
    public static final int icon_gift_default = com.cb.bunchathomeui.R.drawable.icon_gift_default;
    public static final int shape_gift_item_bg = com.cb.bunchathomeui.R.drawable.shape_gift_item_bg;
  }
  public static final class color {
    public static final int white70 = com.cb.bunchathomeui.R.color.white70;
  }
}
