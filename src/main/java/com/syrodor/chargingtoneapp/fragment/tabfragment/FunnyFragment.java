/*
 * Lists the StomeBean entries parsed from "album_item_40.json", read through GetJsonDataUitls, in
 * a vertical RecyclerView drawn by FunnyAdapter. onCreateView inflates funny_fragment and calls
 * initView, which sets up the RecyclerView and an adapter over stoBean and then calls initData to
 * fill that list. initData has to run after the adapter exists, because it calls
 * notifyDataSetChanged on mAdapter.
 */
package com.syrodor.chargingtoneapp.fragment.tabfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.adapter.FunnyAdapter;
import com.syrodor.chargingtoneapp.bean.StomeBean;
import com.syrodor.chargingtoneapp.util.GetJsonDataUitls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FunnyFragment extends Fragment {

    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    protected FunnyAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so appended items show after
     * notifyDataSetChanged. The list is cleared before each load, so rebuilding the view on the same
     * instance lists the file once.
     */
    protected List<StomeBean> stoBean = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.funny_fragment,null);
        initView(view);
        return view;
    }
    private void initView(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new FunnyAdapter(stoBean, getContext());
        mRecyclerView.setAdapter(mAdapter);
        //加载列表数据
        initData();

    }
    private void initData() {
        try {
            String json = GetJsonDataUitls.getJson(getActivity(), "album_item_40.json");
            Log.d("TAG-JSON",json);
            // Parsing happens before the clear, so a read or parse failure keeps the current
            // items. If Gson returns null, as for an empty string, addAll throws after the clear,
            // leaving the list empty and the adapter not notified.
            List<StomeBean> stomeBeans = new Gson().fromJson(json, new TypeToken<ArrayList<StomeBean>>() {
            }.getType());
            stoBean.clear();
            stoBean.addAll(stomeBeans);
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
