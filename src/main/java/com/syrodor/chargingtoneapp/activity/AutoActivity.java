package com.syrodor.chargingtoneapp.activity;

import android.os.Bundle;

/**
 * 自动续费服务协议: the page configured under app.auto.url, shown by CommentActivity.
 */
public class AutoActivity extends CommentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "自动续费服务协议").putExtra("keyword", "app.auto.url");
        super.onCreate(savedInstanceState);
    }
}
