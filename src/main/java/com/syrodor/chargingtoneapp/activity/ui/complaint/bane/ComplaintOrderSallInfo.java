/*
 * Read-only holder of one complaint order; img is a list of strings, every other field is a single
 * string, and no field has a setter.
 */
package com.syrodor.chargingtoneapp.activity.ui.complaint.bane;

import java.util.List;

/**
 * One complaint order row as the server sends it.
 */
public class ComplaintOrderSallInfo {
    private List<String> img;
    private String order_sn;
    private String mark;
    private String number;
    private String addtime;

    public List<String> getImg() {
        return img;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMark() {
        return mark;
    }

    public String getNumber() {
        return number;
    }

    public String getAddtime() {
        return addtime;
    }
}
