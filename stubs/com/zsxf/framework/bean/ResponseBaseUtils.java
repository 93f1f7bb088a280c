// Stand-in for the maker's framework (not served anywhere): unwraps a backend reply; the backend stand-in sends it plain.
package com.zsxf.framework.bean;

public class ResponseBaseUtils {
    public static String getRealResponse(String response) {
        return response;
    }
}
