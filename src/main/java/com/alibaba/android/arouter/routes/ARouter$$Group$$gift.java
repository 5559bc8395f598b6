/*
 * Registers the gift group, whose one route makes /gift/service resolve to a GiftServiceImpl
 * provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatgiftkit.service.GiftServiceImpl;

import java.util.Map;

/**
 * The "gift" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A renamed path needs the same change in both the key and the path argument, since lookups go
    // by the key.
    atlas.put("/gift/service", RouteMeta.build(RouteType.PROVIDER, GiftServiceImpl.class, "/gift/service", "gift", null, -1, Integer.MIN_VALUE));
  }
}
