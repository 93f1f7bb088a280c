// Stand-in for the maker's framework (not served anywhere): fields of a product list request (/api/product/list).
package com.zsxf.framework.bean.req;

public class ReqRechageBean {
    private String useType;
    private String appId;

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
