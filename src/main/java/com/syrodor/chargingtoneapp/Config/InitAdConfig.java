/*
 * Reads app feature switches from the default SPUtils preference store and turns each into a
 * boolean. A switch counts as on only when its stored string is exactly "0". Each call reads the
 * store afresh, and this class never writes these keys.
 */
package com.syrodor.chargingtoneapp.Config;

import com.blankj.utilcode.util.SPUtils;

public class InitAdConfig {


    /**
     * Returns the raw stored value, or "-1" when the key is absent, which the flag checks treat as
     * off.
     */
    public static String getAppAdSwitch() {
        return SPUtils.getInstance().getString("app.ad.switch","-1");
    }


    public static boolean isOpenFlag() {
        if("0".equals(SPUtils.getInstance().getString("app.ad.switch","-1"))){
            //打开
            return true;
        } else{
            return false;
        }
    }


    public static String getAppPaySwitch() {
        return SPUtils.getInstance().getString("app.pay.switch","-1");
    }


    public static boolean isOpenPayFlag() {
        if("0".equals(SPUtils.getInstance().getString("app.pay.switch","-1"))){

            //打开支付
            return true;
        } else{
            return false;
        }
    }

    public static boolean isOpenGameFlag() {
        if("0".equals(SPUtils.getInstance().getString("app.game.switch","-1"))){

            return true;
        } else{
            return false;
        }
    }


    public static boolean isOpenRecommendFlag() {
        // Unlike the other switches, this default is "0", so an unset recommend switch reads as
        // on.
        if("0".equals(SPUtils.getInstance().getString("app.recommend.switch","0"))){

            //应用推荐打开
            return true;
        } else{
            return false;
        }
    }
}
