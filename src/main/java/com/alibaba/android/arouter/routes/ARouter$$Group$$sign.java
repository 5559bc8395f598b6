/*
 * Registers the sign group, whose only route makes /sign/service resolve to SignServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatsignui.serviceImpl.SignServiceImpl;

import java.util.Map;

/**
 * The "sign" route group, as the ARouter annotation processor would write it.
 */
public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, since ARouter looks entries up by the
    // requested path.
    atlas.put("/sign/service", RouteMeta.build(RouteType.PROVIDER, SignServiceImpl.class, "/sign/service", "sign", null, -1, Integer.MIN_VALUE));
  }
}
