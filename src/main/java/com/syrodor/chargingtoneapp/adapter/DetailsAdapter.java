/*
 * Lists ringtone items in a RecyclerView, plays an item on row tap, and assigns it to one of three
 * charging slots through a dialog, following the same path as the companion cue adapter: paid
 * users under the pay flag go through getCube and setFeedBackListData, others straight to
 * saveData. Binding a row refreshes cached user info while logged in. The paid path also shows a
 * toast with the remaining free uses. saveData stores the slot row and preference key, shows a
 * confirmation popup and dismisses the dialog held in customDialog. A static helper walks context
 * wrappers to find an Activity.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cc.library.SmartDialog;
import com.syrodor.chargingtoneapp.ChargingToneApplication;
import com.syrodor.chargingtoneapp.Config.InitAdConfig;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.RechargeActivity;
import com.syrodor.chargingtoneapp.bean.AJavaBean;
import com.syrodor.chargingtoneapp.bean.vipbs.RespUserInfoBean;
import com.syrodor.chargingtoneapp.play.AudioWaveView;
import com.syrodor.chargingtoneapp.requse.RequestGetUserInfo;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.maxi.audiotools.IMAudioManager;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.request.RequestUserFuction;

import java.util.List;

import okhttp3.Call;

/*
 *设置铃声适配器
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.VideoHolder> {
    private String type;
    private Context context;
    private List<AJavaBean> stomeBeans;
    private Activity activity;
    private String TAG = "";
    /**
     * Only toLogin is called on it, from getCube, without a null check, so it must be set before a
     * logged-out user picks a slot under the pay path.
     */
    private OnItemClickListener onItemClickListener;
    private int vodels;
    /**
     * Shared across all rows; cleared on the first row tap.
     */
    private boolean determine = true;
    /**
     * Scratch result of the last slot query in saveData.
     */
    List<PhoneBean> mPhoneList;
    /**
     * Latest slot dialog; saveData and the close icon dismiss this field, so a save assumes the
     * btn_stonr dialog was opened.
     */
    private CustomDialog customDialog;
    private CustomDialog customDialog2;

    /**
     * The list is held by reference, not copied, so later changes to it show up in getItemCount.
     */
    public DetailsAdapter(String type, List<AJavaBean> stomeBeans, Context mContext, Activity activity) {
        this.type = type;
        this.stomeBeans = stomeBeans;
        this.context = mContext;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // RecyclerView attaches the view itself, hence attachToRoot false.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.details_somer_itme, viewGroup, false);
        return new VideoHolder(view);
    }


    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {

        // Keeps this holder out of the recycled pool so its listeners and visibility stay with
        // this row.
        holder.setIsRecyclable(false);

        try {
            // Fires a user-info request on every bind, so binding ten rows while logged in sends
            // ten requests.
            if (ResponseUtils.isLogin()) {
                //登录后重新获取用户信息
                getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AJavaBean bean = stomeBeans.get(position);
        // Surrounding whitespace is trimmed from the name before display.
        holder.title_name.setText(bean.getName().trim());
        holder.relatview.setOnClickListener(view -> {
            if (determine) {
                determine = false;
            }
            // Audio manager is initialised on each tap with the application context.
            IMAudioManager.instance().init(ChargingToneApplication.getContext());
            // During playback the play icon and wave view hide and the playing indicator shows.
            holder.imgStome.setVisibility(View.GONE);
            holder.audioview.setVisibility(View.GONE);
            holder.img_voice.setVisibility(View.VISIBLE);
            // On completion img_voice is hidden and the play icon shows again.
            IMAudioManager.instance().playSound(bean.getUrl(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.imgStome.setVisibility(View.VISIBLE);
                    holder.img_voice.setVisibility(View.GONE);
                    holder.audioview.setVisibility(View.GONE);
                }
            });
        });

        // The slot dialog maps each option to a fixed slot number and preference key; payment
        // applies only when the pay flag is on and the user is not VIP.
        holder.btn_stonr.setOnClickListener(view ->
                customDialog = CustomDialog.show(context, R.layout.cue_tone_itme, (dialog, v) -> {
                    ImageView closeImg = (ImageView) v.findViewById(R.id.close_img);
                    LinearLayout layout = (LinearLayout) v.findViewById(R.id.insert_lin);
                    LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.full_lin);
                    LinearLayout layout2 = (LinearLayout) v.findViewById(R.id.pull_out_lin);

                    layout.setOnClickListener(v3 -> {
                        //设置插入铃声
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(bean, 1, Choices.CHARGE_CODE.name());
                        } else {
                            saveData(bean, 1, Choices.CHARGE_CODE.name());
                        }
                    });
                    layout1.setOnClickListener(v3 -> {

                        //设置充满铃声
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(bean, 2, Choices.CHARGE_FULL_CODE.name());
                        } else {
                            saveData(bean, 2, Choices.CHARGE_FULL_CODE.name());
                        }
                    });
                    layout2.setOnClickListener(v3 -> {
                        //设置拔电铃声
                        if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                            getCube(bean, 3, Choices.CHARGE_PULL_OUT_CODE.name());
                        } else {
                            saveData(bean, 3, Choices.CHARGE_PULL_OUT_CODE.name());
                        }
                    });

                    closeImg.setOnClickListener(v1 -> {
                        // Dismisses via the field, closing the most recently shown dialog.
                        customDialog.doDismiss();
                    });
                }));
    }

    //免费机会
    private void getCube(AJavaBean stoBean, int vodel, String sp_code) {
        // With residue 0 or below the recharge screen opens; with residue 2 the use is reported
        // and the save follows; logged-out users go to login and the choice is dropped.
        if (ResponseUtils.isLogin()) {
            if (SPUtils.getInstance().getLong("residue") <= 0) {
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            } else {
                setFeedBackListData(stoBean, vodel, sp_code);
            }
        } else {
            onItemClickListener.toLogin();
        }
    }


    private void setFeedBackListData(AJavaBean Bean, int vodel, String sp_code) {
        try {
            // Reports one use of the feature with app id, token, the stored funcId and a count of
            // 1.
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("charging_tone");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setFuncId(SPUtils.getInstance().getLong("funcId"));
            reqUserFuction.setUseNum(1);
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // On error nothing is saved and residue stays as it was.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    // Every response reaching here is treated as success: residue 3 becomes 2, the
                    // toast reports 2 remaining, then the item is saved.
                    long numne = SPUtils.getInstance().getLong("residue") - 1;
                    Toast.makeText(activity, "您还有" + numne + "次免费设置机会,充值解锁限制哦~", Toast.LENGTH_LONG).show();
                    SPUtils.getInstance().put("residue", numne);
                    DetailsAdapter.this.saveData(Bean, vodel, sp_code);
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存铃声和状态
    private void saveData(AJavaBean bean, int vodel, String sp_code) {
        try {


            PhoneBean mPhoneBean = new PhoneBean();
            mPhoneBean.title = bean.getName();
            // thumb carries the audio id as text; with vodel it identifies the stored row.
            mPhoneBean.thumb = String.valueOf(bean.getAudio_id());
            mPhoneBean.url = bean.getUrl();
            mPhoneBean.vodel = vodel;

            try {
                // Loads rows already stored for this slot.
                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(mPhoneBean.vodel)));
                if (mPhoneList != null) {
                    if (mPhoneList.size() > 0) {
                        for (int i = 0; i < mPhoneList.size(); i++) {
                            PhoneBean mBean = mPhoneList.get(i);
                            // A non-numeric thumb throws here; the inner catch stops the scan but
                            // the insert still happens.
                            int mThumb = Integer.parseInt(mBean.getThumb());
                            if (Integer.parseInt(mPhoneBean.thumb) == mThumb) {
                                // Rows in this slot with the same audio id go to deleteData
                                // before the insert.
                                ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(mBean.getThumb()), mBean.vodel);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after any deletions, so the slot ends with a row for this audio id.
            ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(mPhoneBean);

            // Stores the audio id text under the enum name, e.g. CHARGE_CODE.
            SPUtils.getInstance().put(sp_code, mPhoneBean.thumb);
            onPopup();
            customDialog.doDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示操作窗口
    private void onPopup() {
        // Centered confirmation popup from pop_up_itme with half dim, horizontal padding 250 and
        // outside-touch dismissal.
        new SmartDialog().init(context)
                .recyclerViewOrientation(257)
                .layoutRes(R.layout.pop_up_itme)
                .padding(250, 0, 250, 0)
                .backgroundResEnable(true)
                .animEnable(false)
                .cancelVisible(false)
                .titleVisible(true)
                .cancelableOutside(true)
                .titleGravity(Gravity.CENTER)
                .gravity(Gravity.CENTER)
                .titleColor(R.color.colorAccent)
                .dimAmount(0.5f)
                .itemOrientation(LinearLayout.VERTICAL)
                .display()
                .animDuration(500)
                .bindViewListener((v, dialog) -> {
                    Button btnDetermine = (Button) v.findViewById(R.id.btnDetermine);
                    // Confirm simply closes the popup.
                    btnDetermine.setOnClickListener(view -> dialog.cancel());
                });
    }


    @Override
    public int getItemCount() {
        return stomeBeans.size();
    }

    /**
     * Looks up the row's views once so binds reuse them.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private AudioWaveView audioview;
        private TextView title_name;
        private ImageView imgStome;
        private RelativeLayout relatview;
        private Button btn_stonr;
        private ImageView img_voice;

        VideoHolder(View view) {
            super(view);
            title_name = view.findViewById(R.id.title_name);
            audioview = (AudioWaveView) view.findViewById(R.id.audioview);
            btn_stonr = view.findViewById(R.id.btn_stonr);
            relatview = view.findViewById(R.id.relatview);
            imgStome = view.findViewById(R.id.imgStome);
            img_voice = view.findViewById(R.id.img_voice);

        }

    }

    //监听事件
    public interface OnItemClickListener {
        void onItemClick(int i);

        void toLogin();
    }


    /**
     * Unwraps nested ContextWrapper instances through getBaseContext until an Activity is found; a
     * chain that ends in any other context returns null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    /****
     * 获取用户信息请求
     **/
    private void getUserInfo() {
        // Login is checked again inside, so a direct call while logged out sends nothing.
        try {
            if (ResponseUtils.isLogin()) {
                RequestGetUserInfo.getUserInfo(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //请求失败时退出登录
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The envelope is unwrapped first; only a successful body is parsed.
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // mTime is written as yyyy-MM-dd only for user type "1" with a
                            // non-empty end date.
                            if ("1".equals(userInfo.getUserType()) && EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                SharedPreferencesUtil.putString(ChargingToneApplication.getContext().getApplicationContext(), "mTime", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
