// Stand-in for the maker's framework (not served anywhere): the sign-in service; signs an account in on the backend and returns its token under the extra named by "resultKey".
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqLoginBean;

import java.util.UUID;

import okhttp3.Call;

public class LoginBaseActivity extends AppCompatActivity {
    private static final String TAG = "LoginBaseActivity";
    private EditText account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 160, 48, 48);
        TextView title = new TextView(this);
        title.setText("账号登录");
        title.setTextSize(22);
        account = new EditText(this);
        account.setHint("账号");
        account.setText("user_" + UUID.randomUUID().toString().substring(0, 8));
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> login());
        root.addView(title);
        root.addView(account, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(login, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void login() {
        ReqLoginBean bean = new ReqLoginBean();
        bean.setLoginAccount(account.getText().toString().trim());
        bean.setNickName(bean.getLoginAccount());
        bean.setAccountType("account");
        OkHttpUtils.post().url("http://api.vendor.example:8088/api/user/login")
                .addParams("login_account", bean.getLoginAccount())
                .addParams("nick_name", bean.getNickName())
                .addParams("account_type", bean.getAccountType())
                .addParams("app_id", getIntent().getStringExtra("myAppId"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "ERROR:" + e.getMessage());
                        Toast.makeText(LoginBaseActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
                            if ("0".equals(json.get("code").getAsString())) {
                                String token = json.getAsJsonObject("data").get("token").getAsString();
                                setResult(RESULT_OK, new Intent().putExtra(getIntent().getStringExtra("resultKey"), token));
                                finish();
                            } else {
                                Toast.makeText(LoginBaseActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
