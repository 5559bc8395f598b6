/*
 * Registers the home group's three routes: one fragment and two activities. ARouter calls loadInto
 * on the first request for a /home path and merges all three into its shared route table, keyed by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchathomeui.activity.AnchorHomeActivity;
import com.cb.bunchathomeui.activity.MainActivity;
import com.cb.bunchathomeui.fragment.HotFragment;

import java.util.Map;

/**
 * The "home" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A FRAGMENT route makes ARouter navigation return a new HotFragment instance instead of
    // starting anything.
    atlas.put("/home/fragment", RouteMeta.build(RouteType.FRAGMENT, HotFragment.class, "/home/fragment", "home", null, -1, Integer.MIN_VALUE));
    // Both activity routes share this group, so one loadInto call makes either /home activity
    // reachable.
    atlas.put("/home/anchor/activity", RouteMeta.build(RouteType.ACTIVITY, AnchorHomeActivity.class, "/home/anchor/activity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/main/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/home/main/activity", "home", null, -1, Integer.MIN_VALUE));
  }
}
