/*
 * Hosts the three-tab main screen and plays the user's chosen tone when the battery reports power
 * connected, power disconnected or charge full. onCreate styles the system bars and dialogs, saves
 * the status-bar height, builds the ViewPager and bottom tabs, registers the device, may request
 * an ad, and finally registers a BatteryListener. Each sound callback queries its tone list from
 * the database and marks the entry whose thumb matches the choice saved in SPUtils. It then hands
 * the first marked entry's URL to IMAudioManager. onDestroy releases the listener.
 */
package com.syrodor.chargingtoneapp;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.Config.InitAdConfig;
import com.syrodor.chargingtoneapp.fragment.CueTowFragment;
import com.syrodor.chargingtoneapp.fragment.PersonalFragment;
import com.syrodor.chargingtoneapp.fragment.SquareFragment;
import com.syrodor.chargingtoneapp.play.BatteryListener;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.AdToponUtils;
import com.syrodor.chargingtoneapp.util.Choices;
import com.syrodor.chargingtoneapp.util.DeviceUtils;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.syrodor.chargingtoneapp.width.BottomTabView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.maxi.audiotools.IMAudioManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private BottomTabView bottomTabView;
    private ViewPager viewPager;

    private FragmentPagerAdapter adapter;
    /**
     * Charge-full tone URL, reset to "" and searched again on every onStateOkay.
     */
    private String full_url = "";
    /**
     * Set by getStatusBarHeight, together with height.
     */
    private int resourceId;
    private FrameLayout mainView;
    private int height;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    /**
     * Power-connected tone URL, rebuilt on every onStatePowerConnected.
     */
    private String insert_url = "";
    /**
     * Shared by all three sound callbacks and overwritten by each query, so it holds only the list
     * from the latest event.
     */
    private List<PhoneBean> mPhoneList;
    /**
     * Power-disconnected tone URL, rebuilt on every onStatePowerDisconnected.
     */
    private String pull_out_url = "";
    private BatteryListener mBatteryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColorInt(Color.WHITE)
                .navigationBarColorInt(Color.WHITE)
                .autoDarkModeEnable(true)
                .init();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must precede initView, whose findViewById calls need this layout.
        setContentView(R.layout.activity_main);
        // These are static fields of the dialog library, so they hold for every dialog it shows
        // after this point, not only on this screen.
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
        mainView = findViewById(R.id.main_view);
        // Called for its side effect of saving the height to preferences; the return value is
        // unused.
        getStatusBarHeight();
        initView();
        initTab();
        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once; an
        // addDevice failure is printed and onCreate continues.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // An ad is requested only when the ad switch reads "0" and the user is not a VIP.
        if (InitAdConfig.isOpenFlag()) {
            if (!ResponseUtils.isVipUser()) {
                AdToponUtils adToponUtils = new AdToponUtils(this, MainActivity.this, "MainActivity");
                adToponUtils.getPlatformAd("1136316241221255168");
            }
        }
        // Registered on every onCreate with this activity as context and unregistered in onDestroy,
        // so tones play only while this listener exists.
        batteryListener();
    }

    /**
     * Builds a new listener bound to this activity. Only connect, disconnect and charge-full play
     * sounds; the low and generic-change callbacks are empty.
     */
    private void batteryListener() {
        mBatteryListener = new BatteryListener(this);
        mBatteryListener.register(new BatteryListener.BatteryStateListener() {
            @Override
            public void onStateLow() {

            }

            @Override
            public void onStateOkay() {
                try {
                    // Uses the list queried with 2, paired with the CHARGE_FULL_CODE choice; the
                    // connect and disconnect callbacks use 1 and 3 with their own keys.
                    mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(2);
                    // A null list ends the event silently, with no toast and no sound.
                    if (mPhoneList != null) {
                        Log.d("TAG--PhoneList", new Gson().toJson(mPhoneList));
                        String fullCodeId = SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name());
                        // With no saved choice, the current flags stored in the database are used
                        // as they are. Otherwise only entries whose thumb equals the saved id get
                        // 1. For example, saved id "b" with thumbs a, b, c gives flags 0, 1, 0,
                        // and b's URL is played.
                        if (!TextUtils.isEmpty(fullCodeId)) {
                            for (PhoneBean phoneBean : mPhoneList) {
                                if (fullCodeId.equals(phoneBean.thumb)) {
                                    phoneBean.setCurrent(1);
                                } else {
                                    phoneBean.setCurrent(0);
                                }
                            }
                        }
                        Log.d("TAG", "PhoneList" + mPhoneList);

                        // The first entry flagged current wins. If none is flagged, or the list is
                        // empty, the URL is "" and the slot toasts.
                        full_url = "";
                        for (PhoneBean phoneBean : mPhoneList) {
                            if (phoneBean.getCurrent() == 1) {
                                full_url = phoneBean.getUrl();
                                break;
                            } else {
                                full_url = "";
                            }
                        }
                        Log.d("TAG--full_url", full_url);
                        if (full_url.isEmpty()) {
                            Toast.makeText(MainActivity.this,"暂未设置电量充满铃声！",Toast.LENGTH_SHORT).show();
                        } else {
                            // The audio manager is initialized before each playback, with this
                            // activity as context.
                            IMAudioManager.instance().init(MainActivity.this);
                            // The completion callback is empty, so nothing happens once the tone
                            // ends.
                            IMAudioManager.instance().playSound(full_url, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatePowerConnected() {
                try {
                    // Same matching steps as the charge-full case, but on the list queried with 1
                    // and the CHARGE_CODE choice.
                    mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(1);
                    if (mPhoneList != null) {
                        Log.d("TAG--PhoneList", new Gson().toJson(mPhoneList));
                        String chargeCodeId = SPUtils.getInstance().getString(Choices.CHARGE_CODE.name());
                        if (!TextUtils.isEmpty(chargeCodeId)) {
                            for (PhoneBean phoneBean : mPhoneList) {
                                if (chargeCodeId.equals(phoneBean.thumb)) {
                                    phoneBean.setCurrent(1);
                                } else {
                                    phoneBean.setCurrent(0);
                                }
                            }
                        }
                        insert_url = "";
                        for (PhoneBean phoneBean : mPhoneList) {
                            if (phoneBean.getCurrent() == 1) {
                                insert_url = phoneBean.getUrl();
                                break;
                            } else {
                                insert_url = "";
                            }
                        }
                        Log.d("TAG-insert_url", insert_url);
                        if (insert_url.isEmpty()) {
                            Toast.makeText(MainActivity.this,"暂未设置充电铃声！",Toast.LENGTH_SHORT).show();
                        } else {
                            IMAudioManager.instance().init(MainActivity.this);
                            IMAudioManager.instance().playSound(insert_url, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatePowerDisconnected() {
                try {
                    // Same steps again, on the list queried with 3 and the CHARGE_PULL_OUT_CODE
                    // choice.
                    mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(3);
                    if (mPhoneList != null) {
                        Log.d("TAG--PhoneList", new Gson().toJson(mPhoneList));
                        String pullOutCodeId = SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name());
                        if (!TextUtils.isEmpty(pullOutCodeId)) {
                            for (PhoneBean phoneBean : mPhoneList) {
                                if (pullOutCodeId.equals(phoneBean.thumb)) {
                                    phoneBean.setCurrent(1);
                                } else {
                                    phoneBean.setCurrent(0);
                                }
                            }
                        }
                        pull_out_url = "";
                        for (PhoneBean phoneBean : mPhoneList) {
                            if (phoneBean.getCurrent() == 1) {
                                pull_out_url = phoneBean.getUrl();
                                break;
                            } else {
                                pull_out_url = "";
                            }
                        }
                        if (pull_out_url.isEmpty()) {
                            Toast.makeText(MainActivity.this,"暂未设置充电铃声！",Toast.LENGTH_SHORT).show();
                        } else {
                            IMAudioManager.instance().init(MainActivity.this);
                            IMAudioManager.instance().playSound(pull_out_url, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStateChanged() {
            }
        });



    }

    /**
     * Must run after setContentView and before initTab, which uses both views.
     */
    protected void initView(){
        viewPager = findViewById(R.id.viewPager);
        bottomTabView = findViewById(R.id.bottomTabView);
    }

    private void initTab(){
        // Replaces the list built at field initialization, so the pager always sees these three
        // fragments.
        fragments = new ArrayList<>();
        fragments.add(new SquareFragment());
        fragments.add(new CueTowFragment());
        fragments.add(new PersonalFragment());

        // Pages come straight from the fragments list, so positions 0, 1 and 2 map to square,
        // cue-tone and personal; the tab items below must keep that same order.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);

        // tabItemViews is never cleared, so initTab must run only once per activity instance or
        // the tabs would repeat.
        tabItemViews.add(new BottomTabView.TabItemView(this, "广场", R.color.grey, R.color.rent_sm, R.mipmap.tab_ic_square_n, R.mipmap.tab_ic_square_s));
        tabItemViews.add(new BottomTabView.TabItemView(this, "提示音", R.color.grey, R.color.rent_sm, R.mipmap.tab_ic_cuetone_n, R.mipmap.tab_ic_cuetone_s));
        tabItemViews.add(new BottomTabView.TabItemView(this, "我的", R.color.grey, R.color.rent_sm, R.mipmap.tab_ic_my_n, R.mipmap.tab_ic_my_s));

        bottomTabView.setTabItemViews(tabItemViews);
        bottomTabView.setUpWithViewPager(viewPager);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        // Reapplies dark status-bar text each time the screen returns to the foreground.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Looks up the platform dimension "status_bar_height", caches it in the fields, and stores it
     * as a string under "height" through SharedPreferencesUtil for other screens to read.
     */
    public int getStatusBarHeight(){
        Resources resources = this.getResources();
        resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        height = resources.getDimensionPixelSize(resourceId);
        Log.v("status bar>>>","height:"+height);
        SharedPreferencesUtil.putString(getApplicationContext(),"height", String.valueOf(height));
        return height;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so share flows started from this activity receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBatteryListener is always assigned in onCreate, so it is non-null here; unregistering
        // stops tones after this activity is gone.
        mBatteryListener.unregister();
        // Checked first so that unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {//判断是否是注册状态
            EventBus.getDefault().unregister(this);//解除注册
        }
    }
}
