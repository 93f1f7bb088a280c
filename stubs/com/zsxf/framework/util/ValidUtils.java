// Stand-in for the maker's framework (not served anywhere): checks of a contact entry.
package com.zsxf.framework.util;

public class ValidUtils {
    public static boolean isPhone(String value) {
        return value != null && value.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String value) {
        return value != null && value.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
