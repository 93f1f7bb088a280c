/*
 * Keeps the user's session in SPUtils preferences under the keys login_token, user_type,
 * expires_date, user_name, user_avatar and user_data_update, and judges whether server replies
 * succeeded. A user counts as logged in while the token is non-empty and as a member only while
 * user_type is "1". updateLogin refreshes the type and expiry from the server, and loginOut clears
 * the token, type and expiry. getUserInfo converts a social-login result map into a login request
 * bean.
 */
package com.syrodor.chargingtoneapp.util.vip;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.bean.vipbs.RespUserInfoBean;
import com.syrodor.chargingtoneapp.bean.vips.DateUtils;
import com.syrodor.chargingtoneapp.bean.vips.RespCommon;
import com.syrodor.chargingtoneapp.requse.RequestGetUserInfo;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.util.Map;

import okhttp3.Call;

/**
 * 用来判断是否是正确的返回
 */

public class ResponseUtils {

    /**
     * 判断返回是否成功
     *
     * @param response
     * @return
     */
    public static boolean isSuccess(String response) {
        try {
            // Null, empty or unparseable text yields false. For example {"code":"0"} passes, while
            // {"code":"1"} fails.
            if (!EmptyUtils.isEmpty(response) && "0".equals(new Gson().fromJson(response, RespCommon.class).getCode())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }


    public static boolean isLogin() {
        // Only the token's presence is checked; expiry is not consulted.
        if (EmptyUtils.isNotEmpty(SPUtils.getInstance().getString("login_token", ""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用户类型  0 注册用户 1 会员
     *
     * @param userType
     */
    public static void setUserType(String userType) {
        SPUtils.getInstance().put("user_type", userType);
    }

    public static void setExpiresDate(String dateTime) {
        SPUtils.getInstance().put("expires_date", dateTime);
    }

    public static void setUserName(String userName) {
        SPUtils.getInstance().put("user_name", userName);
    }

    public static String getUserName() {
        return SPUtils.getInstance().getString("user_name", "");
    }

    public static void setUserAvatar(String userAvatar) {
        SPUtils.getInstance().put("user_avatar", userAvatar);
    }

    public static String getUserAvatar() {
        return SPUtils.getInstance().getString("user_avatar", "");
    }


    /**
     * 获取用户过期时间
     *
     * @param format
     * @return
     */
    public static String getExpiresDate(String format) {
        try {
            // A missing or empty date returns "", and a formatting exception also returns "".
            String dateTime = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(dateTime)) {
                return DateUtils.dateToString(dateTime, format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isVipUser() {
        String type = SPUtils.getInstance().getString("user_type", "");
        // Any value other than "1", including the "0" set by loginOut, means not a member.
        if (EmptyUtils.isNotEmpty(type) && "1".equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用户登出
     */
    public static void loginOut() {
        // Name and avatar are left in place; only the token, type and expiry are reset.
        setUserToken("");
        setUserType("0");  //用户类型重置
        setExpiresDate("");

    }

    /**
     * 用户获取最新的userinfo
     */
    public static void updateLogin() {

        try {
            // The request is asynchronous, so this try only covers starting it. Exceptions inside
            // the callbacks are not caught here.
            if (ResponseUtils.isLogin()) {
                RequestGetUserInfo.getUserInfo(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure logs the user out. A reply that fails isSuccess leaves
                        // the stored values unchanged.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(data)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(data, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = userInfoBean.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static ReqLoginBean getUserInfo(Map<String, String> map, String loginPrint) {
        ReqLoginBean bean = new ReqLoginBean();
        String openID = map.get("uid");
        String gender = map.get("gender");
        String iconurl = map.get("iconurl");
        String name = map.get("screen_name");
        bean.setAccountType(loginPrint);
        bean.setAvatar(iconurl);
        bean.setLoginAccount(openID);
        bean.setNickName(name);
        // "男" maps to "0", "女" to "1", and anything else, including a missing gender, maps to "2".
        if ("男".equals(gender)) {
            bean.setSex("0");
        } else if ("女".equals(gender)) {
            bean.setSex("1");
        } else {
            bean.setSex("2");
        }
        return bean;
    }

    public static void setUserDataUpdate(String upd) {
        SPUtils.getInstance().put("user_data_update", upd);
    }

    public static void clearUserDataUpdate() {
        SPUtils.getInstance().put("user_data_update", "0");
    }


    public static boolean isUserDataUpdate() {
        // Reads "0" when the key was never set, so only an explicit "1" returns true.
        if ("1".equals(SPUtils.getInstance().getString("user_data_update", "0"))) {
            return true;
        } else {
            return false;
        }
    }
}
