// Stand-in for the maker's framework (not served anywhere): fields of the user requests (/api/user/info, /api/user/logoff).
package com.zsxf.framework.bean.req;

public class ReqUser {
    private String token;
    private String appId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
