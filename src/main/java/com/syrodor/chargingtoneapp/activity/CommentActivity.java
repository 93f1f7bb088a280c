/*
 * Looks up a URL in the remote config by the "keyword" extra and loads it into a WebView, with the
 * title from the "title" extra above it. onCreate wires the views first, then calls getData. Its
 * callbacks either load the first config entry's value or call showEmpty, which swaps the WebView
 * for the empty text. Subclasses such as AutoActivity put both extras into the intent before
 * calling super.onCreate, because onCreate reads them from there.
 */
package com.syrodor.chargingtoneapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.analysis.RequestHtml;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

/**
 * Shows the page whose URL the config answers for the "keyword" extra, under the "title" extra.
 */
public class CommentActivity extends AppCompatActivity {
    private static final String TAG = "CommentActivity";

    private WebView webView;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar with dark icons, and fitsSystemWindows keeps the layout below it.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(Color.WHITE).fitsSystemWindows(true).init();
        setContentView(R.layout.activity_comment);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        tv_empty = findViewById(R.id.tv_empty);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        getData(getIntent().getStringExtra("keyword"));
    }

    /**
     * Every path ends in either loadUrl or showEmpty: onError, a failed or empty reply, and an
     * exception thrown while building the request all reach showEmpty.
     */
    private void getData(String keyword) {
        try {
            RequestHtml.getData(keyword, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    showEmpty();
                }

                @Override
                public void onResponse(String response, int id) {
                    // The success check and the Gson parse both work on the unwrapped text, not on
                    // the raw body.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Only entry 0 is used: a null bean, a null or empty data list, or an
                        // empty value falls through to showEmpty. Example: data with two entries
                        // loads the configValue of the first one.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0
                                && EmptyUtils.isNotEmpty(configBean.getData().get(0).getConfigValue())) {
                            webView.loadUrl(configBean.getData().get(0).getConfigValue());
                            // Returning here skips the showEmpty call below.
                            return;
                        }
                    }
                    showEmpty();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showEmpty();
        }
    }

    private void showEmpty() {
        webView.setVisibility(View.GONE);
        tv_empty.setVisibility(View.VISIBLE);
    }
}
