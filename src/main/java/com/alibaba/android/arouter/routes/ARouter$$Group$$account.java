/*
 * Adds the account group's one route to ARouter's route table. ARouter fills that table by calling
 * loadInto the first time a path in this group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatmineui.AccountServiceImpl;

import java.util.Map;

/**
 * The "account" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the path, because ARouter looks entries up by the requested path string.
    atlas.put("/account/service", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/service", "account", null, -1, Integer.MIN_VALUE));
  }
}
