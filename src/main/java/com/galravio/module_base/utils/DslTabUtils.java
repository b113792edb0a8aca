/*
 * Fills a DslTabLayout with one centred TextView per name in tabNameList and styles the layout's
 * selection colours, text scaling and indicator. The two setTabDataDefault variants use the app's
 * fixed colours from AppResource and dimensions from R.dimen, and they differ only in indicator
 * width, text size and padding. setTabStyle takes every value from its caller instead. Each method
 * only appends views, so the layout should have no tabs before the call or it ends up with extra
 * ones.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.angcyo.tablayout.DslTabIndicator;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;

import java.util.List;

public class DslTabUtils {

    /**
     * The optional itemAutoEquWidth flag works as follows: omitted leaves the layout's equal-width
     * settings as they are, true turns on auto equal width, and false turns off both auto and
     * fixed equal width. Only the first value is read.
     */
    public static void setTabDataDefault(Context cxt,DslTabLayout tabLayout,List<String> tabNameList,boolean... itemAutoEquWidth){
        if (itemAutoEquWidth != null && itemAutoEquWidth.length > 0){
            if (itemAutoEquWidth[0]){
                tabLayout.setItemAutoEquWidth(true);
            } else {
                tabLayout.setItemAutoEquWidth(false);
                tabLayout.setItemIsEquWidth(false);
            }
        }
        DslTabLayoutConfig tabLayoutConfig = tabLayout.getTabLayoutConfig();
        // Colours and text effects are skipped when the layout returns no config, but the
        // indicator below is still styled.
        if (tabLayoutConfig != null){
            tabLayoutConfig.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            tabLayoutConfig.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            tabLayoutConfig.setTabEnableTextBold(true);//是否允许 文本加粗 的选中效果
            tabLayoutConfig.setTabEnableGradientScale(true);//文本支持颜色渐变, 支持放大缩小效果
            tabLayoutConfig.setTabMaxScale(0.9f);//最大文本放大倍数, 普通文本大小 * scale 后的大小
        }

        DslTabIndicator tabIndicator = tabLayout.getTabIndicator();
        tabIndicator.setIndicatorDrawable(cxt.getResources().getDrawable(R.drawable.tab_indicator));//指示格式
        // getPX takes a dimension resource id, here giving an indicator of dp_10 by dp_2 in
        // pixels.
        tabIndicator.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_10));//指示器的宽度
        tabIndicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_2));//指示器的高度
        tabIndicator.setIndicatorColor(Color.parseColor(AppResource.AppColor.tab_LineColor));//指示器颜色
        tabIndicator.setIndicatorEnableFlow(true);//是否开启指示器flow动画
        tabIndicator.setIndicatorStyle(18);

        // Views are added in list order, so tab i shows tabNameList.get(i); an empty list adds no
        // tabs.
        for (int i = 0; i < tabNameList.size(); i++) {
            TextView textView = new TextView(cxt);
            textView.setText(tabNameList.get(i));
            textView.setGravity(Gravity.CENTER);
            // getDimensionPixelSize already turns the sp dimension into pixels, so the size is set
            // with COMPLEX_UNIT_PX to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,cxt.getResources().getDimensionPixelSize(R.dimen.sp_18));
            // Sets left and right padding only; top and bottom padding are 0.
            textView.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_11),0,DimenUtils.getInstance().getPX(R.dimen.dp_11),0);
            tabLayout.addView(textView);
        }
    }

    /**
     * Same as setTabDataDefault, except the indicator width follows the text (WRAP_CONTENT), and
     * tabs use sp_16 text with dp_15 side padding.
     */
    public static void setTabDataDefaultTextWidthDslTabIndicator(Context cxt,DslTabLayout tabLayout,List<String> tabNameList,boolean... itemAutoEquWidth){
        if (itemAutoEquWidth != null && itemAutoEquWidth.length > 0){
            if (itemAutoEquWidth[0]){
                tabLayout.setItemAutoEquWidth(true);
            } else {
                tabLayout.setItemAutoEquWidth(false);
                tabLayout.setItemIsEquWidth(false);
            }
        }
        DslTabLayoutConfig tabLayoutConfig = tabLayout.getTabLayoutConfig();
        if (tabLayoutConfig != null){
            tabLayoutConfig.setTabSelectColor(Color.parseColor(AppResource.AppColor.tab_SelectColor));
            tabLayoutConfig.setTabDeselectColor(Color.parseColor(AppResource.AppColor.tab_UnSelectColor));
            tabLayoutConfig.setTabEnableTextBold(true);//是否允许 文本加粗 的选中效果
            tabLayoutConfig.setTabEnableGradientScale(true);//文本支持颜色渐变, 支持放大缩小效果
            tabLayoutConfig.setTabMaxScale(0.9f);//最大文本放大倍数, 普通文本大小 * scale 后的大小
        }

        DslTabIndicator tabIndicator = tabLayout.getTabIndicator();

        tabIndicator.setIndicatorDrawable(cxt.getResources().getDrawable(R.drawable.tab_indicator));//指示格式
        tabIndicator.setIndicatorWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//指示器的宽度, wrap_content 代表和文本一样宽
        tabIndicator.setIndicatorHeight(DimenUtils.getInstance().getPX(R.dimen.dp_2));//指示器的高度
        tabIndicator.setIndicatorColor(Color.parseColor(AppResource.AppColor.tab_LineColor));//指示器颜色
        tabIndicator.setIndicatorEnableFlow(true);//是否开启指示器flow动画
        tabIndicator.setIndicatorStyle(18);

        for (int i = 0; i < tabNameList.size(); i++) {
            TextView textView = new TextView(cxt);
            textView.setText(tabNameList.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,cxt.getResources().getDimensionPixelSize(R.dimen.sp_16));
            textView.setPadding(DimenUtils.getInstance().getPX(R.dimen.dp_15),0,DimenUtils.getInstance().getPX(R.dimen.dp_15),0);
            tabLayout.addView(textView);
        }
    }

    /**
     * Unlike the default methods, itemAutoEquWidth is applied as given and setItemIsEquWidth is
     * left alone. indicatorYOffset, indicatorWidth, indicatorHeight, textSize, paddingLeft and
     * paddingRight are dimension resource ids that getPX turns into pixels, not pixel values. The
     * colours are strings for Color.parseColor, which throws IllegalArgumentException on an
     * unknown format.
     */
    public static void setTabStyle(Context cxt,DslTabLayout tabLayout,List<String> tabNameList,
                                   boolean itemAutoEquWidth,

                                   int indicatorDrawable,
                                   int indicatorYOffset,
                                   int indicatorWidth,
                                   int indicatorHeight,

                                   String tabSelectColor,
                                   String tabDeSelectColor,

                                   boolean enableBolg,
                                   boolean enableGradient,

                                   boolean indicatorEnableFlow,
                                   int indicatorStyle,

                                   int textSize,
                                   int paddingLeft,
                                   int paddingRight
    ){
        tabLayout.setItemAutoEquWidth(itemAutoEquWidth);

        DslTabLayoutConfig tabLayoutConfig = tabLayout.getTabLayoutConfig();
        if (tabLayoutConfig != null){
            tabLayoutConfig.setTabSelectColor(Color.parseColor(tabSelectColor));
            tabLayoutConfig.setTabDeselectColor(Color.parseColor(tabDeSelectColor));
            tabLayoutConfig.setTabEnableTextBold(enableBolg);//是否允许 文本加粗 的选中效果
            tabLayoutConfig.setTabEnableGradientScale(enableGradient);//文本支持颜色渐变, 支持放大缩小效果

            // The maximum scale is set to 1 only when gradient is on; otherwise the config keeps
            // its current scale.
            if (enableGradient){
                tabLayoutConfig.setTabMaxScale(1f);//最大文本放大倍数, 普通文本大小 * scale 后的大小
            }
        }

        DslTabIndicator tabIndicator = tabLayout.getTabIndicator();
        // A drawable id of 0 or less keeps the indicator's current drawable.
        if (indicatorDrawable > 0){
            tabIndicator.setIndicatorDrawable(cxt.getResources().getDrawable(indicatorDrawable));//指示格式
        }
        tabIndicator.setIndicatorYOffset(DimenUtils.getInstance().getPX(indicatorYOffset));
        tabIndicator.setIndicatorWidth(DimenUtils.getInstance().getPX(indicatorWidth));//指示器的宽度
        tabIndicator.setIndicatorHeight(DimenUtils.getInstance().getPX(indicatorHeight));//指示器的高度
        // No indicator colour is set here, unlike in the two default methods.
        tabIndicator.setIndicatorEnableFlow(indicatorEnableFlow);//是否开启指示器flow动画
        tabIndicator.setIndicatorStyle(indicatorStyle);

        for (int i = 0; i < tabNameList.size(); i++) {
            TextView textView = new TextView(cxt);
            textView.setText(tabNameList.get(i));
            textView.setGravity(Gravity.CENTER);
            // textSize is a dimen id; the pixel value from getPX is applied as raw px, so it is
            // not scaled again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimenUtils.getInstance().getPX(textSize));
            textView.setPadding(DimenUtils.getInstance().getPX(paddingLeft),0,DimenUtils.getInstance().getPX(paddingRight),0);
            tabLayout.addView(textView);
        }
    }
}
