/*
 * Shows one image or a swipeable set from imageUrls, a comma-separated address string, and lets
 * the user save the image on screen. With several addresses it hides the zoom view and fills a
 * ViewPager with one BigPicFragment per address. The page listener keeps position and the
 * "n/total" label in step with the visible page. With one address it loads that address into the
 * zoomable PhotoView, and a tap closes the screen. The save button hands the chosen address to
 * savePic, which downloads it through OkhttpUtils into FilePath.SaveImgPath behind a wait dialog
 * and then registers the file with SingleMediaScanner.
 */
package com.galravio.module_base.view.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;
import com.galravio.module_base.view.MyWidgetView.img.SingleMediaScanner;
import com.galravio.module_base.view.fragment.BigPicFragment;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/module_base/BigPicActivity")
public class BigPicActivity extends BaseAppCompatActivity {

    private PhotoView bigPic_pic;
    private TextView bigPic_pic_position;
    private ViewPager bigPic_picsViewpager;
    /**
     * Index of the first image to show; the page listener rewrites it, so the save button always
     * reads the page on screen.
     */
    @Autowired
    public int position;
    //要加载的图片
    @Autowired
    public String imageUrls;

    private ImageView bigPic_Save_pic;
    /**
     * Set at the start of each savePic so that every download outcome, and the catch block, can
     * dismiss the same dialog.
     */
    private TipDialog saveDialog;  // 下载对话框
    private String SAVE_PATH = ""; // 网络图片保存的地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initView() {
        bigPic_pic_position = findViewById(R.id.bigPic_pic_position);
        bigPic_pic = findViewById(R.id.bigPic_pic);
        bigPic_picsViewpager = findViewById(R.id.bigPic_picsViewpager);
        bigPic_Save_pic = findViewById(R.id.bigPic_Save_pic);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // imageUrls must not be null. For example, "a.jpg,b.jpg" splits into 2 entries and takes
        // the pager branch, while "a.jpg" splits into 1 entry and takes the single-view branch.
        final String[] pics = imageUrls.split(",");
        if (pics.length > 1) {
            Log.d("BigPicActivity", "要加载的图片地址 --> " + imageUrls);
            bigPic_pic.setVisibility(View.GONE);
            bigPic_picsViewpager.setVisibility(View.VISIBLE);
            // The label is one-based: with position 0 and 3 images it reads "1/3".
            bigPic_pic_position.setText((position + 1) + "/" + pics.length);
            ArrayList<Fragment> list = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                list.add(BigPicFragment.newsInstance(pics[i]));
            }
            FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager());
            adapter.setData(list);
            bigPic_picsViewpager.setAdapter(adapter);
            // Opens the pager at the passed index rather than at the first page.
            bigPic_picsViewpager.setCurrentItem(position);

            bigPic_picsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int positions) {
                    // Here position names the activity field, not a parameter, so the save click
                    // handler below sees the selected page.
                    position = positions;
                    bigPic_pic_position.setText((position + 1) + "/" + pics.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            bigPic_pic.enable();
            bigPic_pic.setMaxScale(3);
            bigPic_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    // 加载前重置视图
                    .resetViewBeforeLoading(true)
                    // 设置下载的图片是否缓存在内存中
                    .cacheInMemory(true)
                    // 设置下载的图片是否缓存在SD卡中
                    .cacheOnDisk(true)
                    // 设置是否考虑EXif参数
                    .considerExifParams(true)
                    // 设置图片以如何的编码方式生成
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    // 设置图片的解码类型
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    // 设置图片的缩放方式
                    .imageScaleType(ImageScaleType.NONE_SAFE)
                    .build();
            Log.d("BigPicActivity", "要加载的图片地址 --> " + pics[0]);
            // Only addresses containing "http" are loaded; any other value leaves the view empty,
            // but tapping it still closes the screen.
            if (pics[0].contains("http") || pics[0].contains("https")) {
                Glide.with(BigPicActivity.this).load(pics[0]).into(bigPic_pic);
            }
            bigPic_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        // 保存图片
        bigPic_Save_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行保存图片的操作
                if (pics.length > 1) {
                    // Uses the field position kept current by the page listener. For example,
                    // after swiping to the second of three pages this saves pics[1].
                    if (pics[position].contains("http") || pics[position].contains("https")) {
                        savePic(pics[position]);
                    }
                } else if (pics[0].contains("http") || pics[0].contains("https")) {
                    savePic(pics[0]);
                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void savePic(String picUrl) {
        // The dialog stays up until a download callback or the catch block below dismisses it.
        saveDialog = WaitDialog.show(this, "正在保存...");
        try {
            // The extension is the text after the last dot of the last path segment, e.g.
            // ".../a.jpg?v=2" gives "jpg".
            String[] urlType = Uri.parse(picUrl).getLastPathSegment().split("\\.");
            Log.d("BigPicActivity", "大图浏览 要保存的图片地址 --> " + picUrl);
            Log.d("BigPicActivity", "大图浏览 要保存的图片类型 --> " + urlType[urlType.length - 1]);
            // Seconds since the epoch give the file name, for example "Fact_<seconds>.jpg", with
            // the extension taken from the URL.
            long nowTime = System.currentTimeMillis() / 1000;
            OkhttpUtils.getInstener().download(picUrl, FilePath.SaveImgPath, "Fact_" + nowTime + "." + urlType[urlType.length - 1], new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Log.d("BigPicActivity", "大图浏览 保存图片 成功");
                    Toast.makeText(BigPicActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    saveDialog.doDismiss();
                    //通知相册更新
                    new SingleMediaScanner(BigPicActivity.this, file);

                }

                @Override
                public void onDownloading(int progress) {
                    // 加载进度
                    Log.d("BigPicActivity", "大图浏览 保存图片 进度 --> " + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // A failure only dismisses the dialog and logs; the user gets no toast.
                    Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + e);
                    //下载失败
                    saveDialog.doDismiss();
                }
            });
        } catch (Exception e) {
            Log.d("BigPicActivity", "大图浏览 保存图片 异常 --> " + e);
            saveDialog.doDismiss();
        }
    }


}
