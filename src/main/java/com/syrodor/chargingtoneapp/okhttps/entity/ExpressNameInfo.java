/*
 * Holds only a list of further ExpressNameInfo objects, so the type nests within itself.
 */
package com.syrodor.chargingtoneapp.okhttps.entity;

import java.util.List;

public class ExpressNameInfo {
    List<ExpressNameInfo> data;

    public List<ExpressNameInfo> getData() {
        return data;
    }

    public void setData(List<ExpressNameInfo> data) {
        this.data = data;
    }
}
