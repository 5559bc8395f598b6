/*
 * Registers the im group: ChattingActivity as an activity route and ConversationFragment as a
 * fragment route, both added to ARouter's table on the first /im lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.bunchatimkit.ui.ChattingActivity;
import com.cb.bunchatimkit.ui.ConversationFragment;

import java.util.Map;

/** The "im" route group, as ARouter's annotation processor would write it. */
public class ARouter$$Group$$im implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Both paths start with /im, which ARouter uses to pick this group for either lookup.
        atlas.put("/im/chat/activity", RouteMeta.build(RouteType.ACTIVITY, ChattingActivity.class, "/im/chat/activity", "im", null, -1, Integer.MIN_VALUE));
        // The FRAGMENT type makes navigation hand back a ConversationFragment instance for the
        // caller to place itself.
        atlas.put("/im/chat/fragment", RouteMeta.build(RouteType.FRAGMENT, ConversationFragment.class, "/im/chat/fragment", "im", null, -1, Integer.MIN_VALUE));
    }
}
