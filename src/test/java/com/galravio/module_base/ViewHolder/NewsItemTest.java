/*
 * Tests the news list item holders: binding a ScriptsBean into each of four layouts, and what a
 * tap on an item opens. bean() builds one fully filled item, and each test changes only the fields
 * it is about. Tap checks read the intent Robolectric recorded instead of starting an activity.
 * Static AppOther switches are changed only inside try blocks and restored in finally, because
 * later tests share them. The last test checks MyTimeUtil's relative time labels at each unit
 * boundary.
 */
package com.galravio.module_base.ViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.ColumnChildBean.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource.AppOther;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages.ScriptStyle_Images_ThreeImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_BigImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_LeftImage;
import com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink.ScriptStyle_Link_RightImage;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.view.activity.OnlyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NewsItemTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * No parent, so the layout is inflated on its own, as a list would before attaching it.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(app).inflate(layout, null);
    }

    /**
     * Both cover lists get the same addresses; the creation time of 5 * 60 * 1000 = 300000 ms ago
     * is what makes the time label "5分钟前".
     */
    private static ScriptsBean bean(String... covers) {
        ScriptsBean bean = new ScriptsBean();
        bean.setTitle("标题");
        bean.setUrl("http://127.0.0.1:9095/news/1.html");
        bean.setReleaseToptag("1");
        bean.setSource("新华社");
        bean.setPageviews(12);
        bean.setReleaseCreateTime(System.currentTimeMillis() - 5 * 60 * 1000);
        bean.setCoverimgPathList(Arrays.asList(covers));
        bean.setCoverimgLowPathList(Arrays.asList(covers));
        return bean;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * the latest tap started.
     */
    private void assertTapOpensTheWebScreen(View item) {
        item.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlyWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9095/news/1.html", intent.getStringExtra("webUrl"));
    }

    @Test
    public void eachHolderBindsItsLayoutAndOpensTheItemOnTap() {
        // Each row is the layout, then the ids of the title, source, time and last picture, read
        // by index below.
        int[][] holders = {
                {R.layout.item_script_style_images_three_image, R.id.ScriptStyle_Images_ThreeImage_Title, R.id.ScriptStyle_Images_ThreeImage_source, R.id.ScriptStyle_Images_ThreeImage_time, R.id.ScriptStyle_Images_ThreeImage_Pic_03},
                {R.layout.item_script_style_link_big_image, R.id.ScriptStyle_Link_BigImage_Title, R.id.ScriptStyle_Link_BigImage_source, R.id.ScriptStyle_Link_BigImage_time, R.id.ScriptStyle_Link_BigImage_Pic},
                {R.layout.item_script_style_link_left_image, R.id.ScriptStyle_Link_LeftImage_Title, R.id.ScriptStyle_Link_LeftImage_source, R.id.ScriptStyle_Link_LeftImage_time, R.id.ScriptStyle_Link_LeftImage_Pic},
                {R.layout.item_script_style_link_right_image, R.id.ScriptStyle_Link_RightImage_Title, R.id.ScriptStyle_Link_RightImage_source, R.id.ScriptStyle_Link_RightImage_time, R.id.ScriptStyle_Link_RightImage_Pic}};
        for (int[] ids : holders) {
            View item = inflate(ids[0]);
            // The holder is chosen by the layout in ids[0]; the last branch covers the right-image
            // layout.
            BaseScriptStyleHolder holder = ids[0] == R.layout.item_script_style_images_three_image ? new ScriptStyle_Images_ThreeImage(app, item)
                    : ids[0] == R.layout.item_script_style_link_big_image ? new ScriptStyle_Link_BigImage(app, item)
                    : ids[0] == R.layout.item_script_style_link_left_image ? new ScriptStyle_Link_LeftImage(app, item)
                    : new ScriptStyle_Link_RightImage(app, item);
            ScriptsBean bare = bean("http://127.0.0.1:9095/a.jpg");
            bare.setSource("");
            bare.setReleaseCreateTime(0);
            // Binding an item with no source and time first, then a full one, checks that a later
            // bind shows again the views an earlier bind hid.
            holder.setData(bare); // the recycled holder showed an item without source and time
            holder.setData(bean("http://127.0.0.1:9095/a.jpg", "http://127.0.0.1:9095/b.jpg", "http://127.0.0.1:9095/c.jpg"));
            assertEquals(View.VISIBLE, item.findViewById(ids[2]).getVisibility());
            assertEquals(View.VISIBLE, item.findViewById(ids[3]).getVisibility());
            Spanned title = (Spanned) ((TextView) item.findViewById(ids[1])).getText();
            // With top tag "1" the title starts with one image span before the text, so only the
            // first character is searched.
            assertEquals(1, title.getSpans(0, 1, ImageSpan.class).length);
            assertTrue(title.toString().endsWith("标题"));
            assertEquals("新华社", text(item, ids[2]));
            assertEquals("5分钟前", text(item, ids[3]));
            // A controller on the picture means the holder gave it an image to load.
            assertNotNull(((SimpleDraweeView) item.findViewById(ids[4])).getController());
            assertTapOpensTheWebScreen(item);
        }
        View three = inflate(R.layout.item_script_style_images_three_image);
        new ScriptStyle_Images_ThreeImage(app, three).setData(bean("http://127.0.0.1:9095/a.jpg"));
        // Page views of 12 show as "12", checked on the three-image layout only.
        assertEquals("12", text(three, R.id.ScriptStyle_Images_ThreeImage_readingVolume));
    }

    @Test
    public void shortCoverListsFallBackAndEmptyFieldsAndSwitchesHideLabels() {
        View three = inflate(R.layout.item_script_style_images_three_image);
        // Two full covers and an empty low-resolution list: the second picture still gets an image
        // and the third gets none.
        ScriptsBean bean = bean("http://127.0.0.1:9095/a.jpg", "http://127.0.0.1:9095/b.jpg");
        bean.setCoverimgLowPathList(Collections.emptyList());
        // Top tag "0" leaves the title as plain text, so it equals "标题" with no icon before it.
        bean.setReleaseToptag("0");
        bean.setSource("");
        bean.setReleaseCreateTime(0);
        // With atlasPageView off, the reading count and its icon are hidden together with the
        // empty source and time.
        AppOther.atlasPageView = false;
        try {
            new ScriptStyle_Images_ThreeImage(app, three).setData(bean);
        } finally {
            AppOther.atlasPageView = true;
        }
        assertNotNull(((SimpleDraweeView) three.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_02)).getController());
        assertNull(((SimpleDraweeView) three.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_03)).getController());
        assertEquals("标题", text(three, R.id.ScriptStyle_Images_ThreeImage_Title));
        for (int id : new int[]{R.id.ScriptStyle_Images_ThreeImage_source, R.id.ScriptStyle_Images_ThreeImage_time,
                R.id.ScriptStyle_Images_ThreeImage_readingVolume, R.id.ScriptStyle_Images_ThreeImage_readingVolume_img}) {
            assertEquals(View.GONE, three.findViewById(id).getVisibility());
        }

        View big = inflate(R.layout.item_script_style_link_big_image);
        AppOther.outerLinkCreateTime = false;
        try {
            // bean() with no covers still gives the big picture a controller.
            new ScriptStyle_Link_BigImage(app, big).setData(bean());
        } finally {
            AppOther.outerLinkCreateTime = true;
        }
        assertNotNull(((SimpleDraweeView) big.findViewById(R.id.ScriptStyle_Link_BigImage_Pic)).getController());
        // With outerLinkCreateTime off the time is hidden even though the item has a creation
        // time.
        assertEquals(View.GONE, big.findViewById(R.id.ScriptStyle_Link_BigImage_time).getVisibility());
    }

    @Test
    public void selectionModeShowsTheCheckIconAndKeepsTheListener() {
        View item = inflate(R.layout.item_script_style_link_left_image);
        ScriptStyle_Link_LeftImage holder = new ScriptStyle_Link_LeftImage(app, item);
        boolean[] toggled = {false};
        // Set before binding, to show that a bind in selection mode keeps this listener instead of
        // replacing it with the one that opens the item.
        item.setOnClickListener(v -> toggled[0] = true);
        ScriptsBean bean = bean("http://127.0.0.1:9095/a.jpg");
        bean.setSelectState(true);
        bean.setSelect(true);
        holder.setData(bean);
        assertEquals(View.VISIBLE, holder.ScriptStyle_Select_Pic.getVisibility());
        // Selected shows item_select; after setSelect(false) the next bind shows item_un_select.
        assertEquals(R.mipmap.item_select, shadowOf(holder.ScriptStyle_Select_Pic.getDrawable()).getCreatedFromResId());
        bean.setSelect(false);
        holder.setData(bean);
        assertEquals(R.mipmap.item_un_select, shadowOf(holder.ScriptStyle_Select_Pic.getDrawable()).getCreatedFromResId());
        item.performClick();
        assertTrue(toggled[0]);
        // In selection mode a tap only toggles and opens no page.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Leaving selection mode hides the check icon and gives the tap back its opening of the
        // web screen.
        bean.setSelectState(false);
        holder.setData(bean);
        assertEquals(View.GONE, holder.ScriptStyle_Select_Pic.getVisibility());
        assertTapOpensTheWebScreen(item);
    }

    @Test
    public void relativeTimeOnItsBoundaries() {
        long now = System.currentTimeMillis(), minute = 60_000L, hour = 60 * minute, day = 24 * hour;
        // Each pair is an age in ms and its label: under 60000 ms the label is "刚刚", 60000 gives
        // "1分钟前", one hour gives "1小时前", one day "1天前", and ages one second under an edge still
        // show the lower unit.
        String[][] cases = {{"59000", "刚刚"}, {"60000", "1分钟前"}, {String.valueOf(hour - 1000), "59分钟前"},
                {String.valueOf(hour), "1小时前"}, {String.valueOf(day - 1000), "23小时前"}, {String.valueOf(day), "1天前"},
                {String.valueOf(7 * day - 1000), "6天前"}};
        for (String[] c : cases) {
            // Time passing before the call only makes an item older, so ages exactly on an edge
            // still fall in the higher unit, and the one-second margins keep the others below
            // their edge.
            assertEquals(c[1], MyTimeUtil.getStandardDate(String.valueOf(now - Long.parseLong(c[0]))));
        }
        long old = now - 7 * day;
        // From 7 days on the label is the plain date, formatted here in the same default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old)), MyTimeUtil.getStandardDate(String.valueOf(old)));
    }
}
