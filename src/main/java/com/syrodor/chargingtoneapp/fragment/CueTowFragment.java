/*
 * Builds a screen of eight tappable tiles above an embedded CueToneFragment. initView reads the
 * saved height preference and uses it as the NestedScrollView's top margin, then stretches that
 * view to the full display width. It then wires every tile to onClick and places CueToneFragment
 * into cue_tone_container. onClick turns the tapped tile's id into a CueTowActivity launch whose
 * types and title extras match the tile's position.
 */
package com.syrodor.chargingtoneapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.CueTowActivity;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;

public class CueTowFragment extends Fragment implements View.OnClickListener {


    /**
     * Top margin in pixels for the scroll view: 75 when nothing is saved, otherwise the saved
     * number. It stays unchanged (0 on a fresh instance) if reading or parsing throws.
     */
    private int height;

    private NestedScrollView neSview;
    /**
     * Display size in pixels, filled in by initView. Only the width is applied to the layout.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Eight tappable tiles that each open CueTowActivity with their own position number.
     */
    private LinearLayout mLayout01;
    private LinearLayout mLayout02;
    private LinearLayout mLayout03;
    private LinearLayout mLayout04;
    private LinearLayout mLayout05;
    private LinearLayout mLayout06;
    private LinearLayout mLayout07;
    private LinearLayout mLayout08;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // resolved against container.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.cue_tow_fragment, null);
        initView(mView);
        return mView;
    }

    private void initView(View v) {

        neSview = v.findViewById(R.id.neSview);
        // Any exception, such as a non-numeric saved value reaching parseInt or a detached
        // fragment with no context, is printed and skipped, and height keeps its current value.
        try {

            // The third argument is the fallback, so an empty string means no height was saved.
            String savedHeight = SharedPreferencesUtil.getString(getContext().getApplicationContext(), "height", "");
            if (savedHeight.isEmpty()) {
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                height = Integer.parseInt(savedHeight);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建一个LayoutParams实例
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置margin属性值
        layoutParams.setMargins(0, height, 0, 0);
        // 将布局参数应用到View上
        neSview.setLayoutParams(layoutParams);

        //获取屏幕宽高
        DisplayMetrics dm= new DisplayMetrics();
        // This requires the fragment to be attached, because getActivity() is null otherwise.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Setting this width overrides the WRAP_CONTENT width set above on the same params object,
        // so the top margin is kept. For example, a 1080-pixel-wide display with no saved height
        // gives width 1080 and top margin 75.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取原有的布局参数
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) neSview.getLayoutParams();
        // 设置新的宽度
        layoutParams1.width = screenWidth;
        // 设置新的布局参数
        neSview.setLayoutParams(layoutParams1);

        mLayout01 = v.findViewById(R.id.layout01);
        mLayout02 = v.findViewById(R.id.layout02);
        mLayout03 = v.findViewById(R.id.layout03);
        mLayout04 = v.findViewById(R.id.layout04);
        mLayout05 = v.findViewById(R.id.layout05);
        mLayout06 = v.findViewById(R.id.layout06);
        mLayout07 = v.findViewById(R.id.layout07);
        mLayout08 = v.findViewById(R.id.layout08);

        // All eight tiles share this fragment as their listener, and onClick tells them apart by
        // view id.
        mLayout01.setOnClickListener(this);
        mLayout02.setOnClickListener(this);
        mLayout03.setOnClickListener(this);
        mLayout04.setOnClickListener(this);
        mLayout05.setOnClickListener(this);
        mLayout06.setOnClickListener(this);
        mLayout07.setOnClickListener(this);
        mLayout08.setOnClickListener(this);

        // replace removes any fragment already in the container, so recreating the view does not
        // stack copies. commit runs the transaction later on the main thread, not immediately.
        getChildFragmentManager().beginTransaction().replace(R.id.cue_tone_container, new CueToneFragment()).commit();
    }

    @Override
    public void onClick(View view) {
        // A switch on R.id values needs them to be compile-time constants, which is true in an app
        // module.
        switch (view.getId()) {
            // Each case sends its tile's digit as the types extra and "t" plus that digit as the
            // title. For example, layout05 starts CueTowActivity with types "5" and title "t5".
            case R.id.layout01:
                Intent intent = new Intent(getContext(), CueTowActivity.class);
                intent.putExtra("types", "1");
                intent.putExtra("title", "t1");
                startActivity(intent);
                break;
            case R.id.layout02:
                Intent intent2 = new Intent(getContext(), CueTowActivity.class);
                intent2.putExtra("types", "2");
                intent2.putExtra("title", "t2");
                startActivity(intent2);
                break;
            case R.id.layout03:
                Intent intent3 = new Intent(getContext(), CueTowActivity.class);
                intent3.putExtra("types", "3");
                intent3.putExtra("title", "t3");
                startActivity(intent3);
                break;
            case R.id.layout04:
                Intent intent4 = new Intent(getContext(), CueTowActivity.class);
                intent4.putExtra("types", "4");
                intent4.putExtra("title", "t4");
                startActivity(intent4);
                break;
            case R.id.layout05:
                Intent intent5 = new Intent(getContext(), CueTowActivity.class);
                intent5.putExtra("types", "5");
                intent5.putExtra("title", "t5");
                startActivity(intent5);
                break;
            case R.id.layout06:
                Intent intent6 = new Intent(getContext(), CueTowActivity.class);
                intent6.putExtra("types", "6");
                intent6.putExtra("title", "t6");
                startActivity(intent6);
                break;
            case R.id.layout07:
                Intent intent7 = new Intent(getContext(), CueTowActivity.class);
                intent7.putExtra("types", "7");
                intent7.putExtra("title", "t7");
                startActivity(intent7);
                break;
            // Ids other than layout01 to layout08 match no case, so the tap does nothing.
            case R.id.layout08:
                Intent intent8 = new Intent(getContext(), CueTowActivity.class);
                intent8.putExtra("types", "8");
                intent8.putExtra("title", "t8");
                startActivity(intent8);
                break;
        }

    }
}
