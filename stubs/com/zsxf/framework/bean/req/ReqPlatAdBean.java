// Stand-in for the maker's framework (not served anywhere): fields of an ad placement request (/api/ad/platform).
package com.zsxf.framework.bean.req;

public class ReqPlatAdBean {
    private String adType;
    private String appId;
    private String channelNumber;
    private String appCode;
    private String adsenseCode;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAdsenseCode() {
        return adsenseCode;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }
}
