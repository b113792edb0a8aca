/*
 * Receives WeChat payment results and passes them on to the rest of the app. onCreate and
 * onNewIntent both hand the intent to the shared BaseApp.wxapi, whose handleIntent calls back
 * onReq or onResp on this activity. onResp wraps the status code of a pay response in a
 * WXPayStatusBean. For success, user cancel and ERR_COMM it posts that bean on the default
 * EventBus, and then it finishes the activity.
 */
package com.fentato.dmkl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.fentato.dmkl.R;
import com.galravio.module_base.Bean.PayBean.WXPayStatusBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要是接收微信发出来的 Resp
 * 通过 onResp() 接收
 * 需要放在 “扩展包名.wxapi.”
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);


        //微信支付
        BaseApp.wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent rather than the one
        // that created the activity.
        setIntent(intent);
        BaseApp.wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }


    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "微信支付 支付状态码 --> " + resp.errCode);
        Log.d("WXPayEntryActivity", "微信支付 支付状信息 --> " + resp.errStr);


        WXPayStatusBean bean = new WXPayStatusBean();
        bean.setStatusCode(resp.errCode);


        // Responses of any other command type fall through untouched, so this method does not
        // finish the activity for them.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK://微信支付 回调成功
                    ToastUtils.show("支付成功");
                    EventBus.getDefault().post(bean);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://支付过程中 用户选择取消或按返回键 放弃支付
                    ToastUtils.show("支付取消");
                    EventBus.getDefault().post(bean);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM://微信 服务错误
                    EventBus.getDefault().post(bean);
                    finish();
                    break;
                // Remaining error codes close the activity without posting, so EventBus
                // subscribers hear nothing for them.
                default:
                    finish();
                    break;
            }
        }

    }
}
