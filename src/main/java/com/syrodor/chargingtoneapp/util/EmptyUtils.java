package com.syrodor.chargingtoneapp.util;

import com.blankj.utilcode.util.ObjectUtils;

public class EmptyUtils {

    /**
     * True for null, an empty string, collection or map, and an array of length 0.
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
