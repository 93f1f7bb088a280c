/*
 * Shows eighteen tappable tiles, each opening DetailsActivity with its own "type" extra, and
 * refreshes the user's "cube" quota in SPUtils as the view is built. onCreateView inflates the
 * layout and calls initView. initView first starts the quota request (logged in) or zeroes the
 * stored "residue" and "funcId" (logged out). It then binds the tiles and sizes the scroll view
 * from a saved top margin and the screen width. getCubeData writes the quota from its callback, so
 * it reads and changes no view of this fragment.
 */
package com.syrodor.chargingtoneapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.DetailsActivity;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.bean.resp.RespReqUserFuctionBean;
import com.zsxf.framework.request.RequestUserFuction;

import okhttp3.Call;

public class SquareFragment extends Fragment implements View.OnClickListener {
    /**
     * The eighteen tile containers, found by their ll_lin_titleNN ids in initView; this fragment
     * is the click listener for all of them.
     */
    private LinearLayout llLinTitle01, llLinTitle02, llLinTitle03, llLinTitle04,
            llLinTitle05, llLinTitle06, llLinTitle07, llLinTitle08,
            llLinTitle09, llLinTitle10, llLinTitle11, llLinTitle12,
            llLinTitle13, llLinTitle14, llLinTitle15, llLinTitle16,
            llLinTitle17, llLinTitle18;
    /**
     * Display size in pixels, read in initView from the activity window's default display;
     * screenWidth becomes the scroll view's width.
     */
    private int screenWidth;
    private int screenHeight;
    private NestedScrollView neSview;
    /**
     * Top margin in pixels for the scroll view, taken from the "height" preference string, or 75
     * when that string is empty.
     */
    private int  height;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes in square_fragment are not
        // applied here; the fragment container attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.square_fragment, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Logged in, the request only fills SPUtils later from its callback. Logged out, both keys
        // are reset to 0L so values left from an earlier logged-in session are replaced.
        if (ResponseUtils.isLogin()){
            getCubeData();
        }else{
            SPUtils.getInstance().put("residue",0L);
            SPUtils.getInstance().put("funcId",0L);
        }

        neSview = (NestedScrollView) view.findViewById(R.id.neSview);
        llLinTitle01 = (LinearLayout) view.findViewById(R.id.ll_lin_title01);
        llLinTitle02 = (LinearLayout) view.findViewById(R.id.ll_lin_title02);
        llLinTitle03 = (LinearLayout) view.findViewById(R.id.ll_lin_title03);
        llLinTitle04 = (LinearLayout) view.findViewById(R.id.ll_lin_title04);
        llLinTitle05 = (LinearLayout) view.findViewById(R.id.ll_lin_title05);
        llLinTitle06 = (LinearLayout) view.findViewById(R.id.ll_lin_title06);
        llLinTitle07 = (LinearLayout) view.findViewById(R.id.ll_lin_title07);
        llLinTitle08 = (LinearLayout) view.findViewById(R.id.ll_lin_title08);
        llLinTitle09 = (LinearLayout) view.findViewById(R.id.ll_lin_title09);
        llLinTitle10 = (LinearLayout) view.findViewById(R.id.ll_lin_title10);
        llLinTitle11 = (LinearLayout) view.findViewById(R.id.ll_lin_title11);
        llLinTitle12 = (LinearLayout) view.findViewById(R.id.ll_lin_title12);
        llLinTitle13 = (LinearLayout) view.findViewById(R.id.ll_lin_title13);
        llLinTitle14 = (LinearLayout) view.findViewById(R.id.ll_lin_title14);
        llLinTitle15 = (LinearLayout) view.findViewById(R.id.ll_lin_title15);
        llLinTitle16 = (LinearLayout) view.findViewById(R.id.ll_lin_title16);
        llLinTitle17 = (LinearLayout) view.findViewById(R.id.ll_lin_title17);
        llLinTitle18 = (LinearLayout) view.findViewById(R.id.ll_lin_title18);

        // All eighteen tiles share one listener; onClick tells them apart by view id.
        llLinTitle01.setOnClickListener(this);
        llLinTitle02.setOnClickListener(this);
        llLinTitle03.setOnClickListener(this);
        llLinTitle04.setOnClickListener(this);
        llLinTitle05.setOnClickListener(this);
        llLinTitle06.setOnClickListener(this);
        llLinTitle07.setOnClickListener(this);
        llLinTitle08.setOnClickListener(this);
        llLinTitle09.setOnClickListener(this);
        llLinTitle10.setOnClickListener(this);
        llLinTitle11.setOnClickListener(this);
        llLinTitle12.setOnClickListener(this);
        llLinTitle13.setOnClickListener(this);
        llLinTitle14.setOnClickListener(this);
        llLinTitle15.setOnClickListener(this);
        llLinTitle16.setOnClickListener(this);
        llLinTitle17.setOnClickListener(this);
        llLinTitle18.setOnClickListener(this);

