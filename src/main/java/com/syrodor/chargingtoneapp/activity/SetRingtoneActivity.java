/*
 * Lists the stored tones for one charging event and marks the tone currently chosen for it. The
 * "value" extra selects the event: "1" goes with CHARGE_CODE (charging), "2" with CHARGE_FULL_CODE
 * (fully charged) and "3" with CHARGE_PULL_OUT_CODE (unplugged), and it is also parsed into the
 * number passed to the database query. onCreate finds the views, attaches SetRingtoneAdapter and
 * wires the turn-off row, then calls inqueryData, which loads the list, marks the tone whose thumb
 * equals the stored code and passes the list to the adapter. The turn-off row clears every mark
 * and stores "-1" for the event.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.ChargingToneApplication;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;
import com.syrodor.chargingtoneapp.adapter.SetRingtoneAdapter;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SetRingtoneActivity extends AppCompatActivity {
    private final String TAG = SetRingtoneActivity.class.getSimpleName();
    LinearLayout data_item;
    LinearLayout nodata_item;
    @BindView(R.id.mLinSm)
    LinearLayout mLinSm;
    TextView txtName;
    @BindView(R.id.imgBtn)
    ImageView imgBtn;


    private ListView news_list;
    private ImageView mReturn;
    private SetRingtoneAdapter adapter;
    private List<PhoneBean> mPhoneList;
    private int pageIndex = FIRST_PAGE;
    private static final int FIRST_PAGE = 1;
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColorInt(Color.BLACK).navigationBarColorInt(Color.BLACK).autoDarkModeEnable(true).init();
        setContentView(R.layout.activity_set_ringtone);
        // value is required: inqueryData parses it with Integer.parseInt and the turn-off handler
        // calls equals on it, so a missing or non-numeric extra throws.
        value = getIntent().getStringExtra("value");


        mLinSm= findViewById(R.id.mLinSm);
        txtName= findViewById(R.id.txtName);

        news_list = findViewById(R.id.news_list);
        mReturn = findViewById(R.id.mReturn);
        nodata_item =  findViewById(R.id.nodata_item);
        data_item =  findViewById(R.id.data_item);
        inReturn();
        adapter = new SetRingtoneAdapter(this, value);
        news_list.setAdapter(adapter);
        // Clears the mark on every listed tone and rebuilds the rows by setting the adapter again.
        // It then stores "-1", the same default inqueryData reads when nothing is stored, under
        // the event's key. A value other than "1" to "3" only shows the failure toast.
        mLinSm.setOnClickListener(view -> {
            if (mPhoneList != null) {
                for (int i = 0; i < mPhoneList.size(); i++) {
                    mPhoneList.get(i).setCurrent(0);

                }
                news_list.setAdapter(adapter);
                if (value.equals("1")) {
                    SPUtils.getInstance().put(Choices.CHARGE_CODE.name(), "-1");
                    Toast.makeText(this, "充电提示音已关闭！", Toast.LENGTH_SHORT).show();
                } else if (value.equals("2")) {
                    SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(), "-1");
                    Toast.makeText(this, "充满电提示音已关闭！", Toast.LENGTH_SHORT).show();
                } else if (value.equals("3")) {
                    SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(), "-1");
                    Toast.makeText(this, "拔出充电提示音已关闭！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "设置失败请重试！", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "设置成功！", Toast.LENGTH_SHORT).show();
            }

        });

        // onItemClick is empty; the only callback this screen acts on is toVip, which opens
        // RechargeActivity.
        adapter.setOnItemClickListener(new SetRingtoneAdapter.OnItemClickListener() {
            @Override
            public void toVip() {
                startActivity(new Intent(SetRingtoneActivity.this, RechargeActivity.class));
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        // Runs last because it fills the adapter created above.
        inqueryData();

    }


    private void inqueryData() {
        // The query key is value read as an integer, so a non-numeric value throws
        // NumberFormatException here.
        mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(value));


        // code stays null when value is outside "1" to "3", and the marking loop below is then
        // skipped.
        String code = null;
        if (value.equals("1")) {
            code = SPUtils.getInstance().getString(Choices.CHARGE_CODE.name(), "-1");
        } else if (value.equals("2")) {
            code = SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name(), "-1");
        } else if (value.equals("3")) {
            code = SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name(), "-1");
        }

        // A null or empty result shows nodata_item and hides data_item.
        if (mPhoneList != null && !mPhoneList.isEmpty()) {
            nodata_item.setVisibility(View.GONE);
            data_item.setVisibility(View.VISIBLE);
        } else {
            nodata_item.setVisibility(View.VISIBLE);
            data_item.setVisibility(View.GONE);
        }

        // Replacing null with an empty list lets the loop, the adapter and the turn-off handler
        // run without null checks.
        if (mPhoneList == null) {
            mPhoneList = new ArrayList<>();
        }

        // mark the currently selected tone
        if (!TextUtils.isEmpty(code)) {
            // Only the first row whose thumb equals code is marked. For code "5" and thumbs "3",
            // "5", "5", only the second row gets current 1. A stored "-1" marks a row only if its
            // thumb is literally "-1".
            for (int i = 0; i < mPhoneList.size(); i++) {
                if (code.equals(mPhoneList.get(i).thumb)) {
                    mPhoneList.get(i).setCurrent(1);
                    break;
                }
            }
        }
        // The list reaches the adapter after marking, so the first drawing already shows the
        // current tone.
        adapter.addData(mPhoneList);


        Log.d("TAG", "PhoneList" + mPhoneList);
    }

    private void inReturn() {
        // The back arrow only closes the screen; nothing is saved here.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
