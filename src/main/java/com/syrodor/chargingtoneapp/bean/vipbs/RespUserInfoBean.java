/*
 * Read-only shape of the user info reply: data wraps the user type, end date and avatar, all kept
 * as strings.
 */
package com.syrodor.chargingtoneapp.bean.vipbs;

/**
 * 用户信息返回
 */

public class RespUserInfoBean {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class UserInfo {
        private String userType;
        private String endDate;
        private String avatar;

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
