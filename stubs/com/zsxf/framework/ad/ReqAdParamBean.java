// Stand-in for the maker's framework (not served anywhere): an ad placement as /api/ad/platform answers it, read with Gson.
package com.zsxf.framework.ad;

public class ReqAdParamBean {
    private String adPlatform;
    private String adAppId;
    private String adKey;
    private String adCodeId;
    private String adPosition;
    private String adSetting;
    private String remark;
    private boolean downloadPopup;
    private boolean reqPermission;

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public String getRemark() {
        return remark;
    }

    public void setDownloadPopup(boolean downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }

    @Override
    public String toString() {
        return adPlatform + "/" + adCodeId + "/" + adPosition + " downloadPopup=" + downloadPopup + " reqPermission=" + reqPermission;
    }
}
