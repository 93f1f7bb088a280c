/*
 * Builds the 我的 screen and turns taps on its seven rows into activity starts. initView makes the
 * fragment itself the click listener of every row, so onClick tells the rows apart by view id. The
 * three slot rows all open SetRingtoneActivity: ll_charge with "value" "1", ll_full with "2" and
 * ll_pull_out with "3". The FAQ row passes two values that it reads from SPUtils at the moment of
 * the tap.
 */
package com.syrodor.chargingtoneapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.FrequentlyActivity;
import com.syrodor.chargingtoneapp.activity.SetActivity;
import com.syrodor.chargingtoneapp.activity.SetRingtoneActivity;
import com.syrodor.chargingtoneapp.activity.ShowEditTextActivity;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;

/**
 * 我的: the rows that open the slot lists, membership, FAQ, feedback and settings.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the root of personal_fragment are
        // not applied from a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.personal_fragment, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Sizes topBar to the status bar height so the page content starts below the status bar.
        ImmersionBar.setStatusBarView(this, view.findViewById(R.id.topBar));
        view.findViewById(R.id.ll_charge).setOnClickListener(this);
        view.findViewById(R.id.ll_full).setOnClickListener(this);
        view.findViewById(R.id.ll_pull_out).setOnClickListener(this);
        view.findViewById(R.id.ll_recharge).setOnClickListener(this);
        view.findViewById(R.id.ll_frequently).setOnClickListener(this);
        view.findViewById(R.id.ll_feedback).setOnClickListener(this);
        view.findViewById(R.id.ll_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Using R.id values as case labels needs them to be compile-time constants, which they are
        // in an app module but not in a library module.
        switch (v.getId()) {
            case R.id.ll_charge:
                startActivity(new Intent(getContext(), SetRingtoneActivity.class).putExtra("value", "1"));
                break;
            case R.id.ll_full:
                startActivity(new Intent(getContext(), SetRingtoneActivity.class).putExtra("value", "2"));
                break;
            case R.id.ll_pull_out:
                startActivity(new Intent(getContext(), SetRingtoneActivity.class).putExtra("value", "3"));
                break;
            case R.id.ll_recharge:
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
            case R.id.ll_frequently:
                Intent intent = new Intent(getContext(), FrequentlyActivity.class);
                // "0" in app.frequently.switch means the FAQ page is loaded from the stored url.
                intent.putExtra("frequentlyBoole", "0".equals(SPUtils.getInstance().getString("app.frequently.switch")));
                // Both extras are read on every tap, so a value stored in SPUtils since the last
                // tap is picked up at once; an absent or different switch value passes false.
                intent.putExtra("url", SPUtils.getInstance().getString("frequently"));
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getContext(), ShowEditTextActivity.class));
                break;
            case R.id.ll_set:
                startActivity(new Intent(getContext(), SetActivity.class));
                break;
        }
    }
}
