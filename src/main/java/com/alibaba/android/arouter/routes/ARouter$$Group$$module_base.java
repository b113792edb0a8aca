/*
 * Registers the routes of the module_base group. Each path maps to a RouteMeta that holds the
 * target class, the route type, the lower-cased path, the group name and the type of each extra it
 * accepts. The router loads this table when a path of this group is first used, after the root
 * table below names the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galravio.module_base.view.activity.BigPicActivity;
import com.galravio.module_base.view.activity.BigVideoActivity;
import com.galravio.module_base.view.activity.OnlyWebActivity;
import com.galravio.module_base.view.fragment.PlayWebFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter types are TypeKind ordinals: 3 is int, 8 is String.
    atlas.put("/module_base/BigPicActivity", RouteMeta.build(RouteType.ACTIVITY, BigPicActivity.class, "/module_base/bigpicactivity", "module_base", new HashMap<String, Integer>(){{put("imageUrls", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/module_base/BigVideoActivity", RouteMeta.build(RouteType.ACTIVITY, BigVideoActivity.class, "/module_base/bigvideoactivity", "module_base", new HashMap<String, Integer>(){{put("videoPath", 8); put("imageUrl", 8); }}, -1, -2147483648));
    // A FRAGMENT route is not started as a screen. Navigation returns a new PlayWebFragment that
    // carries webUrl in its arguments.
    atlas.put("/module_base/PlayWebFragment", RouteMeta.build(RouteType.FRAGMENT, PlayWebFragment.class, "/module_base/playwebfragment", "module_base", new HashMap<String, Integer>(){{put("webUrl", 8); }}, -1, -2147483648));
    // The path and the class name differ here: navigating to /module_base/WebActivity opens
    // OnlyWebActivity, with webUrl and from as String extras.
    atlas.put("/module_base/WebActivity", RouteMeta.build(RouteType.ACTIVITY, OnlyWebActivity.class, "/module_base/webactivity", "module_base", new HashMap<String, Integer>(){{put("webUrl", 8); put("from", 8); }}, -1, -2147483648));
  }
}
