/*
 * Calls the app's static helpers and reply models directly and checks the edge cases each one must
 * keep. The 420dpi qualifier fixes the density at 2.625, so dp and sp conversions give fractional
 * pixels that must be cut down. ResponseUtils and InitAdConfig read and write shared preferences,
 * and the reset before each test gives them their default, empty state. One Gson instance parses
 * every reply model.
 */
package com.syrodor.chargingtoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrodor.chargingtoneapp.Config.InitAdConfig;
import com.syrodor.chargingtoneapp.activity.ui.DisplayUtil;
import com.syrodor.chargingtoneapp.bean.vips.DateUtils;
import com.syrodor.chargingtoneapp.gome.RC4;
import com.syrodor.chargingtoneapp.okhttps.Param;
import com.syrodor.chargingtoneapp.okhttps.model.BaseDataReturn;
import com.syrodor.chargingtoneapp.okhttps.model.BasePost;
import com.syrodor.chargingtoneapp.okhttps.model.BaseReturn;
import com.syrodor.chargingtoneapp.okhttps.model.RootReturn;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The public helpers' rules that can break. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "420dpi") // density 2.625, where truncation shows
public class HelpersTest {
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void responseUtils() {
        // Only code "0" counts as success; an empty body and a non-JSON body both give false
        // instead of throwing.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"msg\":\"success\",\"data\":null}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"1\",\"msg\":\"请先登录\"}"));
        assertFalse(ResponseUtils.isSuccess(""));
        assertFalse(ResponseUtils.isSuccess("<html>502</html>"));

        // With a token, user type "1" and an expiry stored, the user counts as logged in and as
        // VIP; getExpiresDate reformats the stored value to the given pattern.
        assertFalse(ResponseUtils.isLogin());
        ResponseUtils.setUserToken("t1");
        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2031-05-06 07:08:09");
        assertTrue(ResponseUtils.isLogin());
        assertTrue(ResponseUtils.isVipUser());
        assertEquals("2031-05-06", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
        // loginOut clears all three values, so the expiry then formats to an empty string rather
        // than null.
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        assertEquals("", ResponseUtils.getExpiresDate("yyyy-MM-dd"));

        // Each pair is a gender value and the sex code it must map to: the male label gives "0",
        // the female label "1", and null gives "2".
        String[][] sexes = {{"男", "0"}, {"女", "1"}, {null, "2"}};
        for (String[] sex : sexes) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", "u1");
            map.put("gender", sex[0]);
            map.put("screen_name", "小明");
            map.put("iconurl", "http://a/b.png");
            ReqLoginBean bean = ResponseUtils.getUserInfo(map, "qq");
            assertEquals(sex[1], bean.getSex());
            // uid becomes the login account, screen_name the nickname, iconurl the avatar, and the
            // second argument the account type.
            assertEquals("u1|小明|http://a/b.png|qq", String.join("|", bean.getLoginAccount(), bean.getNickName(),
                    bean.getAvatar(), bean.getAccountType()));
        }
    }

    @Test
    public void initAdConfig() {
        // With nothing stored, ads and pay are off and recommend is on; a stored "0" turns a
        // switch on and "1" turns it off, so each flag is inverted from its value.
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        SPUtils.getInstance().put("app.ad.switch", "0");
        SPUtils.getInstance().put("app.pay.switch", "1");
        SPUtils.getInstance().put("app.recommend.switch", "1");
        assertTrue(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        assertFalse(InitAdConfig.isOpenRecommendFlag());
        SPUtils.getInstance().put("app.pay.switch", "0");
        assertTrue(InitAdConfig.isOpenPayFlag());
    }

    @Test
    public void dateUtils() {
        // The one-argument form keeps only the date part; text that does not parse and an empty
        // string both give "".
        assertEquals("2031-05-06", DateUtils.dateToString("2031-05-06 07:08:09"));
        assertEquals("2031-05-06 07:08", DateUtils.dateToString("2031-05-06 07:08:09", "yyyy-MM-dd HH:mm"));
        assertEquals("", DateUtils.dateToString("not a date", "yyyy-MM-dd"));
        assertEquals("", DateUtils.dateToString(""));
    }

    @Test
    public void displayUtil() {
        Context context = RuntimeEnvironment.getApplication();
        // 25 dp × 2.625 = 65.625, cut to 65; 10 sp × 2.625 = 26.25, cut to 26, so both conversions
        // truncate rather than round.
        assertEquals(65, DisplayUtil.dip2px(context, 25)); // 65.625
        assertEquals(26, DisplayUtil.sp2px(context, 10)); // 26.25
        assertTrue(DisplayUtil.getStatusBarHeight(context) > 0);
    }

    @Test
    public void rc4() {
        // Key "Key": keystream EB 9F 77 81 B7 34 CA 72 A7 (XOR "Plaintext" gives BBF316E8D940AF0AD3).
        int[] expected = {0xEB, 0x9F, 0x77, 0x81, 0xB7, 0x34, 0xCA, 0x72, 0xA7};
        // Each instance advances its state with every byte, so nextLong needs a fresh instance to
        // read the keystream from its start again.
        RC4 rc4 = new RC4("Key".getBytes());
        for (int b : expected) {
            assertEquals(b, rc4.nextByte());
        }
        // The first four bytes EB 9F 77 81, taken low byte first, read as 0x81779FEB.
        assertEquals(0x81779FEB, new RC4("Key".getBytes()).nextLong()); // little-endian
    }

    @Test
    public void okhttpsReplyModels() {
        // isSuccessful holds only for error 0; a failed reply still carries its data.
        assertTrue(gson.fromJson("{\"error\":0,\"message\":\"ok\"}", BaseReturn.class).isSuccessful());
        assertFalse(gson.fromJson("{\"error\":-1}", BaseReturn.class).isSuccessful());
        BaseDataReturn<String> data = gson.fromJson("{\"error\":2,\"data\":\"x\"}", new TypeToken<BaseDataReturn<String>>() { }.getType());
        assertFalse(data.isSuccessful());
        assertEquals("x", data.getData());
        // hasmore is a string compared case-sensitively with "true": "TRUE" and a missing field
        // both give false.
        assertTrue(gson.fromJson("{\"hasmore\":\"true\"}", RootReturn.class).getHasmore());
        assertFalse(gson.fromJson("{\"hasmore\":\"TRUE\"}", RootReturn.class).getHasmore());
        assertFalse(gson.fromJson("{}", RootReturn.class).getHasmore());
        // Parameters live in an ordered list, not a map, so putting key b again adds a second
        // entry instead of replacing the first.
        BasePost post = new BasePost();
        post.putParam("b", "1");
        post.putParam("a", "2");
        post.putParam("b", "3");
        StringBuilder params = new StringBuilder();
        for (Param param : post.getParams()) {
            params.append(param.key).append('=').append(param.value).append(' ');
        }
        assertEquals("b=1 a=2 b=3 ", params.toString()); // in order, a repeated key kept twice
    }
}
