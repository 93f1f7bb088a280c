// Stand-in for the maker's framework (not served anywhere): which pay stand-ins are configured (all, so the order path is reachable).
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG = true;
    public static boolean WX_H5_INIT_FLAG = true;
    public static boolean ALI_INIT_FLAG = true;
}
