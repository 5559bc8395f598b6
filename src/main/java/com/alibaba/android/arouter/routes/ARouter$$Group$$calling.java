/*
 * Binds /calling/service to CallingServiceImpl as a provider route, so resolving that path returns
 * a service object rather than opening a page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatcallkit.service.CallingServiceImpl;

import java.util.Map;

/**
 * The "calling" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$calling implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter keeps one instance per provider route and reuses it on later lookups.
    atlas.put("/calling/service", RouteMeta.build(RouteType.PROVIDER, CallingServiceImpl.class, "/calling/service", "calling", null, -1, Integer.MIN_VALUE));
  }
}
