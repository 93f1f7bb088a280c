// Stand-in for the maker's framework (not served anywhere): reply of /api/product/list, read with Gson.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RespRechageBean {
    private List<RechageBean> data;

    public List<RechageBean> getData() {
        return data;
    }
}
