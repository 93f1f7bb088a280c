// Stand-in for the maker's framework (not served anywhere): reply of /api/ad/platform, read with Gson.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
