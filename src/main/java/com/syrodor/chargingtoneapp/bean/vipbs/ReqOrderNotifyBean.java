/*
 * Request naming an order by outTradeNo together with its appId; both strings stay null until
 * their setters run.
 */
package com.syrodor.chargingtoneapp.bean.vipbs;

/**
 * 订单通知请求
 */

public class ReqOrderNotifyBean {
    private String outTradeNo;
    private String appId;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
