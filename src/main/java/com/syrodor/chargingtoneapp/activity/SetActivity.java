/*
 * Settings screen whose rows open the rating or feedback flow, show a delayed cache-cleared toast,
 * open the privacy policy or user agreement in CommentActivity, and, for a logged-in user, cancel
 * the account or log out. initView wires the rows to the shared onClick switch, which dispatches
 * by view id, and sets the account rows and the recommendation switch from stored state. logOff
 * and loginOut both clear the local login, hide the two account rows and remove the WeChat
 * authorization. loginOut also closes the screen, while logOff waits for the server and leaves the
 * screen open.
 */
package com.syrodor.chargingtoneapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.Config.InitAdConfig;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.component.EvaluateDialogUtil;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetActivity extends AppCompatActivity implements View.OnClickListener {

    private PromptDialog promptDialog;
    private LinearLayout remove_container;
    private LinearLayout login_out_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.touming).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_set_main);
        // initView has to run after setContentView, because it looks up views in that layout.
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(SetActivity.this);
        findViewById(R.id.comment_container).setOnClickListener(this);
        findViewById(R.id.clear_cache_container).setOnClickListener(this);
        remove_container = findViewById(R.id.remove_container);
        remove_container.setOnClickListener(this);
        login_out_container = findViewById(R.id.login_out_container);
        login_out_container.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView version_txt = findViewById(R.id.version_txt);
        version_txt.setText("1.1.9");
        findViewById(R.id.ll_zc).setOnClickListener(this);
        findViewById(R.id.ll_xy).setOnClickListener(this);
        // The account rows are shown only when a user is logged in. This is read once here, and in
        // this class it is changed afterwards only by logOff and loginOut.
        if (ResponseUtils.isLogin()) {
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        } else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }


        final SwitchCompat switcher = findViewById(R.id.switcher);
        // The switch's starting position comes from InitAdConfig.isOpenRecommendFlag.
        if (InitAdConfig.isOpenRecommendFlag()) {
            switcher.setChecked(true);
        } else {
            switcher.setChecked(false);
        }
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SwitchCompat toggles before its click listener runs, so isChecked already holds
                // the new position. Switching on stores "0" under app.recommend.switch, and
                // switching off stores "1".
                if (switcher.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch", "0");
                } else {
                    SPUtils.getInstance().put("app.recommend.switch", "1");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.comment_container:
                toComment();
                break;
            case R.id.clear_cache_container:
                clearCache();
                break;
            case R.id.ll_zc:
                // Both policy rows open CommentActivity with a title and a keyword extra. The
                // keyword, app.privacy.url or app.protocol.url, is what differs between the two
                // documents.
                startActivity(new Intent(this, CommentActivity.class).putExtra("title", "隐私政策").putExtra("keyword", "app.privacy.url"));
                break;
            case R.id.ll_xy:
                startActivity(new Intent(this, CommentActivity.class).putExtra("title", "用户协议").putExtra("keyword", "app.protocol.url"));
                break;
            case R.id.remove_container:
                // The login is checked again before the dialog is shown. Confirming calls logOff,
                // and the cancel button's handler is empty.
                if (ResponseUtils.isLogin()) {
                    SelectDialog.show(this, "温馨提示", "您确定要注销吗？", "确定", (dialog, which) -> logOff(),
                            "取消", (dialog, which) -> {
                            }).setCanCancel(true);
                }
                break;
            case R.id.login_out_container:
                logOut();
                break;
            default:
                break;

        }
    }

    /**
     * The server call is asynchronous. Local logout, hiding the account rows and removing WeChat
     * authorization run only when the server confirms; a failed or rejected call keeps the login.
     */
    public void logOff() {
        try {
            ReqUser user = new ReqUser();
            // The request carries the stored user token and the fixed app id "charging_tone".
            user.setToken(ResponseUtils.getUserToken());
            user.setAppId("charging_tone");
            // userLogOff returns before the server answers. The surrounding try/catch covers only
            // errors thrown while the request is built and sent, not errors inside these
            // callbacks.
            RequestGetUserInfo.userLogOff(user, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(SetActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw response is unwrapped by getRealResponse and then tested with
                    // isSuccess. A rejection shows the same toast as a network error and changes
                    // nothing locally.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(response))) {
                        Toast.makeText(SetActivity.this, "注销失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ResponseUtils.loginOut();
                    ResponseUtils.setUserDataUpdate("1");
                    remove_container.setVisibility(View.GONE);
                    login_out_container.setVisibility(View.GONE);
                    // All four authorization callbacks are empty, so the outcome of removing the
                    // WeChat authorization is ignored. The account stays logged out locally either
                    // way.
                    UMShareAPI.get(SetActivity.this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no user is logged in; otherwise the logout waits for the user to confirm
     * in tipLoginOut.
     */
    public void logOut() {
        if (ResponseUtils.isLogin()) {
            tipLoginOut("您确定要退出吗？");
        }
    }

    private void tipLoginOut(String tip) {
        // Confirming runs loginOut, and the cancel button's handler is empty.
        SelectDialog.show(this, "温馨提示", tip, "确定", (dialog, which) -> loginOut(),
                "取消", (dialog, which) -> {
                }).setCanCancel(true);
    }

    /**
     * Unlike logOff, this makes no server call and clears only local state. It then finishes the
     * activity without waiting for the WeChat deauthorization callbacks, which are all empty.
     */
    public void loginOut() {
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);

        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");

        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
        finish();
    }

    public void clearCache() {
        // Posts the success toast 2 * 1000 = 2000 ms later, on a Handler tied to the calling
        // thread's looper; the method does no other work.
        new Handler().postDelayed(() -> Toast.makeText(this, "清理成功", Toast.LENGTH_SHORT).show(), 2 * 1000);
    }

    public void toComment() {
        // When InitAdConfig.isOpenFlag is true, a dialog lets the user choose between the rating
        // dialog and FeedBackActivity. Otherwise FeedBackActivity opens directly.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(this, "温馨提示", "动动手给应用打个分吧！", "立即评价", (dialog, which) -> EvaluateDialogUtil.showEvaluateDialog(this, null),
                    "我要吐槽", (dialog, which) -> startActivity(new Intent(this, FeedBackActivity.class))).setCanCancel(true);
        } else {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }
}
