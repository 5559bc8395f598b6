/*
 * Registers the program group: /program/service resolves to ProgramServiceImpl as a provider
 * route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatimkit.program.ProgramServiceImpl;

import java.util.Map;

/** The "program" route group, as ARouter's annotation processor would write it. */
public class ARouter$$Group$$program implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Because this is a provider, ARouter creates the instance once and reuses it for later
        // lookups of this path.
        atlas.put("/program/service", RouteMeta.build(RouteType.PROVIDER, ProgramServiceImpl.class, "/program/service", "program", null, -1, Integer.MIN_VALUE));
    }
}
