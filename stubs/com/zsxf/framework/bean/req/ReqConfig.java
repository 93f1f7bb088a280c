// Stand-in for the maker's framework (not served anywhere): fields of a config request (/api/config/list).
package com.zsxf.framework.bean.req;

public class ReqConfig {
    private String appId;
    private String channelNumber;
    private String appCode;
    private String keyword;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
