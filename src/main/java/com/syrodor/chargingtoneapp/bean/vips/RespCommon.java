/*
 * Common reply holding a code and a message, both read-only strings.
 */
package com.syrodor.chargingtoneapp.bean.vips;

/**
 * 通用返回
 */

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
