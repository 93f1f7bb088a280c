// Stand-in for the maker's framework (not served anywhere): WeChat billing; no payment happens here.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {
    private static final String TAG = "WXPayUtil";
    private static Context context;

    public static void registerApp(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        Log.d(TAG, "no payment for order " + order.getData().getOutTradeNo() + " (" + product.getName() + ")");
        Toast.makeText(context, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
