package com.galravio.module_base.MyApp;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.R;

/**
 * The app's shared keys, colours, placeholder pictures and display switches.
 */
public class AppResource {

    /**
     * The keys live in AppConstant.
     */
    public static class AppKey extends AppConstant {
    }

    public static class AppColor {
        public static String tab_SelectColor = "#E53935";
        public static String tab_UnSelectColor = "#616161";
        public static String tab_LineColor = "#E53935";
    }

    public static class AppMipmap {
        public static int perch_pic_small = R.mipmap.perch_pic_small;
        public static int perch_pic_big = R.mipmap.perch_pic_big;
    }

    public static class AppOther {
        public static boolean atlasPageView = true; // 组图显示阅读量
        public static boolean outerLinkCreateTime = true; // 外链显示发布时间
    }
}
