// Stand-in for the maker's framework (not served anywhere): the H5 pay page; shows the pay url and returns with the order unpaid.
package com.zsxf.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

public class PayWebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 160, 48, 48);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(22);
        TextView url = new TextView(this);
        url.setText(getIntent().getStringExtra("url"));
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> onBackPressed());
        root.addView(title);
        root.addView(url);
        root.addView(back);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        JsonObject order = new JsonObject();
        order.addProperty("outTradeNo", getIntent().getStringExtra("outTradeNo"));
        order.addProperty("status", "unpaid");
        setResult(RESULT_CANCELED, new Intent().putExtra(getIntent().getStringExtra("resultKey"), order.toString()));
        finish();
    }
}
