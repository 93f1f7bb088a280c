/*
 * Wraps a BaseReturn subtype as datas, together with string paging fields and a code; hasmore is
 * read only as text.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

public class RootReturn<T extends BaseReturn> {

    private T datas;
    private String hasmore, page_total;

    public T getDatas() {
        return datas;
    }

    public boolean getHasmore() {
        // Only the exact lowercase string "true" counts; null, "TRUE" or "1" all give false.
        if("true".equals(hasmore)){
            return true;
        }
        return false;
    }

    public String getPage_total() {
        return page_total;
    }

    private String code;

    public String getCode() {
        return code;
    }
}
