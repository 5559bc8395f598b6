/*
 * Registers the login group's three activity routes: LoginActivity, FavLanguageActivity and
 * WebActivity. ARouter adds all three to its route table on the first request for any /login path,
 * so one load makes the others resolvable too.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatloginui.FavLanguageActivity;
import com.cb.bunchatloginui.LoginActivity;
import com.cb.bunchatloginui.WebActivity;

import java.util.Map;

/**
 * The "login" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /login/activity has just two segments, and the first one still names the group.
    atlas.put("/login/activity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/activity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/favlanguage/activity", RouteMeta.build(RouteType.ACTIVITY, FavLanguageActivity.class, "/login/favlanguage/activity", "login", null, -1, Integer.MIN_VALUE));
    // Every entry here is ACTIVITY type, so navigating to these paths starts the class rather than
    // returning an object.
    atlas.put("/login/web/activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/login/web/activity", "login", null, -1, Integer.MIN_VALUE));
  }
}
