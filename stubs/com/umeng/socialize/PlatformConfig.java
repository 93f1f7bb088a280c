// Stand-in for the not-served share and sign-in service com.umeng.socialize: keeps the share platforms' app keys.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinId;
    static String weixinSecret;
    static String qqZoneId;
    static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
