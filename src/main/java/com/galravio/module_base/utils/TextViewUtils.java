/*
 * Builds a title whose first character is replaced by an icon.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.galravio.module_base.R;

public class TextViewUtils {

    /**
     * The title with the pinned (置顶) marker in front of it.
     */
    public static SpannableString showTopImage(Context context, String title) {
        // Two spaces go in front: the image covers the first one, and the second separates it from
        // the title. A null title gives "  null".
        SpannableString text = new SpannableString("  " + title);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.top_tag);
        // The icon is made square, with each side equal to the sp_16 dimension in pixels.
        int size = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        drawable.setBounds(0, 0, size, size);
        // The span covers index 0 only. EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges from
        // taking on the image.
        text.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