        // For example, a saved "120" gives a 120-pixel top margin and an empty string gives 75. A
        // non-numeric string or a null context throws inside the try, so height keeps its previous
        // value, which is 0 the first time this instance builds its view.
        try {
            String savedHeight = SharedPreferencesUtil.getString(getContext().getApplicationContext(),"height","");
            if (savedHeight.isEmpty()){
                height = 75;
            }else{
                height = Integer.parseInt(savedHeight);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Fresh LinearLayout params replace the scroll view's XML ones, so only wrap_content sizes
        // and this top margin remain.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        neSview.setLayoutParams(layoutParams);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The cast holds because LinearLayout.LayoutParams were set just above; setting them again
        // applies the new width. Example: a 1080-pixel-wide display gives a 1080-pixel-wide scroll
        // view.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) neSview.getLayoutParams();
        linearParams.width = screenWidth;
        neSview.setLayoutParams(linearParams);

    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to its number as a string, from "1" for ll_lin_title01 to "18" for
        // ll_lin_title18, passed under the "type" key. A view with any other id matches no case
        // and starts nothing.
        switch (v.getId()){
            case R.id.ll_lin_title01: Intent intent = new Intent(getContext(),DetailsActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.ll_lin_title02: Intent intent02 = new Intent(getContext(),DetailsActivity.class);
                intent02.putExtra("type","2");
                startActivity(intent02);
                break;
            case R.id.ll_lin_title03: Intent intent03 = new Intent(getContext(),DetailsActivity.class);
                intent03.putExtra("type","3");
                startActivity(intent03);
                break;
            case R.id.ll_lin_title04: Intent intent04 = new Intent(getContext(),DetailsActivity.class);
                intent04.putExtra("type","4");
                startActivity(intent04);
                break;
            case R.id.ll_lin_title05: Intent intent05 = new Intent(getContext(),DetailsActivity.class);
                intent05.putExtra("type","5");
                startActivity(intent05);
                break;
            case R.id.ll_lin_title06: Intent intent06 = new Intent(getContext(),DetailsActivity.class);
                intent06.putExtra("type","6");
                startActivity(intent06);
                break;
            case R.id.ll_lin_title07: Intent intent07 = new Intent(getContext(),DetailsActivity.class);
                intent07.putExtra("type","7");
                startActivity(intent07);
                break;
            case R.id.ll_lin_title08: Intent intent08 = new Intent(getContext(),DetailsActivity.class);
                intent08.putExtra("type","8");
                startActivity(intent08);
                break;
            case R.id.ll_lin_title09: Intent intent09 = new Intent(getContext(),DetailsActivity.class);
                intent09.putExtra("type","9");
                startActivity(intent09);
                break;
            case R.id.ll_lin_title10: Intent intent10 = new Intent(getContext(),DetailsActivity.class);
                intent10.putExtra("type","10");
                startActivity(intent10);
                break;
            case R.id.ll_lin_title11: Intent intent11 = new Intent(getContext(),DetailsActivity.class);
                intent11.putExtra("type","11");
                startActivity(intent11);
                break;
            case R.id.ll_lin_title12: Intent intent12 = new Intent(getContext(),DetailsActivity.class);
                intent12.putExtra("type","12");
                startActivity(intent12);
                break;
            case R.id.ll_lin_title13: Intent intent13 = new Intent(getContext(),DetailsActivity.class);
                intent13.putExtra("type","13");
                startActivity(intent13);
                break;
            case R.id.ll_lin_title14: Intent intent14 = new Intent(getContext(),DetailsActivity.class);
                intent14.putExtra("type","14");
                startActivity(intent14);
                break;
            case R.id.ll_lin_title15: Intent intent15 = new Intent(getContext(),DetailsActivity.class);
                intent15.putExtra("type","15");
                startActivity(intent15);
                break;
            case R.id.ll_lin_title16: Intent intent16 = new Intent(getContext(),DetailsActivity.class);
                intent16.putExtra("type","16");
                startActivity(intent16);
                break;
            case R.id.ll_lin_title17: Intent intent17 = new Intent(getContext(),DetailsActivity.class);
                intent17.putExtra("type","17");
                startActivity(intent17);
                break;
            case R.id.ll_lin_title18: Intent intent18 = new Intent(getContext(),DetailsActivity.class);
                intent18.putExtra("type","18");
                startActivity(intent18);
                break;
        }
    }
    /**
     * Asks the user-function service for product "cube" of app "charging_tone" with the current
     * user token, then stores the remaining count and the function id under "residue" and
     * "funcId".
     */
    private void getCubeData(){
        try{
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("charging_tone");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setProductCode("cube");
            // onError is empty, so a failed request leaves the "residue" and "funcId" values
            // stored before.
            RequestUserFuction.getUserFunction(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // The body is unwrapped by ResponseBaseUtils.getRealResponse first; both the
                    // success check and the Gson parse read the unwrapped text.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)){
                        RespReqUserFuctionBean respReqUserFuctionBean = new Gson().fromJson(realResponse,RespReqUserFuctionBean.class);
                        // Remaining count is maxNum minus useNum; for example maxNum 10 and useNum
                        // 3 store a residue of 7.
                        long residue = respReqUserFuctionBean.getData().getMaxNum()-respReqUserFuctionBean.getData().getUseNum();
                        long funcId = respReqUserFuctionBean.getData().getId();
                        // These are put as long, as the 0 resets are, so getLong reads either branch.
                        SPUtils.getInstance().put("residue",residue);
                        SPUtils.getInstance().put("funcId",funcId);
                    }else{
                        // An unsuccessful response resets both keys to 0L, the same as the
                        // logged-out path in initView.
                        SPUtils.getInstance().put("residue",0L);
                        SPUtils.getInstance().put("funcId",0L);
                    }
                }
            });
        }catch (Exception e){
            // An exception while building or sending the request is printed and nothing is stored.
            e.printStackTrace();
        }
    }

}
