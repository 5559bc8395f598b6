/*
 * Registers the store group's four routes: three activities and one provider. ARouter loads them
 * together on the first request for any /store path, so the screens and the store service become
 * reachable at once. The map keys are the paths themselves.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatstoreui.coin.DiamondsActivity;
import com.cb.bunchatstoreui.pay.PaymentActivity;
import com.cb.bunchatstoreui.service.StoreServiceImpl;
import com.cb.bunchatstoreui.vip.VipPurchaseActivity;

import java.util.Map;

/**
 * The "store" route group, as the ARouter annotation processor would write it.
 */
public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The diamonds, payment and VIP screens are ACTIVITY routes, which navigation starts.
    atlas.put("/store/diamonds/activity", RouteMeta.build(RouteType.ACTIVITY, DiamondsActivity.class, "/store/diamonds/activity", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/pay/activity", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/store/pay/activity", "store", null, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER route in the group; ARouter creates StoreServiceImpl once and
    // reuses it for later lookups.
    atlas.put("/store/service", RouteMeta.build(RouteType.PROVIDER, StoreServiceImpl.class, "/store/service", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/vip/activity", RouteMeta.build(RouteType.ACTIVITY, VipPurchaseActivity.class, "/store/vip/activity", "store", null, -1, Integer.MIN_VALUE));
  }
}
