/*
 * Collects a contact and a comment, validates them, posts them to the feedback service and opens
 * FeedBackResultActivity when the post succeeds. Clicks on the back icon, submit and "more"
 * buttons all go through one onClick switch on view ids. submitFeedBack checks that the contact is
 * present, that it is a phone number or an email, and that the comment is present. It stops at the
 * first failing check with an error prompt, and otherwise schedules sendMsg 500 ms later. sendMsg
 * builds the request, and its callback dismisses the loading prompt before reporting success or
 * failure.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.FeedBackResultActivity;
import com.syrodor.chargingtoneapp.util.DeviceUuidFactory;
import com.syrodor.chargingtoneapp.util.StatusBarUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBack;
import com.zsxf.framework.request.RequsetFeedBack;
import com.zsxf.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 反馈页面
 */

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {

    private View my_topbar;
    private ImageView ivBack;
    private EditText feedbackContact, feedbackComment;
    private TextView feedbackSubmit, feedback_more_btn;
    /**
     * One PromptDialog serves validation errors, the loading indicator and the result messages, so
     * each result path dismisses the loading state before showing its own message.
     */
    private PromptDialog promptDialog;

    private String TAG = "FeedBackActivity";
    /**
     * Kept so the response callback can build an Intent, since inside the anonymous StringCallback
     * "this" is the callback, not the activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feedback);

        my_topbar = findViewById(R.id.my_topbar);
        //按状态栏高度设置顶栏高度
        StatusBarUtil.setMyBarHeight(my_topbar, this);

        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        context = this;
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);
        feedback_more_btn = findViewById(R.id.feedback_more_btn);
        feedback_more_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other view registered with this listener would fall through
        // without effect.
        switch (v.getId()) {
            case R.id.iv_back:
                //关闭当前页面并调用返回动画
                supportFinishAfterTransition();
                break;
            case R.id.feedback_submit:
                submitFeedBack();
                break;
            case R.id.feedback_more_btn:
                startActivity(new Intent(FeedBackActivity.this, FeedBackResultActivity.class));
                break;
        }
    }

    //android 自带的后退监听
    @Override
    public void onBackPressed() {
        //覆盖系统方法，在系统方法默认关闭当前页面的基础上，调用返回动画操作
        supportFinishAfterTransition();
    }

    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");
        if (TextUtils.isEmpty(feedbackContact.getText())) {
            promptDialog.showError("联系方式不能为空");
            return;
        }
        String value = feedbackContact.getText().toString();
        // A contact passes if it is either a valid phone number or a valid email according to
        // ValidUtils; anything else is rejected before the comment is checked.
        if (!ValidUtils.isPhone(value) && !ValidUtils.isEmail(value)) {
            promptDialog.showError("请输入正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(feedbackComment.getText())) {
            promptDialog.showError("意见描述不能为空");
            return;
        }
        // A no-argument Handler binds to the current thread's looper, here the UI thread, so the
        // delayed sendMsg can safely touch views and the dialog.
        new Handler().postDelayed(this::sendMsg, 500);
    }

    private void sendMsg() {
        try {
            promptDialog.showLoading("提交中...");
            ReqFeedBack params = new ReqFeedBack();
            params.setApp_id("charging_tone");
            params.setPhone_num(feedbackContact.getText().toString());
            params.setFeed_back(feedbackComment.getText().toString());

            String device_uuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String app_aoid = SPUtils.getInstance().getString("app_aoid", "");
            // The identifier sent as imei prefers the stored "app_aoid" and falls back to the
            // device UUID when that value is missing or empty.
            params.setImei(!StringUtils.isEmpty(app_aoid) ? app_aoid : device_uuid);
            params.setAppId("charging_tone");
            params.setToken(ResponseUtils.getUserToken());
            params.setToken(ResponseUtils.getUserToken());

            // The channel is read from SPUtils with a fixed default when none has been stored.
            params.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            params.setAppCode("1.1.9");

            RequsetFeedBack.addData(params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    promptDialog.dismiss();
                    Log.e(TAG, "resp : " + response);
                    String data = ResponseBaseUtils.getRealResponse(response);
                    // Success needs both ResponseUtils.isSuccess and a "code" field of 0; only
                    // then are the fields cleared, so after a failure the user's text stays for a
                    // retry.
                    if (ResponseUtils.isSuccess(data)) {
                        JsonObject jsonObject = new Gson().fromJson(data, JsonObject.class);
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 0) {
                            promptDialog.showSuccess("反馈成功");
                            feedbackContact.setText("");
                            feedbackComment.setText("");
                            Intent intent = new Intent(context, FeedBackResultActivity.class);
                            startActivity(intent);
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.showError("反馈失败");
        }
    }

}
