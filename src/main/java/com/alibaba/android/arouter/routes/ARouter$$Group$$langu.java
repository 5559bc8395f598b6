/*
 * Registers the langu group, mapping /langu/set/activity to LanguageSetActivity so ARouter can
 * start it by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatmineui.activity.LanguageSetActivity;

import java.util.Map;

/**
 * The "langu" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$langu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name langu is the path's first segment, and the map key must repeat the path
    // exactly.
    atlas.put("/langu/set/activity", RouteMeta.build(RouteType.ACTIVITY, LanguageSetActivity.class, "/langu/set/activity", "langu", null, -1, Integer.MIN_VALUE));
  }
}
