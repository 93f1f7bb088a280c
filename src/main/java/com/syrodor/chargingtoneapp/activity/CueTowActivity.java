/*
 * Shows a detail screen whose heading comes from the "title" extra and whose list is filled from a
 * bundled JSON asset chosen by the "types" extra. The asset is parsed with Gson into AJavaBean
 * items that CueTowAdapter renders. onCreate wires the views, back button, adapter and data, then
 * shows a dialog when the "popup" extra is "0". When the adapter calls toLogin, authLogin opens
 * the login screen for a result. onActivityResult stores the returned token, then starts two
 * independent requests whose results are cached through ResponseUtils and SPUtils: one for user
 * info and one for the remaining use count.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cc.library.BaseSmartDialog;
import com.cc.library.BindViewListener;
import com.cc.library.SmartDialog;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.adapter.CueTowAdapter;
import com.syrodor.chargingtoneapp.adapter.DetailsAdapter;
import com.syrodor.chargingtoneapp.bean.AJavaBean;
import com.syrodor.chargingtoneapp.bean.StomeBean;
import com.syrodor.chargingtoneapp.util.GetJsonDataUitls;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.syrodor.chargingtoneapp.bean.vipbs.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestUserFuction;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 详情页面
 */
public class CueTowActivity extends AppCompatActivity {

    private ImageView mBackTo;
    private TextView mTitle;
    /**
     * Digit string "1" to "8" that picks the asset in initData; an empty value shows the no-data
     * text, and any other value leaves the list empty.
     */
    private String types; //分类-> 数字
    private String title;
    protected LinearLayoutManager mLinearLayoutManager;
    private RecyclerView rView;
    protected List<StomeBean> stoBean=new ArrayList<>();
    /**
     * Shared by reference with CueTowAdapter, so initData appends to this same list and notifies
     * the adapter instead of replacing it.
     */
    private List<AJavaBean> list = new ArrayList<>();
    private CueTowAdapter adapter;
    private TextView tvNoDataAvailable; //无数据
    /**
     * Only the value "0" opens the dialog; any other value, or a missing extra, skips it.
     */
    private String popup;          //    弹窗
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private final String TAG = "CueTowActivity";
    private long startTime = 0L;
    private boolean mHasShowDownloadActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColorInt(Color.BLACK)
                .navigationBarColorInt(Color.BLACK)
                .autoDarkModeEnable(true)
                .init();

        setContentView(R.layout.activity_cue_tow);

        types = getIntent().getStringExtra("types");
        title = getIntent().getStringExtra("title");

        rView = this.findViewById(R.id.rView);
        mBackTo = findViewById(R.id.mBackTo);
        mTitle = findViewById(R.id.mTitle);

        // Values "t1" to "t8" map to fixed headings and anything else falls back to the generic
        // detail heading; the raw title string, not the heading, is what the adapter receives.
        if (title.equals("t1")) {
            mTitle.setText("绝地祖安钢琴家");
        } else if (title.equals("t2")) {
            mTitle.setText("我是吃可爱长大的");
        } else if (title.equals("t3")) {
            mTitle.setText("温柔的小哥哥");
        } else if (title.equals("t4")) {
            mTitle.setText("神仙语录集锦");
        } else if (title.equals("t5")) {
            mTitle.setText("深夜我最嗨");
        } else if (title.equals("t6")) {
            mTitle.setText("你心中的那片云");
        } else if (title.equals("t7")) {
            mTitle.setText("温柔俏皮小仙女");
        } else if (title.equals("t8")) {
            mTitle.setText("那云那海那天那地");
        } else {
            mTitle.setText("详 情");
        }

        tvNoDataAvailable = findViewById(R.id.tv_No_data_available);


        inReturn();

        //初始化布局管理器
        mLinearLayoutManager = new LinearLayoutManager(this);
        rView.setLayoutManager(mLinearLayoutManager);

        // The adapter is created with the still-empty list before initData runs, because every
        // branch of initData calls adapter.notifyDataSetChanged().
        adapter = new CueTowAdapter(types, title, list, this, this);
        rView.setAdapter(adapter);
        initData();

        try {
            // getStringExtra returns null when the extra is absent, so popup.equals then throws
            // and the catch below swallows it, leaving no dialog shown.
            popup = getIntent().getStringExtra("popup");

            if (popup.equals("0")){
                onPopup();
            }
        }catch (Exception e){
           e.printStackTrace();
        }


