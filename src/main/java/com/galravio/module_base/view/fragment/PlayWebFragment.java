/*
 * Hosts a Tencent X5 WebView that loads webUrl and lets the page talk to the app through a
 * JavaScript bridge named "android". Page calls go to webAppInterface, which answers directly and
 * also pushes results back through the page functions setIsLogin, setUserInfo and setLocation,
 * posted onto the view. Payment calls start WeChat or Alipay, and their outcomes load a
 * payment-status page: Alipay's through mHandler, WeChat's through an EventBus event. A one-shot
 * location fix taken at view creation is cached in LocationMsg for later bridge calls. http(s)
 * links ending in .pdf are downloaded and shown in the X5 file reader instead of the page, and the
 * host activity follows everything through OnWebListener.
 */
package com.galravio.module_base.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Bean.ALiPayResultBean;
import com.galravio.module_base.Bean.PayBean.WXPayStatusBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter route for this fragment; webUrl is filled from the route arguments by the inject call in
 * initView, and initView calls startsWith on it right after, so the route must supply it.
 */
@Route(path = "/module_base/PlayWebFragment")
public class PlayWebFragment extends Fragment {

    /**
     * Besides being the first page loaded, its host is the reference that shouldOverrideUrlLoading
     * compares each later http(s) link against.
     */
    @Autowired
    public String webUrl;

    /**
     * Public, so code outside the class can reach it; onDestroy clears and destroys it, so nothing
     * may use it afterwards.
     */
    public WebView playWebFragment_web;
    private ProgressBar playWebFragment_progress;
    /**
     * Kept from onShowFileChooser so the image picked with request code 200 can be handed back to
     * the page; this class only stores it, replacing any earlier one.
     */
    public ValueCallback<Uri[]> fileCallback;

    /**
     * Optional; every use checks it for null, so events raised before setOnWebListener are
     * dropped.
     */
    private OnWebListener webListener;

    /**
     * JSON envelope from getJsonMap written by the location callback and read by the getLocation
     * bridge call; it stays null until the first fix or failure arrives.
     */
    private String LocationMsg;
    /**
     * Created in getLocationData and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_only_web, container,false);

        initView(view);

        return view;
    }

    /**
     * Order matters: inject must run before webUrl is read, and setWebView must install the
     * clients and the bridge before the first loadUrl so the first page already sees them.
     */
    private void initView(View view){

        ARouter.getInstance().inject(this);

        // The guard avoids a second register, which EventBus rejects, when the view is created
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        playWebFragment_web = view.findViewById(R.id.playWebFragment_web);
        playWebFragment_progress = view.findViewById(R.id.playWebFragment_progress);

        // The fix is taken only when both location permissions are already held; otherwise the
        // host is asked to obtain them, and no fix happens unless getLocationData is called again
        // later.
        if (checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)){
            getLocationData();
        }else {
            if (webListener != null){
                webListener.onGetPermissions();
            }
        }

        setWebView();

        Log.d("PlayWebFragment", "当前加载网址 --> " + webUrl);

