/*
 * Shows the detail page for one tone album and chooses its content from the "type" string passed
 * in the launching intent. onCreate sets the system bars, binds the views, wires the back button,
 * then builds the list: setData creates the adapter, and initData loads a bundled JSON asset into
 * the shared list and fills the header texts. If the "popup" extra is "0", a notice dialog
 * appears. When the adapter asks for a login, authLogin opens LoginBaseActivity for a result.
 * onActivityResult then stores the returned token and starts two independent asynchronous
 * requests, one for the user profile and one for the usage quota, both persisted for other screens
 * to read.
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
import com.cc.library.BaseSmartDialog;
import com.cc.library.BindViewListener;
import com.cc.library.SmartDialog;
import com.syrodor.chargingtoneapp.R;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Single screen that owns the adapter's backing list and drives the login round trip. Callers must
 * supply a non-null "type" extra.
 */
public class DetailsActivity extends AppCompatActivity{

    private ImageView mReturn;
    private LinearLayout lintis;
    private TextView tvMter;
    private ImageView imgSquare;
    private RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    protected DetailsAdapter mAdapter;
    /**
     * Declared but not read by any method of this class.
     */
    protected List<StomeBean> stoBean = new ArrayList<>();
    /**
     * Backing list handed to DetailsAdapter by reference, so initData fills this same instance and
     * then notifies the adapter rather than creating a new adapter.
     */
    private List<AJavaBean> list = new ArrayList<AJavaBean>();
    private CircleImageView profile_image;
    private TextView textTitles;
    private TextView textNames;
    private TextView textThumbsUp;
    /**
     * Album selector from the launching intent; initData compares it against "1" to "18", and an
     * empty value means no album.
     */
    private String type;
    /**
     * Text form of the tone count shown in the header, set only when an album's JSON parses
     * successfully.
     */
    private String number;
    private final String TAG = "DetailsActivity";

    /**
     * Raw "popup" intent extra; only the value "0" makes onCreate show the dialog.
     */
    private String popup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status and navigation bars are forced to black before the layout is inflated;
        // autoDarkModeEnable lets the library pick icon contrast for that colour.
        ImmersionBar.with(this).statusBarColorInt(Color.BLACK).navigationBarColorInt(Color.BLACK).autoDarkModeEnable(true).init();
        setContentView(R.layout.details_activity);

        // Read before setData runs, because the adapter constructor and initData both use this
        // value.
        type = getIntent().getStringExtra("type");
        // The order matters: setClicks needs mReturn from initView, setData needs mRecyclerView,
        // and the listener registration below needs mAdapter, which setData creates.
        initView();
        setClicks();
        setData();

        // Any exception while reading the extra or building the dialog is printed and swallowed,
        // so the list screen still opens without the popup.
        try{
            popup = getIntent().getStringExtra("popup");
            // StringUtils.equals compares null-tolerantly, so a launch without the extra simply
            // does not match "0".
            if(StringUtils.equals(popup,"0")){
                onPopup();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Item taps need no handling here. The adapter's toLogin callback is the only path into
        // the login flow.
        mAdapter.setOnItemClickListener(new DetailsAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void toLogin(){
                authLogin();
            }
        });
    }

