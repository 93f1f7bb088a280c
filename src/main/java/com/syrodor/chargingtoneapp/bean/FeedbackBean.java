/*
 * Mutable holder of the four values a feedback post sends: app id, feedback text, phone number and
 * imei.
 */
package com.syrodor.chargingtoneapp.bean;

public class FeedbackBean {
    /**
     * RequsetFeedbackhtml.addData sends each field as the form parameter of the same name.
     */
    private String app_id;
    private String feed_back;
    private String phone_num;
    private String imei;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getFeed_back() {
        return feed_back;
    }

    public void setFeed_back(String feed_back) {
        this.feed_back = feed_back;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
