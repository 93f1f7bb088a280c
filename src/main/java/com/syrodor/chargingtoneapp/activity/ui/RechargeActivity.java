/*
 * Shows a membership purchase screen. It loads a horizontal list of products from the server, lets
 * the user pick one product and a payment method, then requests an order and hands it to the
 * matching payment path. The product list, the selected index and the chosen method live in
 * rechageList, currentPosition and mPaymentmethod. Both the item-click listener and the product
 * response reconcile the visible payment rows with the selected product's signType and the
 * InitPayConfig flags. Submitting while logged out opens LoginBaseActivity, and onActivityResult
 * refreshes the token, user info and stored counters when that screen or the payment web page
 * returns.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.AutoActivity;
import com.syrodor.chargingtoneapp.activity.CommentActivity;
import com.syrodor.chargingtoneapp.adapter.RechargeAdapter;
import com.syrodor.chargingtoneapp.bean.vipbs.RespUserInfoBean;
import com.syrodor.chargingtoneapp.requse.RequestGetUserInfo;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.syrodor.chargingtoneapp.bean.vips.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class RechargeActivity extends AppCompatActivity implements
        View.OnClickListener{

    private static final String TAG = "RechargeActivity";

    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null until then, so no
     * code may touch them before setContentView and bind have run.
     */
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_submit)  TextView tv_submit;
    @BindView(R.id.rechage_rec_view)  RecyclerView rechagerecview;
    @BindView(R.id.cBoxWixi) CheckBox cBoxWixi;
    @BindView(R.id.cBoxZfb) CheckBox cBoxZfb;
    @BindView(R.id.linBoxZfb) LinearLayout linBoxZfb;
    @BindView(R.id.linBoxWixi) LinearLayout linBoxWixi;
    /**
     * Shows error messages for a missing payment setup, an empty product list and failures caught
     * in toPay.
     */
    private PromptDialog promptDialog;
    private RechargeAdapter adapter;

    /**
     * Screen width in pixels, read once in onCreate and used as the width of lin_details.
     */
    private int screenWidth;
    @BindView(R.id.mVipTimes) TextView mVipTimes;

    //头像
    @BindView(R.id.img_user_head)
    CircleImageView img_user_head;

    // 1 = 微信支付, 2 = 支付宝支付
    private int mPaymentmethod = 1;

    @BindView(R.id.lin_details)
    LinearLayout lin_details;
    /**
     * Top margin in pixels for lin_details. It is 75 when no "height" preference is stored, the
     * parsed value when one is, and stays at the default 0 if parsing fails.
     */
    private int height;

    /**
     * Hidden in initView and then handed to SuccOrderUtils.getSuccOrderList together with the
     * order-list request.
     */
    private ViewFlipper flipper;
    /**
     * Agreement checkbox that toPay requires to be ticked before ordering a product whose signType
     * is 1.
     */
    private AppCompatCheckBox box1;
    /**
     * Row that is visible only while the selected product has signType 1, and hidden for any other
     * product.
     */
    private RelativeLayout autos;

    /**
     * Text placed in mVipTimes for users whose type is not "1" but who still have an end date.
     */
    private String userDescString = "亲爱的用户，开通会员可立即专享特权！";

    //对应切换的position
    private int currentPosition = 0;

    /**
     * Starts empty and is replaced as a whole, not appended to, by a successful product response.
     * currentPosition indexes into this list.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    private String salePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar styling runs before the content view is set. The action bar, when present,
        // gets an up arrow.
        super.onCreate(savedInstanceState);
        //透明状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.imber)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be inflated before ButterKnife.bind, otherwise the bound fields could
        // not be resolved.
        setContentView(R.layout.activity_rechare);
        ButterKnife.bind(this);

        promptDialog = new PromptDialog(this);
        // The stored value is read as a string. An empty string selects the fixed default, and any
        // other value is parsed as an integer.
        String height_px = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        // Registers the payment helper when the screen opens, before any WXPayUtil.startPay call
        // can happen from toPay.
        WXPayUtil.registerApp(this);
        //动态设置控件间距
        try {
            // Examples: "" gives 75, "120" gives 120, and "abc" throws NumberFormatException,
            // which is caught, so height keeps 0.
            if (height_px.isEmpty()){
                height = 75;
                Log.d("TAG","height1"+height);
            }else{
                height = Integer.parseInt(height_px);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // New wrap-content params carry the top margin. The width set just below is written into
        // this same params object, so the margin survives.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        lin_details.setLayoutParams(layoutParams);
        /**
         * 获取当前屏幕的宽
         */
        DisplayMetrics displayMetrics=new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // The cast holds because the params assigned a few steps earlier are
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lin_details.getLayoutParams();
        //设置控件的长度
        params.width = screenWidth;
        lin_details.setLayoutParams(params);

        // The default is the WXPayUtil path, matching the initial mPaymentmethod of 1.
        cBoxWixi.setChecked(true);
        cBoxZfb.setChecked(false);

        // When neither WX flag is set, the WX row is hidden and the choice moves to 2. If
        // ALI_INIT_FLAG is also false, both rows end up hidden, and the submit check then shows an
        // error.
        if(!InitPayConfig.WX_INIT_FLAG && !InitPayConfig.WX_H5_INIT_FLAG){
            linBoxWixi.setVisibility(View.GONE);
            mPaymentmethod = 2;
            cBoxWixi.setChecked(false);
            cBoxZfb.setChecked(true);
        }

        // Hides only the row. mPaymentmethod is not changed here.
        if(!InitPayConfig.ALI_INIT_FLAG){
            linBoxZfb.setVisibility(View.GONE);
        }


        try {
            // Logged-in users get their avatar and expiry text from the asynchronous getUserInfo.
            // Everyone else sees the bundled default avatar.
            if (ResponseUtils.isLogin()){
                //请求UserInfo
                getUserInfo();
            }else {
                Glide.with(getApplicationContext()).load(R.mipmap.default_avatar).fitCenter().into(img_user_head);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the layout, margins and payment rows are set up, because its listeners change
        // those same views.
        initView();
    }
    /**
     * Wires the order flipper, the policy links and the product list. It starts the product
     * request and installs the item-click rule that keeps payment rows in step with the chosen
     * product.
     */
    private void initView() {
        flipper = findViewById(R.id.flipper);
        flipper.setVisibility(View.GONE);
        // Asks for the first page of up to 20 orders for this app id.
        ReqOrderBean reqOrderBean = new ReqOrderBean();
        reqOrderBean.setAppId("charging_tone");
        reqOrderBean.setPageIndex("1");
        reqOrderBean.setPageSize("20");
        SuccOrderUtils.getSuccOrderList(reqOrderBean,RechargeActivity.this,flipper);
        box1 = findViewById(R.id.box);
        autos = findViewById(R.id.autos);
        // The privacy and agreement rows open the same CommentActivity and differ only in title
        // and keyword.
        findViewById(R.id.ll_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechargeActivity.this, CommentActivity.class)
                        .putExtra("title","隐私政策").putExtra("keyword", "app.privacy.url"));
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechargeActivity.this, CommentActivity.class)
                        .putExtra("title","用户协议").putExtra("keyword", "app.protocol.url"));
            }
        });
        findViewById(R.id.to_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RechargeActivity.this, AutoActivity.class));
            }
        });
        // The layout manager is horizontal and not reversed, so products scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,  LinearLayoutManager.HORIZONTAL,false);
        rechagerecview.setLayoutManager(layoutManager);

        // The request is asynchronous. Its response handler calls adapter, which is created just
        // below.
        getProductDataList();

        adapter = new RechargeAdapter(this, rechageList);
        rechagerecview.setAdapter(adapter);
        // Ignores positions outside rechageList. For a valid position it stores the index and the
        // sale price, then applies the signType rule. Example: with signType 1 and ALI_INIT_FLAG
        // true, the WX row hides, Zfb is checked, mPaymentmethod becomes 2 and autos shows. With
        // signType 1 and ALI_INIT_FLAG false, only the WX row hides and mPaymentmethod is left
        // unchanged.
        adapter.setOnItemClickListener(position -> {
            try {
                if (position >= 0 && position < rechageList.size()) {
                    currentPosition = position;
                    salePrice = String.valueOf(rechageList.get(currentPosition).getSalePrice());
                    RechageBean rechageBean = rechageList.get(currentPosition);
                    if (rechageBean.getSignType() != null && rechageBean.getSignType() == 1) {
                        linBoxWixi.setVisibility(View.GONE);
                        cBoxWixi.setChecked(false);
                        if (InitPayConfig.ALI_INIT_FLAG) {
                            mPaymentmethod = 2;
                            linBoxZfb.setVisibility(View.VISIBLE);
                            cBoxZfb.setChecked(true);
                        }
                        autos.setVisibility(View.VISIBLE);
                    } else {
                        if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                            linBoxWixi.setVisibility(View.VISIBLE);
                            cBoxWixi.setChecked(true);
                            mPaymentmethod = 1;
                            cBoxZfb.setChecked(false);
                        }
                        autos.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A checkbox and its surrounding row select the same method, and the two boxes are always set
     * to opposite states here.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit,R.id.cBoxZfb,R.id.cBoxWixi,R.id.linBoxZfb,R.id.linBoxWixi})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.supportFinishAfterTransition();
                break;
            case R.id.cBoxZfb:
            case R.id.linBoxZfb:
                cBoxWixi.setChecked(false);
                cBoxZfb.setChecked(true);
                mPaymentmethod = 2;
                break;
            case R.id.cBoxWixi:
            case R.id.linBoxWixi:
                cBoxWixi.setChecked(true);
                cBoxZfb.setChecked(false);
                mPaymentmethod = 1;
                break;
            case R.id.tv_submit:
                try {
                    // Payment starts only when the chosen method has a configured backend.
                    // Example: WX_INIT_FLAG false, WX_H5_INIT_FLAG true and method 1 calls
                    // toPay(1). ALI_INIT_FLAG false with method 2 shows the error.
                    if(((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPaymentmethod == 1)
                            || ( InitPayConfig.ALI_INIT_FLAG && mPaymentmethod == 2 )){
                        toPay(mPaymentmethod);
                    }else{
                        promptDialog.showError("未配置支付信息");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests products with useType "0". Only a success response with at least one item changes
     * anything. A network error, a failure or an empty list leaves rechageList and the payment
     * rows as they were.
     */
    public void getProductDataList(){
        try {
            ReqRechageBean reqBean = new ReqRechageBean();
            reqBean.setUseType("0");
            reqBean.setAppId("charging_tone");
            RequestGetProductInfo.getData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by getRealResponse before the success check and
                    // the Gson parse.
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        Gson gson = new Gson();
                        RespRechageBean respRechageBean = gson.fromJson(resp, RespRechageBean.class);
                        if (respRechageBean.getData()!=null && respRechageBean.getData().size()>0){
                            // currentPosition is not reset, so the earlier selection, 0 at start,
                            // decides which product drives the payment rows below.
                            rechageList = respRechageBean.getData();
                            adapter.updateData(respRechageBean.getData());
                            // Same signType rule as the item-click listener, applied here so the
                            // first product sets the rows without a tap.
                            RechageBean rechageBean = rechageList.get(currentPosition);
                            if (rechageBean.getSignType()!=null && rechageBean.getSignType()==1) {
                                linBoxWixi.setVisibility(View.GONE);
                                cBoxWixi.setChecked(false);
                                if (InitPayConfig.ALI_INIT_FLAG) {
                                    mPaymentmethod = 2;
                                    linBoxZfb.setVisibility(View.VISIBLE);
                                    cBoxZfb.setChecked(true);
                                }
                                autos.setVisibility(View.VISIBLE);
                            } else {
                                if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                                    linBoxWixi.setVisibility(View.VISIBLE);
                                    cBoxWixi.setChecked(true);
                                    mPaymentmethod = 1;
                                    cBoxZfb.setChecked(false);
                                }
                                autos.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG,"h返回:"+e);
        }
    }

    //调用支付
    private void toPay(int type) {
        // For a product with signType 1, the agreement box is checked before the login check or
        // any request.
        RechageBean rb = rechageList.get(currentPosition);
        if(rb.getSignType()==1){
            if(!box1.isChecked()){
                Toast.makeText(this, "请勾选相关协议", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        try{
            // A logged-out user is sent to authLogin instead of ordering.
            if (ResponseUtils.isLogin()) {
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                // The order carries the method as payType, the product id, the app id, the current
                // token and a stored channel number with a fixed fallback.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    ReqOrderBean orderBean = new ReqOrderBean();
                    orderBean.setPayType(type);
                    orderBean.setProductId(rb.getProductId());
                    orderBean.setAppId("charging_tone");
                    orderBean.setToken(ResponseUtils.getUserToken());
                    orderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));

                    RequestGetOrderInfo.getData(orderBean, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String resp = ResponseBaseUtils.getRealResponse(response);
                            // An empty unwrapped body shows the retry dialog. Otherwise code "0"
                            // means an order was created, and the body is parsed a second time as
                            // RespOrderBean.
                            if (EmptyUtils.isNotEmpty(resp)) {
                                RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                                if (respCommon != null && "0".equals(respCommon.getCode())) {
                                    RespOrderBean respOrderBean = new Gson().fromJson(resp, RespOrderBean.class);
                                    // For method 1, a non-blank mwebUrl opens PayWebBaseActivity
                                    // with request code 2184, which onActivityResult handles. A
                                    // blank URL pays in-app through WXPayUtil.startPay.
                                    if (type == 1) {//微信支付
                                        if(!StringUtils.isTrimEmpty(respOrderBean.getData().getMwebUrl())){//微信支付H5
                                            Intent intent = new Intent(RechargeActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "charging_tone");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url",respOrderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", respOrderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain",respOrderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        }else{
                                            WXPayUtil.startPay(respOrderBean, rb);
                                        }
                                    } else if (type == 2) {//支付宝支付
                                        // For method 2, the NotifyListener receives the result of
                                        // alipayUtils.startPay and reacts with success or failure.
                                        AlipayUtils alipayUtils = new AlipayUtils(RechargeActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object object) {
                                                // On success the order is notified with its
                                                // prepayid, the login state is refreshed through
                                                // updateLogin, and a confirmation dialog is shown.
                                                AlipayUtils.notifyOrder(respOrderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                new XPopup.Builder(RechargeActivity.this)
                                                        .asConfirm("提示", "支付成功", "", "确定", new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                            }
                                                        }, new OnCancelListener() {
                                                            @Override
                                                            public void onCancel() {

                                                            }
                                                        }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object object) {
                                                new XPopup.Builder(RechargeActivity.this)
                                                        .asConfirm("提示", "支付失败", "", "确定", new OnConfirmListener() {
                                                            @Override
                                                            public void onConfirm() {
                                                            }
                                                        }, new OnCancelListener() {
                                                            @Override
                                                            public void onCancel() {

                                                            }
                                                        }, false)
                                                        .show();
                                            }
                                        });
                                        alipayUtils.startPay(respOrderBean, rb);
                                    }
                                } else {
                                    // A response code other than "0" shows the server's message in
                                    // a dialog.
                                    new XPopup.Builder(RechargeActivity.this)
                                            .asConfirm("提示", "" + respCommon.getMsg(), "", "确定", new OnConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                }
                                            }, new OnCancelListener() {
                                                @Override
                                                public void onCancel() {

                                                }
                                            }, false)
                                            .show();
                                }
                            } else {
                                new XPopup.Builder(RechargeActivity.this)
                                        .asConfirm("提示", "支付异常,请稍微重试", "", "确定", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        }, false)
                                        .show();
                            }
                        }
                    });
                }
            } else {
                authLogin();
            }
        }catch (Exception e){
            // Any exception thrown while building or sending the order is reported with a generic
            // failure prompt.
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * Opens the login screen with request code 2457. The extra "resultKey" names the key under
     * which onActivityResult reads the returned token.
     */
    public void authLogin(){
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "charging_tone");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().
                getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.1.9");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }


    /**
     * Re-checks login, then fetches user info. A network error logs the user out through
     * ResponseUtils.loginOut. A success loads the avatar, stores the user type and end date, and
     * updates mVipTimes.
     */
    private void getUserInfo() {
        try{
            if (ResponseUtils.isLogin()){
                RequestGetUserInfo.getUserInfo(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG,"getUserInfo resp:"+resp);
                        if (ResponseUtils.isSuccess(resp)){
                            Gson gson = new Gson();
                            RespUserInfoBean respUserInfoBean = gson.fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            Glide.with(getApplicationContext()).load(userInfo.getAvatar()).fitCenter().into(img_user_head);
                            // Type and end date are stored first, because getExpiresDate reads the
                            // stored end date back when formatting it.
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // Example: type "1" with an end date shows the prefix plus the date as
                            // yyyy-MM-dd. Any other type with an end date shows userDescString.
                            // With no end date the text is left unchanged.
                            if("1".equals(userInfo.getUserType())){
                                if(EmptyUtils.isNotEmpty(userInfo.getEndDate())){
                                    String mVipTimesPre = "亲爱的用户：您的会员有效期至：";
                                    mVipTimes.setText(mVipTimesPre + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            }else{
                                if(EmptyUtils.isNotEmpty(userInfo.getEndDate())){
                                    mVipTimes.setText(userDescString);
                                }
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first. resultCode is not checked in either
        // branch below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // After login, the token is stored before getUserInfo and getCubeData run, because
        // getCubeData sends ResponseUtils.getUserToken. An empty token leaves everything
        // unchanged.
        if (requestCode == 2457 && data!=null){
            try {
                String resultToken = data.getStringExtra("resultKey");
                if(!StringUtils.isEmpty(resultToken)){
                    ResponseUtils.setUserToken(resultToken);
                    //请求用户信息
                    getUserInfo();
                    //请求Cube次数
                    getCubeData();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(requestCode == 2184 && data != null){
            try {
                ResponseUtils.updateLogin();
                //请求用户信息
                getUserInfo();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Fetches the "cube" function counters and saves the remaining count and the function id.
     * Example: maxNum 10 and useNum 3 store residue 7. A failed response stores 0 for both values,
     * while a network error only logs and keeps the old values.
     */
    private void getCubeData(){
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("charging_tone");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setProductCode("cube");
            RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG,"TAG 网络错误:"+e.getMessage());
                }
                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)){
                        Gson gson = new Gson();
                        RespReqUserFuctionBean respReqUserFuctionBean = gson.fromJson(resp, RespReqUserFuctionBean.class);
                        long residue = respReqUserFuctionBean.getData().getMaxNum()-respReqUserFuctionBean.getData().getUseNum();
                        long funcId = respReqUserFuctionBean.getData().getId();
                        SPUtils.getInstance().put("residue",residue);
                        SPUtils.getInstance().put("funcId",funcId);
                    }else{
                        SPUtils.getInstance().put("residue",0L);
                        SPUtils.getInstance().put("funcId",0L);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        this.supportFinishAfterTransition();
    }
}