        // Only an http or https URL whose text ends exactly in .pdf goes to the reader; one with a
        // query string after .pdf fails endsWith and loads in the page.
        if ((webUrl.startsWith("http:") || webUrl.startsWith("https:")) && webUrl.endsWith(".pdf")){
            openPDFFile(webUrl);
        }else {
            playWebFragment_web.loadUrl(webUrl);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWebView(){

        // Used by both the chrome and view clients below together with the bridge.
        WebSettings webSettings = playWebFragment_web.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        //允许JS开启本地存储功能
        webSettings.setDomStorageEnabled(true);
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //打开窗口允许JS打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Overridden by the later SINGLE_COLUMN call, so the last value is the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        // Pinch zoom is enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //适应窗口大小
        webSettings.setLoadWithOverviewMode(true);
        // With overview mode, the page is laid out at its viewport width and zoomed out to fit the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // onReceivedTitle calls super first, while onProgressChanged and onShowFileChooser replace
        // the BaseWebChromeClient behaviour without calling it.
        playWebFragment_web.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(getActivity(), playWebFragment_web)){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.d("PlayWebFragment", "网页标题 --> " + s);
                if (webListener != null){
                    webListener.onGetTitle(s);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // onPageLoad fires each time progress reports 100, so a listener can see it once
                // for every completed load, back navigations included.
                if (i == 100){
                    // INVISIBLE keeps the bar's layout space, so the page does not shift when it
                    // hides.
                    playWebFragment_progress.setVisibility(View.INVISIBLE);
                    if (webListener != null){
                        webListener.onPageLoad(playWebFragment_web);
                    }
                }else{
                    playWebFragment_progress.setVisibility(View.VISIBLE);
                    playWebFragment_progress.setProgress(i);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true claims the request; the page then waits until fileCallback
                // receives a value.
                onenFileChooseImpleForAndroid(valueCallback);
                return true;
            }

        });

        playWebFragment_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Log.d("PlayWebFragment", "当前加载网址 -_-> " + s);
                // Order of checks matters: the PDF test must come before the general http(s)
                // branch, or PDF links would be loaded or sent to the browser; schemes not listed
                // return false and keep the WebView's default handling.
                if (s.startsWith("mailto:") || s.startsWith("geo:") || s.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                    return true;
                }else if ((s.startsWith("http:") || s.startsWith("https:")) && s.endsWith(".pdf")){
                    openPDFFile(s);
                    return true;
                }else if (s.startsWith("http:") || s.startsWith("https:")){
                    // A page of another site opens in the browser, away from the "android" bridge.
                    if (!TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(webUrl).getHost())){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                        return true;
                    }
                    // Same-host links load here explicitly; the host comparison is exact, so a
                    // subdomain of webUrl's host counts as another site.
                    webView.loadUrl(s);
                    return true;
                }
                return false;
            }

            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书校验失败时拒绝加载
                sslErrorHandler.cancel();
            }
        });

        // Back goes one step back in page history when there is one; returning false otherwise
        // lets the key reach the activity so it can close.
        playWebFragment_web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_BACK){
                        if (playWebFragment_web.canGoBack()){
                            playWebFragment_web.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Pages reach the public annotated methods of webAppInterface under this name, for example
        // as android.appIsLogin().
        playWebFragment_web.addJavascriptInterface(new webAppInterface(), "android");

    }

    /**
     * 加载PDF文件
     */
    private void openPDFFile(String url){

        // The local file name is the last path segment, so two PDFs with the same name from
        // different paths share one file under FilePath.PDF.
        String[] split = url.split("/");

        // Casts the host, so this fragment requires an AppCompatActivity; the dialog stays up
        // until the download reports success or failure.
        final TipDialog dialog = WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
        OkhttpUtils.getInstener().download(url, FilePath.PDF, split[split.length - 1], new OnDownloadListener(){

            @Override
            public void onDownloadSuccess(File file) {
                Log.d("PlayWebFragment", "加载PDF文件 文件下载完成");
                dialog.doDismiss();
                // The path is rebuilt from FilePath.PDF plus the name rather than taken from the
                // file argument.
                QbSdk.openFileReader(getActivity(), FilePath.PDF + split[split.length - 1], null, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("PlayWebFragment", "加载PDF文件 打开文件 -> " + s);
                        // Both reader reports close the hosting page through the listener; any
                        // other value is only logged.
                        if (s.equals("open QB")){
                            if (webListener != null){
                                webListener.closePage();
                            }
                        }else if (s.equals("fileReaderClosed")){
                            if (webListener != null){
                                webListener.closePage();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // On failure only the dialog goes away; the page does not navigate, since
                // shouldOverrideUrlLoading already returned true for the link.
                dialog.doDismiss();
            }

            @Override
            public void onDownloading(int progress) {

            }
        });
    }

    //通知H5登录状态
    private void 回调登录状态(){
        // post moves loadUrl onto the view's UI thread, which matters because appIsLogin calls
        // this from the JavaScript bridge; the page gets 1 when logged in and 0 otherwise.
        if (UserStatusUtils.getInstance().checkLogingStatus()){
            playWebFragment_web.post(() -> playWebFragment_web.loadUrl("javascript:setIsLogin(1)"));
        }else {
            playWebFragment_web.post(() -> playWebFragment_web.loadUrl("javascript:setIsLogin(0)"));
        }
    }

    private void 回调用户信息(String userData){
        // Unlike 回调定位信息, the text is not wrapped in quotes here; it goes through GsonUtils.toJson,
        // and the result is spliced in as the argument.
        playWebFragment_web.post(() -> playWebFragment_web.loadUrl("javascript:setUserInfo(" + GsonUtils.getInstance().toJson(userData) + ")"));
    }

    private void 回调定位信息(String location){
        // The page's setLocation receives the JSON text as a single-quoted string literal.
        playWebFragment_web.post(() -> playWebFragment_web.loadUrl("javascript:setLocation('" + location + "')"));
    }

    /**
     * Builds the envelope every bridge answer uses: getJsonMap(401, "失败", "未拥有位置权限") gives status
     * 401, desc and data keys, in HashMap order. A String data is nested as a string and a Map as
     * an object, so getAppUserInfo sends an object to setUserInfo but returns data as an encoded
     * string.
     */
    private String getJsonMap(int code, String msg, Object data){
        Map<String, Object> map = new HashMap<>();
        map.put("status", code);
        map.put("desc", msg);
        map.put("data", data);
        return GsonUtils.getInstance().toJson(map);
    }

    /**
     * Public so the host can call it again once permission is granted; each call makes a new
     * client and asks for one fix.
     */
    public void getLocationData(){
        // Cleared first so a failed constructor leaves null and no location is started;
        // getLocation then keeps answering 400.
        mLocationClient = null;
        try {
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // A null result leaves LocationMsg unchanged.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            Log.i("获取定位信息", "纬度 ----------------" + aMapLocation.getLatitude());
                            Log.i("获取定位信息", "经度-----------------" + aMapLocation.getLongitude());
                            // Longitude comes first: a fix at latitude 39.9 and longitude 116.4 is
                            // sent as "116.4,39.9".
                            String LocationData = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                            LocationMsg = getJsonMap(200,"成功",LocationData);
                        } else {
                            //定位失败
                            Log.e("AmapError","获取定位信息 异常 ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"+ aMapLocation.getErrorInfo());
                            // A failed fix overwrites any earlier success, so the page sees the
                            // latest outcome only.
                            LocationMsg = getJsonMap(400, "失败","获取定位信息失败");
                        }
                    }
                }
            });
            // With setOnceLocation the client stops after one fix, so the cached value is the
            // position at view creation and is not updated afterwards.
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位的类型为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取地址信息
            mLocationOption.setNeedAddress(true);
            //开启一次定位
            mLocationOption.setOnceLocation(true);
            //禁止模拟定位
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 检查权限，返回true 说明权限通过，false 为权限拒绝
     */
    public boolean checkPermissions(String... permissions){
        // Returns true only when every listed permission is granted; it does not stop at the first
        // denial, and an empty list gives true.
        boolean checkPermissionResult = true;
        for (int i = 0; i < permissions.length; i++) {
            int code = ActivityCompat.checkSelfPermission(getActivity(), permissions[i]);
            if (code != PackageManager.PERMISSION_GRANTED) {
                checkPermissionResult = false;
            }
        }
        //如果为true，则所有权限通过
        if (checkPermissionResult) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Requests only the permissions still missing, and only on Android M or later, where runtime
     * grants exist; the request goes through the activity, so the result reaches the activity's
     * callback and not this fragment.
     */
    private void getPermissions(String... permissions){
        List<String> permissionsList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permissions[i]);
            }
        }
        String[] requestPermissions = new String[permissionsList.size()];
        for (int i = 0; i < permissionsList.size(); i++) {
            requestPermissions[i] = permissionsList.get(i);
        }
        // Nothing is requested when every permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestPermissions.length > 0) {
            ActivityCompat.requestPermissions(getActivity(), requestPermissions, 123);
        }
    }

    /**
     * 供H5调用的接口
     */
    private class webAppInterface {

        @JavascriptInterface
        public boolean appIsLogin(){
            回调登录状态();
            return UserStatusUtils.getInstance().checkLogingStatus();
        }

        @JavascriptInterface
        public void appNeedLogin(){
            // After a login, a LoginEB event with status 1 reaches refreshWeb, which pushes
            // setIsLogin(1) to the page.
            LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }

        @JavascriptInterface
        public String getAppUserInfo(){
            if (UserStatusUtils.getInstance().checkLogingStatus()){
                Map<String, Object> map = new HashMap<>();
                map.put("userUseFlag", BaseApp.userSP.getInt("userUseFlag", -1));
                map.put("userToken", BaseApp.userSP.getString("userToken", ""));
                map.put("userStatus", BaseApp.userSP.getInt("userStatus", -1));
                map.put("userNick", BaseApp.userSP.getString("userNick", ""));
                map.put("userSign", BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
                map.put("userSource", BaseApp.userSP.getInt("userSource", -1));
                map.put("userHeadPath", BaseApp.userSP.getString("userHeadPath", ""));
                map.put("userPhone", BaseApp.userSP.getString("userPhone", ""));
                map.put("userInvitation", BaseApp.userSP.getString("userInvitation", ""));
                map.put("userName", BaseApp.userSP.getString("userName", ""));
                map.put("userSex", BaseApp.userSP.getInt("userSex", -1));
                map.put("userId", BaseApp.userSP.getString("userId", ""));
                map.put("userCreattime", BaseApp.userSP.getString("userCreattime", ""));
                map.put("weCatOpenId", BaseApp.userSP.getString("weCatOpenId", ""));
                map.put("qqOpenId", BaseApp.userSP.getString("qqOpenId", ""));
                map.put("iconUrl", BaseApp.userSP.getString("iconUrl", ""));
                map.put("osType", BaseApp.userSP.getInt("osType", -1));
                map.put("userScore", BaseApp.userSP.getInt("userScore", -1));

                回调用户信息(getJsonMap(200, "成功", map));

                return getJsonMap(200, "成功", GsonUtils.getInstance().toJson(map));
            }
            回调用户信息(getJsonMap(400, "失败", "用户未登录"));
            return getJsonMap(400, "失败", "用户未登录");
        }

        @JavascriptInterface
        public void getLocation(){
            if (checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)){
               回调定位信息(LocationMsg != null ? LocationMsg : getJsonMap(400, "失败", "获取定位信息失败"));
            }else {
                回调定位信息(getJsonMap(401, "失败", "未拥有位置权限"));
            }
        }

        @JavascriptInterface
        public void showTitle(boolean isShow){
            if (webListener != null){
                if (isShow){
                    webListener.onShowTitle(true);
                }else {
                    webListener.onShowTitle(false);
                }
            }
        }

        @JavascriptInterface
        public boolean checkReadFilePermission(){
            if (checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)){
                return true;
            }else {
                return false;
            }
        }

        @JavascriptInterface
        public void getReadFilePermission(){
            getPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        //调用微信支付接口，拉起微信支付页面
        @JavascriptInterface
        public void openWChatPay(String orderPayWecatBuyInfo){
            startWChatPay(orderPayWecatBuyInfo);
        }

        //调用支付宝支付接口，拉起支付宝支付页面
        @JavascriptInterface
        public void openALiPay(String orderPayAlipayBuyInfo){
            startALiPay(orderPayAlipayBuyInfo);
        }

        @JavascriptInterface
        public void refreshAppUserInfo(){
            UserStatusUtils.getInstance().refreshUserData();
        }

    }

    //调起微信支付们
    private void startWChatPay(String url){
        Log.d("PlayWebFragment", "微信支付 参数 --> " + url);
        try {
            Map<String, Object> map = GsonUtils.getInstance().fromJson(url);

            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), null);
            wxapi.registerApp(AppConstant.UM_WX_ID);

            PayReq req = new PayReq();
            req.appId = (String) map.get("appId");
            req.partnerId = (String) map.get("partnerId");
            req.prepayId = (String) map.get("prepayId");
            req.packageValue = (String) map.get("packageValue");
            req.nonceStr = (String) map.get("nonceStr");
            req.timeStamp = (String) map.get("timeStamp");
            req.sign = (String) map.get("sign");

            wxapi.sendReq(req);
        }catch (Exception e){
            Log.d("PlayWebFragment", "微信支付 获取订单状态异常 --> " + e);
        }
    }

    //调起支付宝页面
    private void startALiPay(String url){
        Log.d("PlayWebFragment", "支付宝支付 参数 --> " + url);
        // Parsing runs before the try, so only thread creation and start are inside it; exceptions
        // inside run happen on the new thread and are not caught here.
        final  Map<String, Object> map = GsonUtils.getInstance().fromJson(url);
        try {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    // payV2 blocks until the payment UI finishes, which is why it runs on its own
                    // thread and hands the result to mHandler.
                    Map<String, String> result = alipay.payV2((String) map.get("orderinfo"), true);

                    Message msg = new Message();
                    // handleMessage reads only obj, so this value is not checked.
                    msg.what = 200;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch (Exception e){
            Log.d("PlayWebFragment", "支付宝支付 获取订单状态异常 --> " + e);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the creating thread, the main thread when the
     * fragment is created there, so handleMessage may touch the web view.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()){ // the page was closed before the result came
                return;
            }
            ALiPayResultBean aLiPayResultBean = new ALiPayResultBean((Map<String, String>) msg.obj);
            String resultStatus = aLiPayResultBean.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Log.d("PlayWebFragment", "支付宝支付 成功" );
                playWebFragment_web.loadUrl("http://h5.example/#/order/paymentstatus?status=success");
            } else {
                Log.d("PlayWebFragment", "支付宝支付 失败");
                playWebFragment_web.loadUrl("http://h5.example/#/order/paymentstatus?status=cancel");
            }

        }
    };

    /**
     * Opens the gallery for images only and ignores the page's chooser parameters, such as
     * accepted types or multiple selection.
     */
    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> valueCallback) {
        fileCallback = valueCallback;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //注册事件，默认为POSTING
    public void refreshWeb(LoginEB loginEB) {
        // Only status 1 is pushed; other statuses do not update the page.
        if (loginEB.getLoginStatus() == 1){
            回调登录状态();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSubscriptionStatus(WXPayStatusBean wxPayStatusBean){
        // Any result code other than the three handled leaves the page unchanged; these status
        // pages are on a different host from the Alipay ones.
        switch (wxPayStatusBean.getStatusCode()){
            case BaseResp.ErrCode.ERR_OK:
                playWebFragment_web.loadUrl("http://mall.example/#/order/paymentstatus?status=success");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                playWebFragment_web.loadUrl("http://mall.example/#/order/paymentstatus?status=fail");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                playWebFragment_web.loadUrl("http://mall.example/#/order/paymentstatus?status=cancel");
                break;
        }
    }

    /**
     * Public for the host to call; with no history it does nothing and returns nothing, so the
     * host must decide on its own whether to close.
     */
    public void onBackPressed(){
        if (playWebFragment_web.canGoBack()){
            playWebFragment_web.goBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops login and WeChat pay events from reaching a destroyed web view.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null){
            mLocationClient.onDestroy();
        }
        // true also clears disk-cached files; destroy comes last, after which the view must not be
        // used.
        playWebFragment_web.clearCache(true);
        playWebFragment_web.destroy();
    }

    /**
     * Must be set before the view is created for onGetPermissions to be delivered, since initView
     * raises it only once.
     */
    public void setOnWebListener(OnWebListener webListener) {
        this.webListener = webListener;
    }

    /**
     * onPageLoad fires at progress 100, onGetTitle on each title, onShowTitle from the page,
     * onGetPermissions when location permission is missing at view creation, and closePage when
     * the PDF reader reports it opened or closed.
     */
    public interface OnWebListener{
        void onPageLoad(WebView webView);
        void onShowTitle(boolean isShow);
        void onGetTitle(String title);
        void onGetPermissions();
        void closePage();
    }
}
