// Stand-in for the not-served share and sign-in service com.umeng.socialize: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
