/*
 * Registers the main group, resolving /main/service to a MainServiceImpl provider object.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.home.MainServiceImpl;

import java.util.Map;

/**
 * The "main" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The implementation lives in the com.cb.home package, but it is grouped by the path's first
    // segment, main.
    atlas.put("/main/service", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/service", "main", null, -1, Integer.MIN_VALUE));
  }
}
