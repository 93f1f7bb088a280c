/*
 * Collects a feedback description and a contact entry and checks that both are non-empty. After a
 * 500 ms delay it sends them through RequsetFeedbackhtml.addData, with a fixed app id and a device
 * identifier. PromptDialog carries every message to the user: validation errors, a loading state
 * while the request runs, and success or failure once the reply is parsed. A reply with code 0
 * clears both fields. The history button opens FeedBackResultActivity.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.FeedBackResultActivity;
import com.syrodor.chargingtoneapp.bean.FeedbackBean;
import com.syrodor.chargingtoneapp.requse.RequsetFeedbackhtml;
import com.syrodor.chargingtoneapp.util.DeviceUuidFactory;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * @Description 意见反馈
 */
public class ShowEditTextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag for request errors and parsed responses.
     */
    private static String TAG = ShowEditTextActivity.class.getSimpleName();
    private ImageView mReturn;
    private EditText mCommentEditText;
    private TextView txt_show_set_back;
    private TextView leftNum;
    private EditText et_contact;
    private TextView tv_submit;
    private TextView history;
    private ImageView iv_back;
    /**
     * Created in onCreate before initView adds the click listeners, so every onClick path can
     * already use it.
     */
    private PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_show_edit_text);
        mReturn = findViewById(R.id.mReturn);
        promptDialog = new PromptDialog(this);
        //设置对话框方法 - Set dialog method
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    /**
     * Only the back, submit and history views get listeners. This activity is their single
     * OnClickListener, and onClick dispatches by view id.
     */
    private void initView(){
        mCommentEditText = findViewById(R.id.comment_edit);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        leftNum = findViewById(R.id.leftNum);
        tv_submit = findViewById(R.id.tv_submit);
        et_contact = findViewById(R.id.et_contact);
        history = findViewById(R.id.history);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        history.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedBack();
                break;
            case R.id.history:
                startActivity(new Intent(this, FeedBackResultActivity.class));
                break;
        }
    }

    /**
     * The checks run in order, so with both fields empty only the description error is shown.
     * TextUtils.isEmpty rejects only zero-length text, so input made only of spaces passes.
     */
    private void submitFeedBack() {
        Log.d("submitFeedBack -- ","=====");
        if(TextUtils.isEmpty(mCommentEditText.getText())){
            promptDialog.showError("意见描述不能为空");
        }else if( TextUtils.isEmpty(et_contact.getText())){
            promptDialog.showError("联系方式不能为空");
        }else{
            // The send runs 500 ms later on the looper of the thread that created the Handler.
            // That is the main thread here, because onClick is called on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  sendMsg();
                }
            }, 500);
        }
    }

    /**
     * Shows the loading dialog, builds the FeedbackBean from the current field text and sends it.
     * Each callback dismisses the loading dialog before showing its own result message.
     */
    private void sendMsg(){
        try{
            promptDialog.showLoading("提交中...");
            FeedbackBean feedbackBean = new FeedbackBean();
            feedbackBean.setApp_id("charging_tone");
            feedbackBean.setFeed_back(mCommentEditText.getText().toString());
            feedbackBean.setPhone_num(et_contact.getText().toString());
            // The imei field carries the stored "app_aoid" when one exists and is non-empty, as
            // FeedBackActivity sends it. Otherwise it carries the device UUID.
            String app_aoid = SPUtils.getInstance().getString("app_aoid", "");
            feedbackBean.setImei(!StringUtils.isEmpty(app_aoid) ? app_aoid : DeviceUuidFactory.getInstance(this).getDeviceUuid() + "");
            RequsetFeedbackhtml.addData(feedbackBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e( TAG,"errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    // getRealResponse unwraps the raw body before parsing. An empty result is
                    // treated as a failure without parsing.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG,"resp : " + realResponse);
                    if (!EmptyUtils.isEmpty(realResponse)) {
                        JsonObject jsonObject = new Gson().fromJson(realResponse, JsonObject.class);
                        // Only code 0 counts as success. Any other code shows the failure message
                        // and keeps the typed text, so the user can send it again.
                        int code = jsonObject.get("code").getAsInt();
                        if(code == 0){
                            // 成功显示成功动画效果
                            promptDialog.showSuccess("反馈成功");
                            mCommentEditText.setText("");
                            et_contact.setText("");
                        }else{
                            // 失败显示失败界面
                            promptDialog.showError("反馈失败");
                        }
                    }else{
                        // 显示失败界面
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        }catch (Exception e){
            // Reached when building or handing off the request throws. It shows the same failure
            // message as a failed request.
            promptDialog.showError("反馈失败");
        }
    }


}
