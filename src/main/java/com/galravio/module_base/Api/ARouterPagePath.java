/*
 * Central table of ARouter path strings, split into one nested class for activity routes and one
 * for fragment routes. Each value is a compile-time constant, so the same field can serve both in
 * a @Route annotation on the target class and in navigation calls. The first path segment is the
 * ARouter group, which is why routes are clustered by module prefix. A path here that differs from
 * the target's @Route value only shows up at runtime, as a failed navigation.
 */
package com.galravio.module_base.Api;

/**
 * Holds no state or methods; only its nested classes carry values.
 */
public class ARouterPagePath {

    /**
     * Callers that also import android.app.Activity need to write ARouterPagePath.Activity to
     * refer to this class, since the simple names collide.
     */
    public static class Activity {

        //app

        //主页面
        public static final String MainActivity = "/app/MainActivity";




        //频道页面
        public static final String ChannelActivity = "/module_home/ChannelActivity";

        /**
         * Login routes share the module_login group, so the first navigation to any of them loads
         * the whole group.
         */
        public static final String LoginActivity = "/module_login/LoginActivity";//登录

        public static final String Login_BindPhoneActivity = "/module_login/Login_BindPhoneActivity";//登录 绑定手机号页面

        public static final String Login_InitPwd_Activity = "/module_login/Login_InitPwd_Activity"; // 初始化密码

        public static final String Login_Forget_Pwd_Activity = "/module_login/Login_Forget_Pwd_Activity"; // 忘记密码


        //新闻
        public static final String PlayNewsActivity = "/module_news/PlayNewsActivity";


        //视频
        public static final String PlayVideoActivity = "/module_video/PlayVideoActivity";


        //直播
        public static final String PlayLiveActivity = "/module_live/PlayLiveActivity";

        /**
         * Grouped under the module_douyin prefix, not module_live, even though it sits under the
         * live heading.
         */
        public static final String DouYinActivity = "/module_douyin/DouYinActivity";//抖音小视频

        public static final String PlayLiveEventActivity = "/module_live_event/PlayLiveEventActivity";




        //事实
        public static final String FactActivity = "/module_fact/FactActivity"; //原始事实

        /**
         * The fact activity routes share the module_fact group with the fact fragments in the
         * Fragment class below.
         */
        public static final String UpFactActivity = "/module_fact/UpFactActivity";// 发事实

        public static final String FactMsgActivity = "/module_fact/FactMsgActivity";// 具体事实信息

        //活动
        public static final String EventActivity = "/module_event/EventActivity";//活动一级

        /**
         * Event activity routes share the module_event group with EventFragment.
         */
        public static final String EventVoteActivity = "/module_event/EventVoteActivity";//活动投票列表

        public static final String EventDataActivity = "/module_event/EventDataActivity";//活动具体信息

        public static final String EventMsgActivity =  "/module_event/EventMsgActivity";//活动 参加列表信息




        //PaE 号
        public static final String Settled_Institutions_Activity = "/module_pae_number/Settled_Institutions_Activity"; // p&e 机构入驻

        /**
         * The settlement routes and the subscription-number routes below all live in the
         * module_pae_number group.
         */
        public static final String Settled_V_Activity = "/module_pae_number/Settled_V_Activity"; // p&e 机构认证

        public static final String SettledStatusActivity = "/module_pae_number/SettledStatusActivity"; // p&e 入驻状态

        public static final String ApplyForEntryActivity  = "/module_pae_number/ApplyForEntryActivity"; // p&e 申请入驻

        public static final String SubscriptionNumActivity = "/module_pae_number/SubscriptionNumActivity"; // p&e 热点页面

        /**
         * Detail, hot-list and more-list pages reuse the same module_pae_number group.
         */
        public static final String  SubscriptionNumInfoActivity = "/module_pae_number/SubscriptionNumInfoActivity"; // p&e 具体页面

        public static final String SubscriptionNumMoreActivity = "/module_pae_number/SubscriptionNumMoreActivity"; // p&e 更多号


        //全网问政  Network_Ask_Politics
        public static final String NetAskPoliticsActivity = "/module_net_ask_politics/NetAskPoliticsActivity";//全网问政

        /**
         * Each question-and-answer route below uses the module_net_ask_politics group, matching
         * NetAskPoliticsFragment.
         */
        public static final String ResolvedActivity = "/module_net_ask_politics/ResolvedActivity";//全网问政已解决

        public static final String NoResponseActivity = "/module_net_ask_politics/NoResponseActivity";//全网问政未反馈

        public static final String AlreadyResponseActivity = "/module_net_ask_politics/AlreadyResponseActivity";//全网问政已反馈

        public static final String UnitDetailsActivity = "/module_net_ask_politics/UnitDetailsActivity";//单位详情

        public static final String AllUnitsActivity = "/module_net_ask_politics/AllUnitsActivity";//全部单位

        public static final String ConsultingQuestionsActivity = "/module_net_ask_politics/ConsultingQuestionsActivity";//咨询问题

        public static final String WriteBackActivity = "/module_net_ask_politics/WriteBackActivity";//咨询问题再回复

