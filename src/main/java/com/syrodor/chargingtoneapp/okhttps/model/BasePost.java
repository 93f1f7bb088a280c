/*
 * Collects request parameters as Param key and value pairs in insertion order; putParam only
 * appends, so a repeated key is kept twice rather than replaced.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

import com.syrodor.chargingtoneapp.okhttps.Param;

import java.util.ArrayList;

public class BasePost {
    ArrayList<Param> params;

    public BasePost() {
        params = new ArrayList<>();
    }

    public ArrayList<Param> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        params.add(new Param(key, value));
    }
}
