/*
 * Base RecyclerView holder for news items. Subclasses bind a bean in setData and call setViewClick
 * and setReadingVolumeText with their own views. The Context given to the constructor is kept and
 * later used to start the web screen on a tap.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.ARouterPagePath;
import com.galravio.module_base.Bean.ColumnChildBean.ScriptsBean;

/**
 * Base of the news item holders: binds a bean and opens the item on the web screen when tapped.
 */
public abstract class BaseScriptStyleHolder extends RecyclerView.ViewHolder {

    private Context baseContext;
    /**
     * The checked/unchecked icon of holders that have a selection mode.
     */
    public ImageView ScriptStyle_Select_Pic;

    public BaseScriptStyleHolder(Context c, @NonNull View itemView) {
        super(itemView);
        this.baseContext = c;
    }

    /**
     * Generic in T, so the compiler checks nothing about the argument; each subclass decides which
     * bean type it accepts.
     */
    public abstract <T> void setData(T t);

    public void setViewClick(final ScriptsBean bean) {
        // Replaces any earlier listener, so rebinding a recycled holder points it at the new bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read when the tap happens, from the bean captured at bind time, so a
                // later setUrl on that same bean is picked up.
                ARouter.getInstance().build(ARouterPagePath.Activity.WebActivity)
                        .withString("webUrl", bean.getUrl())
                        .navigation(baseContext);
            }
        });
    }

    public void setReadingVolumeText(TextView readingVolume, ImageView readingVolumeImg, ScriptsBean bean) {
        // Both views are made visible on every call, so a holder recycled from an item that hid
        // them shows them again.
        readingVolume.setVisibility(View.VISIBLE);
        readingVolumeImg.setVisibility(View.VISIBLE);
        readingVolume.setText(String.valueOf(bean.getPageviews()));
    }
}
