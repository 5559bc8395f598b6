/*
 * Registers the mine group so that /mine/fragment yields a MineFragment through ARouter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatmineui.MineFragment;

import java.util.Map;

/**
 * The "mine" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter instantiates FRAGMENT routes and returns them to the caller, which must add the
    // fragment itself.
    atlas.put("/mine/fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/fragment", "mine", null, -1, Integer.MIN_VALUE));
  }
}
