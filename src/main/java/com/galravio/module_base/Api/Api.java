/*
 * Builds the app's HTTP endpoint addresses as static strings by appending a port and a path to
 * BaseApp.baseUrl. Each initializer runs once, when the Api class is initialized, so every
 * endpoint carries whatever BaseApp.baseUrl holds at that moment. A later change to baseUrl leaves
 * the strings already built unchanged. Most endpoints go to port 9095 under /api/app, while a few
 * use port 9096 or /api/common. Every field except Ali_Login is non-final, so code can reassign
 * them at runtime.
 */
package com.galravio.module_base.Api;

import com.galravio.module_base.MyApp.BaseApp;

public class Api {


    /**
     * baseUrl must hold scheme and host with no port or trailing slash, because the port is
     * appended directly: a base value B yields B:9095/api/app/version/newsVersion.
     */
    public static String CheckUp = BaseApp.baseUrl + ":9095/api/app/version/newsVersion"; // 检测更新

    public static String GetVersionInfo = BaseApp.baseUrl + ":9095/api/app/version/currentVersion"; // 获取版本信息

    public static String Get_SharePrefix = BaseApp.baseUrl + ":9095/api/app/source/path"; // 获取分享地址

    public static String Up_Browse = BaseApp.baseUrl + ":9095/api/app/pageviews"; // 浏览量接口




    /**
     * The three share addresses and invitation below are not built from baseUrl at all; being
     * non-final, they can be assigned at runtime.
     */
    public static String shareNews = ""; // 转发新闻地址

    public static String shareVideo = ""; // 转发视频地址

    public static String shareLive = ""; // 转发直播地址


    public static String invitation = ""; // 邀请



    //Home 接口
    public static String Home_GetClassificationChildren = BaseApp.baseUrl + ":9095/api/app/column/list"; // 得到栏目页与子栏目结构
    /**
     * Same column endpoint as the one above with a listByPage suffix, for paged requests.
     */
    public static String Home_GetClassificationChildrenForPage = BaseApp.baseUrl + ":9095/api/app/column/listByPage"; // 得到分页栏目页与子栏目结构



    //fact 接口
    public static String Fact_GetFactList = BaseApp.baseUrl + ":9095/api/app/personalnews/list"; // 获取事实列表
    /**
     * Posting a fact goes to port 9096 and drops the /api/app prefix, unlike the other fact calls.
     */
    public static String Fact_UpFact = BaseApp.baseUrl + ":9096/personalnews/add"; // 发布事实
    public static String Fact_Delete = BaseApp.baseUrl + ":9095/api/app/personalnews/delete"; // 删除
    public static String Fact_Like = BaseApp.baseUrl + ":9095/api/app/personalnews/like"; // 点赞


    //Event 接口
    public static String Event_GetEventList = BaseApp.baseUrl + ":9095/api/app/activity/list"; // 获取活动列表
    public static String Event_Info = BaseApp.baseUrl + ":9095/api/app/activity/detail"; // 活动详情
    public static String Event_Vote = BaseApp.baseUrl + ":9095/api/app/activity/vote"; // 投票或者参加活动


    //news 接口
    public static String GetDetails = BaseApp.baseUrl + ":9095/api/app/column/releaseInfo"; // 获取发布内容详情

    /**
     * News likes and collections use generic love and collection paths; the same prefixes reappear
     * with /list and /delete in the personal-centre section.
     */
    public static String News_Zan = BaseApp.baseUrl + ":9095/api/app/love"; // 点赞


    public static String News_Collection = BaseApp.baseUrl + ":9095/api/app/collection"; // 收藏

    //评论

    public static String GetCommentList = BaseApp.baseUrl  + ":9095/api/app/comment/list"; // 获取评论列表

    /**
     * Adding and liking a comment are separate endpoints from listing, each under
     * /api/app/comment.
     */
    public static String  SendComment = BaseApp.baseUrl  + ":9095/api/app/comment/add"; // 新增评论

