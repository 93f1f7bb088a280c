/*
 * Lists ringtones of one kind and saves the tapped one as the chosen tone for that kind. The value
 * string given to the constructor picks the preference key: "1" for charging, "2" for full charge,
 * "3" for pulling out the charger. When the pay flag is on and the user is not a VIP, a tap goes
 * through getCube: with no remaining uses in "residue" it asks the listener to open the VIP page,
 * and otherwise it saves the choice and reports one use to the server through setFeedBackListData.
 * Each bean's current flag marks which row shows the check icon.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.syrodor.chargingtoneapp.Config.InitAdConfig;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.request.RequestUserFuction;

import java.util.List;

import okhttp3.Call;

public class SetRingtoneAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneBean> list;
    private int select = -1;
    /**
     * Selects the tone kind. It must not be null, since every tap calls equals on it, and a value
     * other than "1", "2" or "3" saves nothing.
     */
    private String value;

    private OnItemClickListener onItemClickListener;

    public SetRingtoneAdapter(Context context, String value) {
        this.context = context;
        this.value = value;
    }

    public void setData(List<PhoneBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * When data already exists, the items are appended to the same list object that setData
     * stored, so the caller's list grows too.
     */
    public void addData(List list) {
        if (this.list == null) {
            setData(list);
        } else {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PhoneBean getItem(int i) {
        // Returns null when no data has been set or the index is past the end.
        if (list != null && i < list.size()) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final PhoneBean bean = list.get(i);
        ViewHolder viewHolder;
        // Row views passed back in are reused together with the holder kept in their tag, so
        // inflation and view lookup happen once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.set_ringtone_itme, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is set again on every getView because it captures this row's index and
        // bean, and a reused view may now show a different row.
        view.setOnClickListener(v -> {
            for (int i1 = 0; i1 < list.size(); i1++) {
                // Every row's current flag is rewritten, with 1 only for the tapped index,
                // whatever the paid check below decides.
                list.get(i1).setCurrent(i1 == i ? 1 : 0);
                if (i1 == i) {
                    if (value.equals("1")) { //充电提示音
                        // A paid path is taken only when both the pay flag is open and the user is
                        // not a VIP; otherwise the tone's thumb is saved directly.
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(Choices.CHARGE_CODE.name(), bean.thumb);
                        } else {
                            SPUtils.getInstance().put(Choices.CHARGE_CODE.name(), bean.thumb);
                            notifyDataSetChanged();
                        }
                    } else if (value.equals("2")) { //满电提示音
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(Choices.CHARGE_FULL_CODE.name(), bean.thumb);
                        } else {
                            SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(), bean.thumb);
                            notifyDataSetChanged();
                        }
                    } else if (value.equals("3")) {
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(Choices.CHARGE_PULL_OUT_CODE.name(), bean.thumb);
                        } else {
                            SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(), bean.thumb);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
            // 打印
            Log.d("TAG-list", new Gson().toJson(list));
        });

        if (bean.getCurrent() == 1) {
            viewHolder.imgBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgBtn.setVisibility(View.GONE);
        }
        viewHolder.txtName.setText(bean.getTitle());
        return view;
    }


    /**
     * The listener must be set before "residue" can reach zero or below, since toVip is then
     * called on it. With uses left, the choice is saved locally first and then reported.
     */
    private void getCube(String keyCode, String valueCode) {
        if (SPUtils.getInstance().getLong("residue") <= 0) {
            onItemClickListener.toVip();
        } else {
            SPUtils.getInstance().put(keyCode, valueCode);
            setFeedBackListData();
            notifyDataSetChanged();
        }
    }


    static class ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.imgBtn)
        ImageView imgBtn;
        @BindView(R.id.mLinSm)
        LinearLayout mLinSm;


        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }



    // 定义回调接口
    public interface OnItemClickListener {
        /**
         * This adapter itself calls only toVip.
         */
        void onItemClick(int position);

        void toVip();
    }


    /**
     * The request records one use of the feature id stored under "funcId". Exceptions thrown while
     * building or sending it are printed and otherwise ignored.
     */
    private void setFeedBackListData() {
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("charging_tone");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setFuncId(SPUtils.getInstance().getLong("funcId"));
            reqUserFuction.setUseNum(1);
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // The local count drops only on a successful response. For example, residue 3
                    // becomes 2, while an error leaves it at 3.
                    long value = SPUtils.getInstance().getLong("residue");
                    value = value - 1;
                    SPUtils.getInstance().put("residue", value);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
