/*
 * Checks, under Robolectric, that each of the three tab-setup helpers fills a DslTabLayout with
 * one TextView per name, with the expected text size, left padding and selected or deselected
 * colour, and that a click moves the selection. The shared check routine holds the per-tab
 * assertions. The single test builds a fresh layout on one activity for each helper and passes
 * that helper's expected dimension resources and colour strings.
 */
package com.galravio.module_base.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.angcyo.tablayout.DslTabLayout;
import com.galravio.module_base.R;
import com.kongzue.baseframework.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabStyleTest {

    private final List<String> names = Arrays.asList("推荐", "本地", "视频");

    /**
     * Expects exactly three children in the order of names. Tab 0 must start selected, so it alone
     * has the selected colour until the click on tab 1 swaps the two colours. Text size is
     * compared in pixels with a 0.5 tolerance because getTextSize returns a float.
     */
    private void check(DslTabLayout tabs, int textSizeDimen, int paddingDimen, String selected, String deselected) {
        assertEquals(3, tabs.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(names.get(i), tab.getText().toString());
            assertEquals(DimenUtils.getInstance().getPX(textSizeDimen), tab.getTextSize(), 0.5);
            assertEquals(DimenUtils.getInstance().getPX(paddingDimen), tab.getPaddingLeft());
            assertEquals(Color.parseColor(i == 0 ? selected : deselected), tab.getCurrentTextColor());
        }
        tabs.getChildAt(1).performClick();
        assertEquals(Color.parseColor(selected), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.parseColor(deselected), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void eachSetupAddsOneStyledTabPerNameAndATapSelects() {
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DslTabLayout tabs = new DslTabLayout(page);
        page.setContentView(tabs);
        DslTabUtils.setTabDataDefault(page, tabs, names, false);
        check(tabs, R.dimen.sp_18, R.dimen.dp_11, "#E53935", "#616161");
        // After the click inside check, tab 1 is the selected tab, and the default helper is
        // expected to give it a bold face.
        assertEquals(Typeface.BOLD, ((TextView) tabs.getChildAt(1)).getTypeface().getStyle());

        tabs = new DslTabLayout(page);
        DslTabUtils.setTabDataDefaultTextWidthDslTabIndicator(page, tabs, names);
        check(tabs, R.dimen.sp_16, R.dimen.dp_15, "#E53935", "#616161");

        tabs = new DslTabLayout(page);
        DslTabUtils.setTabStyle(page, tabs, names, true, R.drawable.tab_indicator, R.dimen.dp_2, R.dimen.dp_10, R.dimen.dp_2,
                "#00AA00", "#0000AA", false, true, true, 18, R.dimen.sp_16, R.dimen.dp_10, R.dimen.dp_10);
        check(tabs, R.dimen.sp_16, R.dimen.dp_10, "#00AA00", "#0000AA");
        // With these setTabStyle arguments, the same selected tab is expected to keep a normal
        // face, unlike with the default helper.
        assertEquals(Typeface.NORMAL, ((TextView) tabs.getChildAt(1)).getTypeface().getStyle());
    }
}