    /**
     * Starts the shared login screen for a result under request code 2457; onActivityResult
     * listens for the same code. The app id passed here matches the one used by the quota and
     * profile requests, so the token returned belongs to this app.
     */
    public void authLogin(){
        Intent mIntent = new Intent(DetailsActivity.this, LoginBaseActivity.class);
        mIntent.putExtra("myAppId",
                "charging_tone");
        mIntent.putExtra("requestCode", 2457);//返回的请求值
        mIntent.putExtra("resultKey", "resultKey");//返回json key
        // The channel comes from the value stored in SPUtils under "app_channel_no", falling back
        // to a fixed default when nothing is stored.
        mIntent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","Umeng"));

        mIntent.putExtra("appVersion", "1.1.9");//传入app版本号
        mIntent.putExtra("platform", "android");
        startActivityForResult(mIntent, 2457);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code is handled. A null intent, such as when the user backs out
        // of login, leaves the stored token unchanged.
        if (requestCode == 2457 && data != null) {
            try {
                String jsonStr = data.getStringExtra("resultKey");
                // An empty or missing JSON string is ignored, so neither follow-up request runs
                // without a fresh token.
                if (!StringUtils.isEmpty(jsonStr)) {
                    // The token must be stored first, because both requests below read it back
                    // through ResponseUtils.getUserToken. The two requests then run concurrently,
                    // and neither depends on the other's result.
                    ResponseUtils.setUserToken(jsonStr);
                    getUserInfo();
                    getCubeData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the "cube" function quota for the current token and persists what is left. For
     * example, a maxNum of 10 with a useNum of 3 stores a residue of 7, together with the function
     * id. A non-success reply resets both stored values to 0. A network error only logs and leaves
     * any previous values in place.
     */
    private void getCubeData() {
        try{

            ReqUserFuction reqBean = new ReqUserFuction();
            reqBean.setAppId("charging_tone");
            reqBean.setToken(ResponseUtils.getUserToken());
            reqBean.setProductCode("cube");
            RequestUserFuction.getUserFunction(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG,"TAG 网络错误:"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is first passed through ResponseBaseUtils.getRealResponse; the
                    // success check and Gson parsing both work on that result, not on the original
                    // string.
                    response = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(response)) {
                        Gson gson = new Gson();
                        RespReqUserFuctionBean respReqUserFuctionBean = gson.fromJson(response, RespReqUserFuctionBean.class);
                        // Both operands come from the parsed data object, so the stored residue
                        // can be negative if the server reports more uses than the maximum.
                        long residue = respReqUserFuctionBean.getData().getMaxNum() - respReqUserFuctionBean.getData().getUseNum();
                        long funcId = respReqUserFuctionBean.getData().getId();
                        // Values are stored as long, so readers must use the long getters for the
                        // "residue" and "funcId" keys.
                        SPUtils.getInstance().put("residue",residue);
                        SPUtils.getInstance().put("funcId",funcId);
                    }else {
                        SPUtils.getInstance().put("residue",0L);
                        SPUtils.getInstance().put("funcId",0L);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the membership type and expiry date, but only when ResponseUtils already reports a
     * login. Any network error logs the user out, which clears the session that the quota request
     * also relies on.
     */
    private void getUserInfo() {
        try {
            boolean isLogin = ResponseUtils.isLogin();
            if (isLogin) {
                ReqUser bean = new ReqUser();
                bean.setAppId("charging_tone");
                bean.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(bean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        // A response that is not a success is ignored, and the previously stored
                        // user type and expiry date stay as they were.
                        if (ResponseUtils.isSuccess(realResponse)) {
                            Gson gson = new Gson();
                            RespUserInfoBean baseBean = gson.fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = baseBean.getData();
                            // Other screens read these two values through ResponseUtils to decide
                            // what the user is entitled to.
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

    /**
     * Builds and shows a centred modal from the pop_up_itme layout, with 250 px of horizontal
     * padding, a 50% dim and no enter animation. Tapping outside or pressing btnDetermine closes
     * it. The builder settings are applied before display(); the settings chained after it act on
     * the dialog already shown.
     */
    private void onPopup() {
        new SmartDialog().init(this)
                .recyclerViewOrientation(257)
                .layoutRes(R.layout.pop_up_itme)
                .padding(250, 0, 250, 0)
                .backgroundResEnable(true)
                .animEnable(false)
                .cancelVisible(false)
                .titleVisible(true)
                .cancelableOutside(true)
                .titleGravity(Gravity.CENTER)
                .gravity(Gravity.CENTER)
                .titleColor(R.color.colorAccent)
                .dimAmount(0.5f)
                .itemOrientation(LinearLayout.VERTICAL)
                .display()
                .animDuration(500L)
                .bindViewListener(new BindViewListener() {
                                      @Override
                                      public void bind(View view, final BaseSmartDialog dialog) {
                                          // The layout must contain a view with id btnDetermine,
                                          // otherwise the click listener cannot be attached.
                                          Button btnDetermine = view.findViewById(R.id.btnDetermine);
                                          btnDetermine.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // The dialog instance passed into bind is captured,
                                                  // so the button closes this dialog and no other.
                                                  dialog.cancel();
                                              }
                                          });
                                      }
                                  }
                );
    }

    /**
     * Only looks up the views. Content is filled later by initData, so the header starts with
     * whatever the layout defines.
     */
    private void initView(){
        mReturn = findViewById(R.id.mReturn);
        lintis = findViewById(R.id.lintis);
        // An alpha of 25 out of 255 leaves the strip's background about 10% opaque. The view must
        // have a background drawable for this call to work.
        lintis.getBackground().setAlpha(25);
        tvMter = findViewById(R.id.tv_mter);
        imgSquare = findViewById(R.id.imgSquare);
        mRecyclerView = findViewById(R.id.rv);
        profile_image = findViewById(R.id.profile_image);
        textTitles = findViewById(R.id.textTitles);
        textNames = findViewById(R.id.textNames);
        textThumbsUp = findViewById(R.id.textThumbsUp);
    }

    /**
     * The adapter is bound to the RecyclerView before initData adds items, so the
     * notifyDataSetChanged calls inside initData reach a RecyclerView that is already attached.
     */
    private void setData(){
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The activity is passed twice, once as context and once as the owner, and the adapter
        // receives the same list instance that initData fills.
        mAdapter = new DetailsAdapter(type, list, this, DetailsActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        initData();


    }

    private void setClicks(){
        inReturn();

    }

    /**
     * The back arrow just finishes this activity, returning to whichever screen launched it.
     */
    private void inReturn(){
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each known type value loads one bundled JSON array of AJavaBean into the shared list, then
     * sets the cover, avatar, count, title, author and like texts. A type outside "1" to "18"
     * loads nothing and leaves the header as the layout defines it. The list is only appended to,
     * so calling this method again would duplicate the items.
     */
    private void initData(){
        // An empty type shows a zero count without loading any asset.
        if (type.isEmpty()){
            tvMter.setText("全部提示音（共 0 段）");
        }else if (type.equals("1")){
            try {
                // GetJsonDataUitls reads the asset as a string. A TypeToken is needed because a
                // plain List class would lose the element type and make Gson produce maps instead
                // of beans.
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_14.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                Log.d("TAG-size",String.valueOf(items.size()));
                // The displayed count is one less than the number of parsed entries, so an asset
                // with 12 entries shows 11 tones. If reading or parsing throws, number keeps its
                // previous value and the header texts below are still set.
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                // Items are appended to the list the adapter already holds, and a full refresh is
                // requested because the whole content changes at once.
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The images and texts are set outside the try block, so they appear even when the
            // JSON fails to load.
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a01));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a01));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("可盐可甜你爱了吗？");
            textNames.setText("作者：哲言君");
            textThumbsUp.setText("点赞量：3852 赞");
        }else if (type.equals("2")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_13.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a02));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a02));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("暖心小奶狗");
            textNames.setText("作者：橘子味布丁");
            textThumbsUp.setText("点赞量：6320 赞");
        }else if (type.equals("3")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_13.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a03));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a03));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("霸气小哥哥来疼你");
            textNames.setText("作者：BergYong");
            textThumbsUp.setText("点赞量：11358 赞");
        }else if (type.equals("4")){
            // Type "4" follows the same pattern with its own asset, cover image and texts.
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_34.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a04));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a04));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("人美声甜吃鸡妹纸");
            textNames.setText("作者：修仙的网瘾少女");
            textThumbsUp.setText("点赞量：382 赞");
        }else if (type.equals("5")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_16.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_05));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_05));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("网瘾少女,键盘侠");
            textNames.setText("作者：dudu小嘴");
            textThumbsUp.setText("点赞量：3365 赞");
        }else if (type.equals("6")){
            try {
                // This branch passes an asset name without a .json extension, so whatever
                // GetJsonDataUitls finds under exactly that name is parsed.
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "son");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a06));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a06));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("小哥哥语音集锦");
            textNames.setText("作者：BliegMer");
            textThumbsUp.setText("点赞量：126 赞");
        }else if (type.equals("7")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_15.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a07));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a07));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("小姐姐日常聊天");
            textNames.setText("作者：御坂御坂9527");
            textThumbsUp.setText("点赞量：8956 赞");
        }else if (type.equals("8")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_18.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("御姐音，你爱吗？");
            textNames.setText("作者：痴痴的丸子");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("9")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_20.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Types "9" to "18" reuse the cover and avatar of type "8"; only the asset file and
            // texts differ between them.
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("妖娆撩人你怕不怕！");
            textNames.setText("作者：狐媚子哒");
            textThumbsUp.setText("点赞量：7898 赞");
        }else if (type.equals("10")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_21.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("我才是嗨到最晚的女人");
            textNames.setText("作者：夜猫子最嗨");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("11")){
            // Each later branch repeats the same steps: read the asset, parse it, append, notify
            // the adapter, then set the header.
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_31.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("赛博朋克的蒸汽");
            textNames.setText("作者：赛博坦");
            textThumbsUp.setText("点赞量：7198 赞");
        }else if (type.equals("12")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_9.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("霸气姐的小傲娇");
            textNames.setText("作者：哈，不服吗？");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("13")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_11.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("小丸子萌萌语音");
            textNames.setText("作者：团子酱");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("14")){
            // For type "14", only the asset file and the header texts differ from the preceding
            // branches.
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_37.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("ご主人様、私を使っていますか？");
            textNames.setText("作者：御坂W御坂");
            textThumbsUp.setText("点赞量：10588 赞");
        }else if (type.equals("15")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_4.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("俏皮的小学生");
            textNames.setText("作者：俏皮的喵酱");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("16")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_40.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("意大利炮~开炮！");
            textNames.setText("作者：炮哥");
            textThumbsUp.setText("点赞量：5798 赞");
        }else if (type.equals("17")){
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_38.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("青城山下白素贞");
            textNames.setText("作者：红舞者");
            textThumbsUp.setText("点赞量：798 赞");
        }else if (type.equals("18")){
            // The last recognised type; any higher value falls through with no content loaded.
            try {
                String json = GetJsonDataUitls.getJson(DetailsActivity.this, "album_item_6.json");
                Log.d("TAG-JSON",json);
                Gson gson = new Gson();
                Type listType = new TypeToken < ArrayList < AJavaBean >>() {}.getType();
                List<AJavaBean> items = gson.fromJson(json, listType);
                number = String.valueOf(items.size()-1);
                list.addAll(items);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imgSquare.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            profile_image.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mvster_a08));
            tvMter.setText("全部提示音（共"+number+"段）");
            textTitles.setText("口头禅大集锦");
            textNames.setText("作者：随口说说");
            textThumbsUp.setText("点赞量：7698 赞");
        }
    }

    /**
     * Nothing is released here; the network callbacks registered in this activity are not
     * cancelled when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
