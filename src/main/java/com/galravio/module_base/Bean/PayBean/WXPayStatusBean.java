package com.galravio.module_base.Bean.PayBean;

/**
 * A WeChat pay result (BaseResp.errCode) posted on EventBus.
 */
public class WXPayStatusBean {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