    public static String  CommentLike = BaseApp.baseUrl  + ":9095/api/app/comment/love"; // 评论点赞





    //登录 接口
    public static String Login_PassWord = BaseApp.baseUrl + ":9095/api/app/user/login"; // 密码登录

    public static String Login_Shortcut = BaseApp.baseUrl + ":9095/api/app/user/quickLogin"; // 快捷登录

    public static String Login_OtherQuickLogin = BaseApp.baseUrl  + ":9095/api/app/user/otherQuickLogin"; // 第三方登录

    public static String Login_OtherBindingPhone = BaseApp.baseUrl  + ":9095/api/app/user/otherBindingPhone"; // 绑定手机号登录

    /**
     * Text and image verification codes come from separate endpoints, sendAuthCode and
     * getImageCode.
     */
    public static String Login_GetCode = BaseApp.baseUrl + ":9095/api/app/user/sendAuthCode"; // 获取验证码

    public static String Login_GetImgCode = BaseApp.baseUrl + ":9095/api/app/user/getImageCode"; // 获取图形验证码

    public static String Login_InitPassWord = BaseApp.baseUrl + ":9095/api/app/user/initPwd"; // 初始化密码

    public static String Login_ForgetPassword = BaseApp.baseUrl + ":9095/api/app/user/forgetPassword"; // 忘记密码

    public static String Login_LoinOut = BaseApp.baseUrl  + ":9095/api/app/user/logout"; // 注销

    /**
     * Declared final, unlike every other endpoint here, so it cannot be reassigned at runtime.
     */
    public static final String Ali_Login = BaseApp.baseUrl  + ":9095/api/app/user/aLiLogin";//  阿里云登录

    //个人中心
    public static String User_RefreshUser = BaseApp.baseUrl + ":9095/api/app/user/refreshUser"; // 更新用户信息

    public static String User_UploadHeader = BaseApp.baseUrl + ":9095/api/app/user/uploadHeader"; // 上传头像

    public static String User_UpdateUserInfo = BaseApp.baseUrl + ":9095/api/app/user/updateUserInfo"; // 修改用户信息

    public static String User_RelationInviter = BaseApp.baseUrl + ":9095/api/app/user/relationInviter"; // 绑定邀请人

    public static String User_InviterList = BaseApp.baseUrl + ":9095/api/app/user/InviterList"; // 获取邀请人信息列表

    public static String User_InviterInfo = BaseApp.baseUrl + ":9095/api/app/user/InviterInfo"; // 获取我的邀请人信息

    //用户发布事实列表

    public static String User_Fact = BaseApp.baseUrl + ":9095/api/app/personalnews/minelist"; // 获取我的事实

    /**
     * Upper-case names in this block are still ordinary mutable fields like the rest.
     */
    public static String SUBSCRIPTIONNUMBER_LISTBYUSER = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/listbyuser"; // 获取热点号

    public static String COLLECTION_LIST = BaseApp.baseUrl + ":9095/api/app/collection/list"; // 获取我的 收藏列表

    public static String LOVE_LIST = BaseApp.baseUrl + ":9095/api/app/love/list"; // 获取我的 喜欢列表

    /**
     * Deletion endpoints append /delete to the matching resource path, so collection/delete pairs
     * with collection/list.
     */
    public static String COLLECTION_LIST_Delete = BaseApp.baseUrl + ":9095/api/app/collection/delete"; // 获取我的 收藏删除

    public static String LOVE_LIST_Delete = BaseApp.baseUrl + ":9095/api/app/love/delete"; // 获取我的 喜欢删除

    public static String USER_COUNT = BaseApp.baseUrl + ":9095/api/app/user/count";

    public static String USER_CHANGE = BaseApp.baseUrl + ":9095/api/app/user/change";



    //PaE 号

    //获取推荐看热点号热点
    public static String PaE_GetSubscription_Recommend_List = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/list"; // 获取推荐的 热点号