        public static final String AdvisoryDetailsActivity = "/module_net_ask_politics/AdvisoryDetailsActivity";//详情页



        //baseModule

        public static final String BigPicActivity = "/module_base/BigPicActivity";//base 标题内的大图

        /**
         * Base-module pages, including the web pages after them, are registered under the
         * module_base group.
         */
        public static final String PlayImagesActivity = "/module_base/PlayImagesActivity";//base 播放多图

        public static final String BigVideoActivity = "/module_base/BigVideoActivity";//base 视频页面

        public static final String MoreDataListActivity = "/module_base/MoreDataListActivity";//base 更多数据

        public static final String SearchActivity = "/module_base/SearchActivity";//base 搜索页面


        //webModule
        public static final String WebActivity = "/module_base/WebActivity";//base webView web Activity

        public static final String SmallProgramWebActivity =  "/module_base/SmallProgramWebActivity";//base webView 小程序详情页面




        //个人中心
        public static final String BindingPhoneActivity = "/module_mine/BindingPhoneActivity";//个人中心 绑定手机号

        /**
         * Personal-centre routes use the module_mine group.
         */
        public static final String ChangeBindingPhoneActivity = "/module_mine/ChangeBindingPhoneActivity";//个人中心 修改手机号

        public static final String BindingSettingActivity = "/module_mine/BindingSettingActivity";//个人中心 绑定账号

        public static final String ChangeUserDataActivity =  "/module_mine/ChangeUserDataActivity";//个人中心 编辑用户信息

        public static final String OnlyListActivity =  "/module_mine/OnlyListActivity";//我的 收藏 点赞 浏览

        public static final String MyInvitationMsgActivity = "/module_mine/MyInvitationMsgActivity";//个人中心 我的邀请页面




        //定位模块
        public static final String PositioningActivity  = "/module_base/PositioningActivity";// 定位页面

        //积分
        public static final String IntegralDetailsActivity = "/module_integral/IntegralDetailsActivity";//积分详情页面

        /**
         * Integral routes form their own module_integral group.
         */
        public static final String MyIntegralActivity = "/module_integral/MyIntegralActivity";//我的 积分列表

        public static final String ExchangeRecordActivity = "/module_integral/ExchangeRecordActivity";//兑换记录列表




        //电台
        public static final String PlayBroadcastActivity = "/module_broadcast/PlayBroadcastActivity";//播放广播

    }

    /**
     * Fragment routes are resolved the same way as activities; ARouter's navigation() on one of
     * these paths returns a new fragment instance rather than starting a screen.
     */
    public static class Fragment {

        //登录
        public static final String Login_PassWord = "/module_login/login/PassWord";//密码登录

        /**
         * Both login fragment paths have three segments; ARouter still takes module_login as their
         * group.
         */
        public static final String Login_Shortcut = "/module_login/login/Shortcut";//快捷登录


        //视频
        public static final String VideoFragment = "/module_video/VideoFragment";


        //事实
        public static final String XCFactFragment = "/module_fact/XCFactFragment"; //原始事实列表

        /**
         * Fact fragments use the same module_fact group as the fact activities, so both load
         * together.
         */
        public static final String FactListFragment = "/module_fact/FactListFragment"; //事实列表

        public static final String FactFragment = "/module_fact/FactFragment";// 热点事实 发发事实 列表

        public static final String CentreFragment = "/module_fact/CentreFragment";// 法治中心

        //活动
        public static final String EventFragment = "/module_event/EventFragment";//活动 列表


        //PaE 号
        public static final String SubscriptionNumFragment = "/module_pae_number/SubscriptionNumFragment";// p&e 页面

        public static final String SubscriptionNumMoreStyleFragment = "/module_pae_number/SubscriptionNumMoreStyleFragment";

        public static final String SubscriptionNewsListFragment = "/module_pae_number/SubscriptionNewsListFragment";

        /**
         * All subscription-number fragment paths share module_pae_number with the matching
         * activities.
         */
        public static final String SubMoreGridDataFragment = "/module_pae_number/SubMoreGridDataFragment";//p&e更多数据列表


        //全网问政
        public static final String NetAskPoliticsFragment = "/module_net_ask_politics/NetAskPoliticsFragment";//全网问政Fragment


        //baseModule
        public static final String ComponentViewFragment = "/module_base/ComponentViewFragment";//base 首页

        /**
         * Base fragments are grouped under module_base along with the base activities.
         */
        public static final String ComponentGroupViewFragment = "/module_base/ComponentGroupViewFragment";//base 分类View

        public static final String VideoGridFragment = "/module_base/VideoGridFragment";//base 视频列表 VideoGridAdapter


        //webModule
        public static final String WebViewFragment = "/module_base/WebViewFragment";//base webView Fragment

        /**
         * Web fragment routes also use module_base despite the webModule heading.
         */
        public static final String PlayWebFragment = "/module_base/PlayWebFragment";//base 打开URL Fragment


        //commentModule
        public static final String CommentFragment = "/module_comment/CommentFragment";//base 评论详情

    }





}
