/*
 * Response that keeps a list of ExpressNameInfo directly beside the inherited error and message;
 * success still means the error is zero.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

import com.syrodor.chargingtoneapp.okhttps.entity.ExpressNameInfo;

import java.util.List;

public class ExpressNameReturn extends BaseReturn {
    List<ExpressNameInfo> data;

    public List<ExpressNameInfo> getData() {
        return data;
    }

    public void setData(List<ExpressNameInfo> data) {
        this.data = data;
    }
}