    public static String PaE_GetSubscription_Recommend_News_List = BaseApp.baseUrl  + ":9095/api/app/subscriptionnumber/listByPage"; // 获取推荐的 热点号 新闻内容
    /**
     * Three variants of paged news exist: listByPage above, listByPageAndUserId here and
     * listByPageAndSNId further down.
     */
    public static String PaE_GetSubscription_Recommend_News_List_ByUserId = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/listByPageAndUserId"; // 根据userId获取推荐 热点号的 新闻

    //热点号分类
    public static String PaE_GetSubscription_Classification_ByParentId = BaseApp.baseUrl  + ":9095/api/app/subscriptionnumber/classify"; // 获取热点号某分类信息 单位

    /**
     * Shares the classify path with the entry above and adds /getAllChilren.
     */
    public static String PaE_GetSubscription_Classification = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/classify/getAllChilren"; // 获取所有热点号分类信息

    //热点号 具体信息
    public static String PaE_GetSubscription_Info = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/info"; //获取 热点号具体信息

    public static String PaE_GetSubscription_Info_Rec = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/listByPageAndSNId"; //获取 热点号具体信息带分页的 新闻

    //订阅
    public static String PaE_Subscription = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/follow"; //关注热点号


    //认证状态

    public static String PaE_GetAuthenticationStatus = BaseApp.baseUrl + ":9095/api/app/subscriptionnumber/get"; //获取 热点号认证情况

    /**
     * Submitting authentication also targets port 9096 without /api/app, while reading its status
     * stays on 9095.
     */
    public static String PaE_CommitAuthentication = BaseApp.baseUrl + ":9096/subscriptionnumber/add"; //提交认证号


    //全网问政

    public static String POLITICS_UNIT = BaseApp.baseUrl + ":9095/api/app/politics/unit"; //获取单位列表

    public static String POLITICS_UNITCLASSIFY = BaseApp.baseUrl + ":9095/api/app/politics/unitclassify"; //获取多级联动单位列表

    public static String POLITICS_LIST = BaseApp.baseUrl + ":9095/api/app/politics/list"; //获取答复状态的列表

    public static String POLITICS_POLITICSDETAIL = BaseApp.baseUrl + ":9095/api/app/politics/politicsdetail"; //问政详情接口

    public static String POLITICS_CREATEQUESTION = BaseApp.baseUrl + ":9095/api/app/politics/createquestion"; //问政新保存问題接口

    public static String POLITICS_UPDATETOSOLVE = BaseApp.baseUrl + ":9095/api/app/politics/updateToSolve"; //问政解决接口

    public static String POLITICS_CREATEREPLY = BaseApp.baseUrl + ":9095/api/app/politics/createreply"; //问政回复 问题接口

    //积分

    public static String Integral_TaskList = BaseApp.baseUrl + ":9095/api/app/points/myTask"; //获取任务列表


    /**
     * Task listing and reporting a finished task use separate points endpoints, myTask and
     * appTask.
     */
    public static String Integral_Add = BaseApp.baseUrl + ":9095/api/app/points/appTask"; //积分增加接口


    public static String Integral_DetailsList = BaseApp.baseUrl + ":9095/api/app/points/list"; //积分明细列表接口

    //搜索

    public static String Search = BaseApp.baseUrl + ":9095/api/common/solr"; //搜索接口


    public static String Advert = BaseApp.baseUrl + ":9095/api/app/advert"; //广告接口


    public static String InvoiceMsg = BaseApp.baseUrl + ":9095/api/app/bill/add"; //发票接口




    /**
     * Weather, like search, sits under /api/common instead of /api/app.
     */
    public static String WeatherInfo =  BaseApp.baseUrl + ":9095/api/common/weather/city"; //天气情况接口


    public static String findColumnIdByCityCode =  BaseApp.baseUrl + ":9095/api/app/column/findColumnIdByCityCode"; //城市对应的栏目 接口



    /**
     * cityGet lives under /api/app/city, a separate resource from the column lookup above.
     */
    public static String cityGet =  BaseApp.baseUrl + ":9095/api/app/city/get"; //获取城市对应的 接口

}
