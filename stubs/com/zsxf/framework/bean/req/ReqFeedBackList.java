// Stand-in for the maker's framework (not served anywhere): fields of a feedback history page (/api/feedback/list).
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {
    private String imei;
    private String pageIndex;
    private String pageSize;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
