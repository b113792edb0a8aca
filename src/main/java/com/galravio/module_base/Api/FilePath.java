package com.galravio.module_base.Api;

import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * Storage paths under one app folder. All of them are fixed at class load from getSDPath(), so a
 * change in storage state afterwards does not move them.
 */
public class FilePath {



    // AppFile : 根目录/apk/   App 更新用的 apk 路径

    //App主要的图片文件

    // UserHead : 根目录/image/userHead/   App 用户头像路径

    //UserHeadCrop : 根目录/image/userHead/Crop/  App 用户头像裁剪后路径

    //FactPic : 根目录/image/factPic/   App 发事实 Pic 路径

    //FactVideo : 根目录/video/factVideo/   App 发事实 Video 路径

    //Settled : 根目录/image/Settled/   App 入驻时营业执照路径




    //App主要的文件夹

    //SaveImgPath : 根目录/image/download/   保存图片文件夹

    //ADCache : 根目录/ADCache/  App 广告页广告页面缓存路径

    //PDF : 根目录/PDF/  App PDF 文件 路径






    private static final String BaseFilePath = getSDPath();

    /**
     * These rely on BaseFilePath being declared above them. Each adds a relative folder ending in
     * "/" so that file names can be appended directly.
     */
    public static final String AppFile = BaseFilePath  + "apk/";

    public static final String UserHead = BaseFilePath + "image/userHead/";

    public static final String UserHeadCrop = BaseFilePath + "image/userHead/Crop/";

    public static final String FactPic = BaseFilePath + "image/factPic/";

    public static final String FactVideo = BaseFilePath + "video/factVideo/";

    public static final String Settled = BaseFilePath + "image/Settled/";

    public static final String SaveImgPath = BaseFilePath  + "image/download/";

    public static final String ADCache = BaseFilePath + "ADCache/";

    public static final String PDF = BaseFilePath + "PDF/";



    /**
     * Returns the storage root, then "/", the app name and a trailing "/". External storage is
     * used only when its state is MEDIA_MOUNTED; otherwise the system root directory is used
     * instead.
     */
    public static String getSDPath(){
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            return sdDir.toString() + "/" + AppUtils.getAppName() + "/";
        } else {
            sdDir = Environment.getRootDirectory();
            try {
                String command = "chmod 777 " + sdDir.toString();
                Runtime runtime = Runtime.getRuntime();
                runtime.exec(command);
            } catch (Exception e) {
                Log.d("FilePath", "修改文件夹权限失败 --> " + e, e);
            }
            return sdDir.toString() + "/"  + AppUtils.getAppName() + "/";
        }
    }
}
