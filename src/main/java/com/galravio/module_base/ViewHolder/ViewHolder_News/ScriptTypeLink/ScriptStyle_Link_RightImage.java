/*
 * Binds a ScriptsBean to a row with one small cover image, a title, a time and a source. The flow
 * matches the left-image link row without its selection mode. It runs the type check, setViewClick
 * and a first-image load with a three-step fallback, then sets the title by top tag. The time is
 * gated by AppOther.outerLinkCreateTime and the create time, and the source is shown or hidden
 * last.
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
 * 稿件类型-->外链-->右图模式
 */
public class ScriptStyle_Link_RightImage extends BaseScriptStyleHolder {

    private Context context;
    public View itemView;
    private SimpleDraweeView ScriptStyle_Link_RightImage_Pic;
    private TextView ScriptStyle_Link_RightImage_Title,
            ScriptStyle_Link_RightImage_readingVolume;
    private ImageView ScriptStyle_Link_RightImage_readingVolume_img;
    private TextView ScriptStyle_Link_RightImage_time, ScriptStyle_Link_RightImage_source;

    /**
     * Resolves the child views by id once; setData uses the picture, title, time and source views
     * without null checks.
     */
    public ScriptStyle_Link_RightImage(Context c, @NonNull View itemView) {
        super(c, itemView);

        this.itemView = itemView;
        this.context = c;
        ScriptStyle_Link_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_Pic);
        ScriptStyle_Link_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_Title);
        ScriptStyle_Link_RightImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_readingVolume);
        ScriptStyle_Link_RightImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_readingVolume_img);
        ScriptStyle_Link_RightImage_time = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_time);
        ScriptStyle_Link_RightImage_source = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_source);
    }

    @Override
    public <T> void setData(T t) {
        // Input that is not a ScriptsBean, null included, ends the call before any view is
        // touched.
        if (t == null || !(t instanceof ScriptsBean)) {
            return;
        }

        ScriptsBean bean = (ScriptsBean) t;
        setViewClick(bean);

        // Uses index 0 of both lists. An exception from a missing or empty low-path list, or from
        // the call itself, retries with the literal "null" as low path. A second exception passes
        // "null" for both paths with perch_pic_small.
        try {
            FrescoUtils.setFrescoImg(ScriptStyle_Link_RightImage_Pic, bean.getCoverimgLowPathList().get(0), bean.getCoverimgPathList().get(0), AppMipmap.perch_pic_small);
        } catch (Exception e) {
            try {
                FrescoUtils.setFrescoImg(ScriptStyle_Link_RightImage_Pic, "null", bean.getCoverimgPathList().get(0), AppMipmap.perch_pic_small);
            } catch (Exception e1) {
                FrescoUtils.setFrescoImg(ScriptStyle_Link_RightImage_Pic, "null", "null", AppMipmap.perch_pic_small);
            }
        }


        // A top tag of "1" sets the title through TextViewUtils.showTopImage; every other value
        // sets the plain title.
        if (bean.getReleaseToptag().equals("1")) {
            ScriptStyle_Link_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getTitle()));
        } else {
            ScriptStyle_Link_RightImage_Title.setText(bean.getTitle());
        }

        // Example: with the flag on and a create time of 0, the inner else hides the view; with
        // the flag off, the view is hidden whatever the time.
        if (AppOther.outerLinkCreateTime) {
            if (bean.getReleaseCreateTime() != 0) {
                ScriptStyle_Link_RightImage_time.setVisibility(View.VISIBLE);
                ScriptStyle_Link_RightImage_time.setText(MyTimeUtil.getStandardDate(bean.getReleaseCreateTime() + ""));
            } else {
                ScriptStyle_Link_RightImage_time.setVisibility(View.GONE);
            }
        } else {
            ScriptStyle_Link_RightImage_time.setVisibility(View.GONE);
        }

        // Null and empty sources hide the view; any other source sets VISIBLE first so a view
        // hidden for a previous bean reappears.
        if (bean.getSource() == null || "".equals(bean.getSource())) {
            ScriptStyle_Link_RightImage_source.setVisibility(View.GONE);
        } else {
            ScriptStyle_Link_RightImage_source.setVisibility(View.VISIBLE);
            ScriptStyle_Link_RightImage_source.setText(bean.getSource());
        }

    }
}
