/*
 * Binds a ScriptsBean to a row with three image slots, a title, reading-volume views, a time and a
 * source. The constructor looks up every child view once from itemView. setData then checks the
 * item type and passes the bean to the inherited setViewClick. Next it loads up to three cover
 * images and fills or hides each text view from the bean and from the global
 * AppOther.atlasPageView flag. Each text view gets its visibility set in both branches, so calling
 * setData again on the same holder with another bean overwrites the earlier state.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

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
 * 稿件类型-->组图-->三图模式
 */
public class ScriptStyle_Images_ThreeImage extends BaseScriptStyleHolder {

    private Context context;
    public View itemView;
    private SimpleDraweeView
            ScriptStyle_Images_ThreeImage_Pic_01,
            ScriptStyle_Images_ThreeImage_Pic_02,
            ScriptStyle_Images_ThreeImage_Pic_03;
    private TextView ScriptStyle_Images_ThreeImage_Title,
            ScriptStyle_Images_ThreeImage_readingVolume;
    private ImageView ScriptStyle_Images_ThreeImage_readingVolume_img;
    private TextView ScriptStyle_Images_ThreeImage_time, ScriptStyle_Images_ThreeImage_source;


    /**
     * Resolves each child view by id from itemView and keeps the context for building the title
     * text; setData uses these fields without null checks, so the layout behind itemView must
     * contain every id.
     */
    public ScriptStyle_Images_ThreeImage(Context c, @NonNull View itemView) {
        super(c, itemView);
        this.itemView = itemView;
        this.context = c;
        ScriptStyle_Images_ThreeImage_Pic_01 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_01);
        ScriptStyle_Images_ThreeImage_Pic_02 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_02);
        ScriptStyle_Images_ThreeImage_Pic_03 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_03);
        ScriptStyle_Images_ThreeImage_Title = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Title);
        ScriptStyle_Images_ThreeImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_readingVolume);
        ScriptStyle_Images_ThreeImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_readingVolume_img);
        ScriptStyle_Images_ThreeImage_time = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_time);
        ScriptStyle_Images_ThreeImage_source = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_source);
    }

    @Override
    public <T> void setData(T t) {
        // Anything other than a ScriptsBean, null included, returns at once and leaves every view
        // as it was.
        if (t == null || !(t instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) t;
        setViewClick(bean);

        // Index i picks the slot: 0, 1 and 2 go to the three views, and any path after the third
        // is skipped. The loop bound is the size of the full-path list, so slots at or past that
        // size are not touched in this call.
        for (int i = 0; i < bean.getCoverimgPathList().size(); i++) {

            // Each slot gets up to three attempts: both lists, then the literal string "null" in
            // place of the low path, then "null" for both paths. Example: full paths [a, b, c]
            // with low paths [x] load slot 0 from x and a. At i = 1,
            // getCoverimgLowPathList().get(1) throws IndexOutOfBoundsException, so slot 1 falls to
            // the second attempt with "null" and b.
            try {
                if (i == 0) {
                    FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_01, bean.getCoverimgLowPathList().get(i), bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                }
                if (1 == i) {
                    FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_02, bean.getCoverimgLowPathList().get(i), bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                }
                if (2 == i) {
                    FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_03, bean.getCoverimgLowPathList().get(i), bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                }
            } catch (Exception e) {
                try {
                    if (i == 0) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_01, "null", bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                    }
                    if (1 == i) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_02, "null", bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                    }
                    if (2 == i) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_03, "null", bean.getCoverimgPathList().get(i), AppMipmap.perch_pic_small);
                    }

                } catch (Exception e1) {
                    // Reached only when the second attempt also throws; the slot then gets no path
                    // from the bean, only the perch_pic_small resource argument.
                    if (i == 0) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_01, "null", "null", AppMipmap.perch_pic_small);
                    }
                    if (1 == i) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_02, "null", "null", AppMipmap.perch_pic_small);
                    }
                    if (2 == i) {
                        FrescoUtils.setFrescoImg(ScriptStyle_Images_ThreeImage_Pic_03, "null", "null", AppMipmap.perch_pic_small);
                    }
                }
            }
        }


        // A release top tag equal to "1" routes the title through TextViewUtils.showTopImage with
        // the stored context; any other value sets the plain title.
        if (bean.getReleaseToptag().equals("1")) {
            ScriptStyle_Images_ThreeImage_Title.setText(TextViewUtils.showTopImage(context, bean.getTitle()));
        } else {
            ScriptStyle_Images_ThreeImage_Title.setText(bean.getTitle());
        }

        /** 是否显示阅读量*/
        if (AppOther.atlasPageView) {
            // setReadingVolumeText, from the base holder, receives both the count view and its
            // icon together with the bean.
            setReadingVolumeText(ScriptStyle_Images_ThreeImage_readingVolume, ScriptStyle_Images_ThreeImage_readingVolume_img, bean);
        } else {
            // With the flag off, the icon and the count are both hidden.
            ScriptStyle_Images_ThreeImage_readingVolume_img.setVisibility(View.GONE);
            ScriptStyle_Images_ThreeImage_readingVolume.setVisibility(View.GONE);
        }


        // A create time of 0 hides the view; any other value is turned into a string by appending
        // "" and formatted by MyTimeUtil.getStandardDate.
        if (bean.getReleaseCreateTime() != 0) {
            ScriptStyle_Images_ThreeImage_time.setVisibility(View.VISIBLE);
            ScriptStyle_Images_ThreeImage_time.setText(MyTimeUtil.getStandardDate(bean.getReleaseCreateTime() + ""));
        } else {
            ScriptStyle_Images_ThreeImage_time.setVisibility(View.GONE);
        }

        // Null and empty source both hide the view. VISIBLE is set explicitly in the other branch
        // so a view hidden for an earlier bean shows again.
        if (bean.getSource() == null || "".equals(bean.getSource())) {
            ScriptStyle_Images_ThreeImage_source.setVisibility(View.GONE);
        } else {
            ScriptStyle_Images_ThreeImage_source.setVisibility(View.VISIBLE);
            ScriptStyle_Images_ThreeImage_source.setText(bean.getSource());
        }
    }
}