        //嵌套点击事件
        adapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void toLogin() {

                    authLogin();

            }
        });
    }


    /**
     * 跳转授权登录页面
     */
    public void authLogin() {
        // Opens the login screen for a result; the request code passed to startActivityForResult
        // must equal the one onActivityResult checks, and the "resultKey" extra names the key
        // under which the token comes back.
        Intent i = new Intent(this, LoginBaseActivity.class);
        i.putExtra("myAppId", "charging_tone"); // 传入APPID
        i.putExtra("requestCode", 2457); // 传入请求的标示符
        i.putExtra("resultKey", "resultKey"); // 登录获取Token的key
        // The stored channel number is forwarded, with a fixed default when none has been saved.
        i.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        i.putExtra("appVersion", "1.1.9");
        i.putExtra("platform", "android");

        startActivityForResult(i, 2457);
    }

    /**
     * 用于从登录页面返回以后对token授权码
     *
     * @param requestCode request请求的标示符
     * @param resultCode  response返回的标示符
     * @param data        是个要返回的值传递对象 惊现从登录服务传回的token
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //要评估从响应码是否是我从登录传过来的标识码相对应
        if (requestCode == 2457 && data != null) {
            try {
                String token = data.getStringExtra("resultKey");
                //确认拿回来的token不为空的情况
                if (!StringUtils.isEmpty(token)) {
                    // The token must be stored first, because both requests below read it back
                    // through ResponseUtils.getUserToken(); both run asynchronously and may finish
                    // in either order.
                    ResponseUtils.setUserToken(token);
                    getUserInfo();
                    getCubeData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查看剩余次数
     */
    private void getCubeData() {

        try {
            // Asks for the usage record of product code "cube" for the logged-in user; the result
            // is only written to SPUtils, nothing on this screen is updated.
            ReqUserFuction user = new ReqUserFuction();
            user.setAppId("charging_tone");
            user.setToken(ResponseUtils.getUserToken());
            user.setProductCode("cube");

            RequestUserFuction.getUserFunction(user, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    String data = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(data)) {
                        RespReqUserFuctionBean userInfoBean = new Gson().fromJson(data, RespReqUserFuctionBean.class);

                        // Remaining uses are maxNum minus useNum; for example, maxNum 10 and
                        // useNum 3 store residue 7, together with the record id as funcId.
                        long residue = userInfoBean.getData().getMaxNum()-userInfoBean.getData().getUseNum();
                        long funcId = userInfoBean.getData().getId();

                        SPUtils.getInstance().put("residue",residue);
                        SPUtils.getInstance().put("funcId",funcId);

                    } else {
                        // A non-success response resets both keys to 0, so readers see no
                        // remaining uses; a network error instead only logs and leaves earlier
                        // values in place.
                        SPUtils.getInstance().put("residue",0L);
                        SPUtils.getInstance().put("funcId",0L);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求用户信息
     */
    private void getUserInfo() {
        try {
            // Skipped entirely unless ResponseUtils reports a logged-in state, which depends on
            // the token saved in onActivityResult.
            if (ResponseUtils.isLogin()) {
                ReqUser user = new ReqUser();
                user.setAppId("charging_tone");
                user.setToken(ResponseUtils.getUserToken());

                RequestGetUserInfo.getUserInfo(user, new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure logs the user out, while a non-success response below
                        // keeps the current login state unchanged.
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(data)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(data, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo d = userInfoBean.getData();
                            // User type and end date are cached in ResponseUtils for other screens
                            // to read; nothing here is redrawn.
                            ResponseUtils.setUserType(d.getUserType());
                            ResponseUtils.setExpiresDate(d.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a centered, dimmed dialog from pop_up_itme with 250 padding on the left and
     * right; it can be dismissed by tapping outside or by its single btnDetermine button.
     */
    private void onPopup() {
        new SmartDialog().init(this)
                .recyclerViewOrientation(257)
                .layoutRes(R.layout.pop_up_itme)
                .padding(250, 0, 250, 0)//弹窗左右预留位置
                .backgroundResEnable(true)//背景可用
                .animEnable(false)
                .cancelVisible(false)//取消按钮是否可见
                .titleVisible(true)//标题是否可见
                .cancelableOutside(true)//是否可以点击外部取消
                .titleGravity(Gravity.CENTER)//居中
                .gravity(Gravity.CENTER)//居中
                .titleColor(R.color.colorAccent)
                .dimAmount(0.5f)//遮罩透明
                .itemOrientation(LinearLayout.VERTICAL)
                .display()
                .animDuration(500L)
                .bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(View view, BaseSmartDialog dialog) {
                        // The bind callback receives the inflated dialog view, so the button is
                        // looked up there rather than in the activity layout.
                        Button btnDetermine = view.findViewById(R.id.btnDetermine);
                        btnDetermine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }

                        });
                    }
                });
    }

    /**
     * 返回Activity
     */
    private void inReturn() {
        // The back icon simply finishes this activity, returning to whatever screen started it.
        mBackTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 数据
     */

    private void initData() {
        // An empty types shows the no-data text. A nonempty one hides it even when no branch
        // matches, which leaves an empty list with no message. Each branch differs only in the
        // asset name; for example, "3" reads album_item_13.json. It parses that asset as
        // ArrayList<AJavaBean>, appends the items and refreshes the adapter. A read or parse
        // failure is printed, and the list stays as it was.
        if (types.isEmpty()) {
            tvNoDataAvailable.setVisibility(View.VISIBLE);
        } else {
            tvNoDataAvailable.setVisibility(View.GONE);
            if (types.equals("1")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_34.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    // The raw List receives whatever Gson builds for the TypeToken type, so its
                    // elements are AJavaBean objects even though the local variable is untyped.
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    Log.d("TAG-size", String.valueOf(list.size()));
                    // addAll appends, so calling initData a second time would show every entry
                    // twice.
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("2")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_29.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("3")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_13.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("4")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_36.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("5")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_21.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("6")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_7.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("7")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_32.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (types.equals("8")) {
                try {
                    String json = GetJsonDataUitls.getJson(this, "album_item_4.json");
                    Log.d("TAG-JSON", json);
                    Gson gson = new Gson();
                    List list = gson.fromJson(json, new TypeToken<ArrayList<AJavaBean>>() {
                    }.getType());
                    this.list.addAll(list);
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



}
