/*
 * Maps /black/list/activity to BlackListActivity when ARouter loads this group, so navigating by
 * that path starts the activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatugcui.BlackListActivity;

import java.util.Map;

/**
 * The "black" route group, as ARouter's annotation processor would write it.
 */
public class ARouter$$Group$$black implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter takes the group from the path's first segment, so the path must start with /black to
    // reach this entry.
    atlas.put("/black/list/activity", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/black/list/activity", "black", null, -1, Integer.MIN_VALUE));
  }
}
