/*
 * Screen for a charging order declaration: it inflates its layout, binds the order detail views
 * and reads the order id and order openid from the launching Intent. Creating the screen and
 * tapping btn_hx_stop each only call showLoading from the base class. A static helper formats the
 * current time.
 */
package com.syrodor.chargingtoneapp.activity.declare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.util.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeclareActivity extends BaseActivity {

    @BindView(R.id.declare_ss_itme)
    LinearLayout declare_ss_itme;
    @BindView(R.id.declare_ll_itme)
    LinearLayout declare_ll_itme;
    @BindView(R.id.will_name)
    TextView will_name;
    @BindView(R.id.will_pawe)
    TextView will_pawe;
    @BindView(R.id.will_dianpu)
    TextView will_dianpu;
    @BindView(R.id.will_maoni)
    TextView will_maoni;
    @BindView(R.id.will_bianhao)
    TextView will_bianhao;
    @BindView(R.id.will_xd_sjian)
    TextView will_xd_sjian;
    @BindView(R.id.will_zifu)
    TextView will_zifu;
    @BindView(R.id.zifu_sjian)
    TextView zifu_sjian;
    @BindView(R.id.will_gmai)
    TextView will_gmai;
    @BindView(R.id.will_fw_zjia)
    TextView will_fw_zjia;
    @BindView(R.id.will_yunfei)
    TextView will_yunfei;
    @BindView(R.id.will_sf)
    TextView will_sf;
    @BindView(R.id.will_youhuei)
    TextView will_youhuei;
    @BindView(R.id.lin_declare2)
    LinearLayout lin_declare2;
    @BindView(R.id.mer_bmont)
    TextView mer_bmont;

    private int pageIndex = 1;
    private static final int FIRST_PAGE = 1;
    private String orderid;
    private String openid;
    private String roleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare);
        // Binding must come after setContentView, because the lookups search the layout that call
        // inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so orderid and openid may both be null.
        orderid = intent.getStringExtra("orderid");
        openid = intent.getStringExtra("orderOpenid");
        inDeclare();
    }



    /**
     * Runs once from onCreate; its only step is to show the loading indicator.
     */
    private void inDeclare(){
        showLoading();
    }

    @OnClick({R.id.btn_hx_stop})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hx_stop://结束充电
                inBtn();
                break;
        }
    }

    private void inBtn(){

        showLoading();
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * callers. The pattern uses zero-padded fields and a 24-hour clock, so 9:05 in the evening
     * prints as 21:05:00.
     */
    private static String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date();
        return sdf.format(date);
    }
}
