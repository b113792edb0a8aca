/*
 * Binds a ScriptsBean to a row with one large cover image, a title, a time and a source. setData
 * checks the item type and hands the bean to setViewClick. It then loads the first cover image
 * through a fallback chain and fills or hides the title, time and source. Unlike the three-image
 * row, time display here is gated by the global AppOther.outerLinkCreateTime flag before the
 * bean's own value is checked.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.ColumnChildBean.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource.AppMipmap;
import com.galravio.module_base.MyApp.AppResource.AppOther;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 稿件类型-->外链-->大图模式
 */
public class ScriptStyle_Link_BigImage extends BaseScriptStyleHolder {

    private Context context;
    public View itemView;
    private SimpleDraweeView ScriptStyle_Link_BigImage_Pic;
    private TextView ScriptStyle_Link_BigImage_Title,
            ScriptStyle_Link_BigImage_readingVolume;
    private ImageView ScriptStyle_Link_BigImage_readingVolume_img;
    private TextView ScriptStyle_Link_BigImage_time,
            ScriptStyle_Link_BigImage_source;

    /**
     * Looks up the child views by id; setData uses the picture, title, time and source views
     * without null checks.
     */
    public ScriptStyle_Link_BigImage(Context c, @NonNull View itemView) {
        super(c, itemView);

        this.itemView = itemView;
        this.context = c;
        ScriptStyle_Link_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_Pic);
        ScriptStyle_Link_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_Title);
        ScriptStyle_Link_BigImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_readingVolume);
        ScriptStyle_Link_BigImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_readingVolume_img);
        ScriptStyle_Link_BigImage_time = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_time);
        ScriptStyle_Link_BigImage_source = itemView.findViewById(R.id.ScriptStyle_Link_BigImage_source);
    }

    @Override
    public <T> void setData(T t) {
        // Non-ScriptsBean input, null included, returns before any view changes.
        if (t == null || !(t instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean bean = (ScriptsBean) t;
        setViewClick(bean);


        // Only the first entry of each list is used. If the low-path list is missing or empty, or
        // the call throws, the second attempt passes the literal "null" for the low path. If that
        // throws too, both paths become "null" and only the perch_pic_big argument is left.
        try {
            FrescoUtils.setFrescoImg(ScriptStyle_Link_BigImage_Pic, bean.getCoverimgLowPathList().get(0), bean.getCoverimgPathList().get(0), AppMipmap.perch_pic_big);
        } catch (Exception e) {
            try {
                FrescoUtils.setFrescoImg(ScriptStyle_Link_BigImage_Pic, "null", bean.getCoverimgPathList().get(0), AppMipmap.perch_pic_big);
            } catch (Exception e1) {
                FrescoUtils.setFrescoImg(ScriptStyle_Link_BigImage_Pic, "null", "null", AppMipmap.perch_pic_big);
            }
        }

        // Top tag "1" builds the title through TextViewUtils.showTopImage; every other value sets
        // the title text directly.
        if (bean.getReleaseToptag().equals("1")) {
            ScriptStyle_Link_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getTitle()));
        } else {
            ScriptStyle_Link_BigImage_Title.setText(bean.getTitle());
        }

        // Time shows only when the flag is on and the create time is non-zero; either condition
        // failing hides it. Example: flag true and time 0 go to the inner else, so the view is
        // GONE.
        if (AppOther.outerLinkCreateTime) {
            if (bean.getReleaseCreateTime() != 0) {
                ScriptStyle_Link_BigImage_time.setVisibility(View.VISIBLE);
                ScriptStyle_Link_BigImage_time.setText(MyTimeUtil.getStandardDate(bean.getReleaseCreateTime() + ""));
            } else {
                ScriptStyle_Link_BigImage_time.setVisibility(View.GONE);
            }
        } else {
            ScriptStyle_Link_BigImage_time.setVisibility(View.GONE);
        }

        // Null or empty source hides the view; otherwise it is made VISIBLE again before the text
        // is set, undoing any earlier GONE on this holder.
        if (bean.getSource() == null || "".equals(bean.getSource())) {
            ScriptStyle_Link_BigImage_source.setVisibility(View.GONE);
        } else {
            ScriptStyle_Link_BigImage_source.setVisibility(View.VISIBLE);
            ScriptStyle_Link_BigImage_source.setText(bean.getSource());
        }

    }
}
