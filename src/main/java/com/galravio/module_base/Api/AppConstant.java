/*
 * Holds third-party SDK identifiers and keys as static string fields grouped by service. All are
 * mutable except NUMBER_CERTIFICATION_KEY, which is a compile-time constant, so its value is
 * copied into callers when they compile.
 */
package com.galravio.module_base.Api;

/**
 * app 常量
 */
public class AppConstant {



//--------------------------------TencentBugLy相关常量-----------------------------------------------------------------

    public static String TencentBugLy_AppId = ""; //BuglyId

//----------------------------------------------------------------------------------------------------------------------------



//-------------------------------百度离线语音 相关常量 ---------------------------------------------------------------------
    public static String BaiduVoice_AppId = ""; //百度离线语音 AppId


    /**
     * Key and secret pair with BaiduVoice_AppId above; all three are plain mutable fields.
     */
    public static String BaiduVoice_AppKey = ""; //百度离线语音 AppKey

    public static String  BaiduVoice_AppSecret = ""; //百度离线语音 AppSecret

//-----------------------------------------------------------------------------------------------------------------------



    //---------------------------------------

    public static String UM_WX_ID = "";// uminit(微信)

    public static String UM_WX_Key = "";

    /**
     * QQ ID and key follow the same pattern as the WeChat pair above.
     */
    public static String UM_QQ_ID = "";// uminit(QQ)

    public static String UM_QQ_Key = "";

    public static String UMKey = ""; //UMid

    public static String UMChannel = ""; //分渠道

    //----------------------------------------










    /*号码认证*/
    public static final String NUMBER_CERTIFICATION_KEY = "";





}
