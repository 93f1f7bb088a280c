// Stand-in for the maker's framework (not served anywhere): fields of the free-use quota requests (/api/user/function, /api/user/function/use).
package com.zsxf.framework.bean.req;

public class ReqUserFuction {
    private String appId;
    private String token;
    private String productCode;
    private long funcId;
    private int useNum;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public long getFuncId() {
        return funcId;
    }

    public void setFuncId(long funcId) {
        this.funcId = funcId;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
