package com.syrodor.chargingtoneapp.okhttps;

/**
 * One key/value request parameter of a BasePost.
 */
public class Param {
    public String key;
    public String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
