/*
 * Registers the ugc group: ProfileActivity as a screen route and UGCServiceImpl as a provider,
 * both added to ARouter's table on the first /ugc lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatugcui.ProfileActivity;
import com.cb.bunchatugcui.service.UGCServiceImpl;

import java.util.Map;

/**
 * The "ugc" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$ugc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is an activity route, so navigation starts ProfileActivity.
    atlas.put("/ugc/profile/activity", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/ugc/profile/activity", "ugc", null, -1, Integer.MIN_VALUE));
    // This is a provider route, so lookups return one reused UGCServiceImpl instance.
    atlas.put("/ugc/service", RouteMeta.build(RouteType.PROVIDER, UGCServiceImpl.class, "/ugc/service", "ugc", null, -1, Integer.MIN_VALUE));
  }
}
