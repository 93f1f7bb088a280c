/*
 * Lists audio items in a RecyclerView, plays an item when its row is tapped, and lets the user
 * assign it to one of three charging slots from a dialog. Binding a row also refreshes cached user
 * info while logged in. A slot choice goes straight to saveData when the pay flag is off or the
 * user is VIP; otherwise getCube checks login and the stored residue count, and
 * setFeedBackListData reports one use to the server before saving. saveData stores the item for
 * that slot, records its audio id in preferences, shows a confirmation popup and dismisses the
 * dialog held in customDialog.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.app.Activity;
import android.content.Context;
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

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cc.library.BaseSmartDialog;
import com.cc.library.BindViewListener;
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

public class CueTowAdapter extends RecyclerView.Adapter<CueTowAdapter.VideoHolder> {
    private String title;
    private String types;
    private Context context;
    private Activity activity;
    private List<AJavaBean> aJavaBeans;
    private String TAG = "";
    /**
     * Typed as DetailsAdapter's listener interface, not this class's own; only toLogin is invoked
     * on it, from getCube.
     */
    private DetailsAdapter.OnItemClickListener onItemClickListener;
    private int vodels;
    /**
     * Shared by every row, so csjLoadNativeExpressAd runs on the first row tap in this adapter's
     * lifetime and never again.
     */
    private boolean determine = true;
    /**
     * Filled from the avatar in the user-info response; written in getUserInfo only.
     */
    private String headPortrait;
    /**
     * Holds the most recently shown slot dialog; saveData and the close icon dismiss this field
     * rather than a dialog passed in, so the btnStonr dialog must have been shown before a save
     * runs.
     */
    private CustomDialog customDialog;
    /**
     * Scratch result of the last slot query in saveData.
     */
    private List<PhoneBean> mPhoneList;

    /**
     * The list is kept by reference, so getItemCount and binding always see its current contents.
     */
    public CueTowAdapter(String types, String title, List<AJavaBean> aJavaBeans,
                         Context mContext, Activity activity) {
        this.types = types;
        this.title = title;
        this.aJavaBeans = aJavaBeans;
        this.context = mContext;
        this.activity = activity;
    }

    /**
     * Needed before a logged-out user picks a slot under the pay path, because getCube calls
     * toLogin on this field without a null check.
     */
    public void setOnItemClickListener(DetailsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cut_towe_itme, viewGroup, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        // Holders are kept out of the recycled pool, so the visibility changes and listeners set
        // below stay bound to this row's view.
        holder.setIsRecyclable(false);

        // Runs on every bind, so scrolling a logged-in user through ten rows issues ten user-info
        // requests.
        try {
            if (ResponseUtils.isLogin()) {
                //登录后重新获取用户信息
                getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final AJavaBean aJavaBean = aJavaBeans.get(position);
        holder.mCueTitle.setText(aJavaBean.getName());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag is cleared after the first call, so later taps skip the ad loader.
                if (determine) {
                    csjLoadNativeExpressAd();
                    determine = false;
                }
                // Init runs on every tap, with the application context rather than the row's
                // context.
                IMAudioManager.instance().init(ChargingToneApplication.getContext());
                // While the sound plays the play icon and wave view are hidden and the playing
                // indicator is shown.
                holder.imgStome.setVisibility(View.GONE);
                holder.mAudioview.setVisibility(View.GONE);
                holder.img_voice.setVisibility(View.VISIBLE);
                // When playback completes, img_voice is hidden and the play icon shows again.
                IMAudioManager.instance().playSound(aJavaBean.getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        holder.img_voice.setVisibility(View.GONE);
                        holder.imgStome.setVisibility(View.VISIBLE);
                        holder.mAudioview.setVisibility(View.GONE);
                    }
                });
            }
        });
        // Opens the slot dialog; each option below carries a fixed pair of slot number and
        // preference key into getCube or saveData.
        holder.btnStonr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog = CustomDialog.show(context, R.layout.cue_tone_itme, new CustomDialog.BindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        ImageView closeImg = (ImageView) v.findViewById(R.id.close_img);
                        LinearLayout layout = (LinearLayout) v.findViewById(R.id.insert_lin);
                        LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.full_lin);
                        LinearLayout layout2 = (LinearLayout) v.findViewById(R.id.pull_out_lin);
                        // Option 1, keyed by CHARGE_CODE; the paid path applies only when the pay
                        // flag is on and the user is not VIP, otherwise the save is free.
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                                    CueTowAdapter.this.getCube(aJavaBean, 1, Choices.CHARGE_CODE.name());
                                } else {
                                    CueTowAdapter.this.saveData(aJavaBean, 1, Choices.CHARGE_CODE.name());
                                }
                            }
                        });
                        // Option 2, keyed by CHARGE_FULL_CODE, with the same paid or free split.
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                                    CueTowAdapter.this.getCube(aJavaBean, 2, Choices.CHARGE_FULL_CODE.name());
                                } else {
                                    CueTowAdapter.this.saveData(aJavaBean, 2, Choices.CHARGE_FULL_CODE.name());
                                }
                            }
                        });
                        // Option 3, keyed by CHARGE_PULL_OUT_CODE, with the same paid or free
                        // split.
                        layout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (InitAdConfig.isOpenPayFlag() && !ResponseUtils.isVipUser()) {
                                    CueTowAdapter.this.getCube(aJavaBean, 3, Choices.CHARGE_PULL_OUT_CODE.name());
                                } else {
                                    CueTowAdapter.this.saveData(aJavaBean, 3, Choices.CHARGE_PULL_OUT_CODE.name());
                                }
                            }
                        });
                        closeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses through the field, so it closes whichever dialog was
                                // shown last.
                                customDialog.doDismiss();
                            }
                        });

                    }
                });
            }
        });
    }

    //免费机会
    private void getCube(AJavaBean stoBean, int vodel, String sp_code) {
        // Logged-in users are checked against the local residue count: with residue 0 or below the
        // recharge screen opens and nothing is saved; with residue 3 the use is reported and the
        // save follows from the callback.
        if (ResponseUtils.isLogin()) {
            if (SPUtils.getInstance().getLong("residue") <= 0) {
                activity.startActivity(new Intent(activity, RechargeActivity.class));
            } else {
                setFeedBackListData(stoBean, vodel, sp_code);
            }
        } else {
            // Logged-out users are sent to login and the slot choice is dropped.
            onItemClickListener.toLogin();
        }
    }

    private void setFeedBackListData(AJavaBean stoBean, int vodel, String sp_code) {
        try {
            // Reports one use of the feature: app id, session token, the funcId held in
            // preferences and a use count of 1.
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("charging_tone");
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setFuncId(SPUtils.getInstance().getLong("funcId"));
            reqUserFuction.setUseNum(1);
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // A network error only logs; residue is unchanged and no save happens.
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    // Any response reaching this callback counts as success without reading the
                    // body: residue 3 becomes 2, then the item is saved.
                    long numne = SPUtils.getInstance().getLong("residue") - 1;
                    SPUtils.getInstance().put("residue", numne);
                    CueTowAdapter.this.saveData(stoBean, vodel, sp_code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存铃声和状态
    private void saveData(AJavaBean stoBean, int vodel, String sp_code) {
        try {
            // thumb holds the audio id as text and vodel the slot number 1 to 3; these two
            // identify a saved row.
            PhoneBean mPhoneBean = new PhoneBean();
            mPhoneBean.title = stoBean.getName();
            mPhoneBean.thumb = String.valueOf(stoBean.getAudio_id());
            mPhoneBean.url = stoBean.getUrl();
            mPhoneBean.vodel = vodel;

            try {
                // Fetches the rows already stored for this slot; the parse of the int's own string
                // returns the same number.
                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(mPhoneBean.vodel)));
                if (mPhoneList != null) {
                    if (mPhoneList.size() > 0) {
                        for (int i = 0; i < mPhoneList.size(); i++) {
                            PhoneBean mBean = mPhoneList.get(i);
                            // A thumb that is not numeric throws here; the inner catch then ends
                            // the scan early but the insert below still runs.
                            int mThumb = Integer.parseInt(mBean.getThumb());
                            if (Integer.parseInt(mPhoneBean.thumb) == mThumb) {
                                // Rows in this slot with the same audio id are passed to
                                // deleteData before the insert.
                                ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(mBean.getThumb()), mBean.vodel);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Inserted whether or not a matching row was found, so the new row for this slot and
            // audio id is added after any deletions.
            ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(mPhoneBean);

            // The preference key is the enum name, for example CHARGE_FULL_CODE mapped to the
            // audio id text.
            SPUtils.getInstance().put(sp_code, mPhoneBean.thumb);
            onPopup();
            customDialog.doDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示操作窗口
    private void onPopup() {
        // Builds a centered confirmation dialog from pop_up_itme with a half-dimmed background,
        // horizontal padding of 250 and dismissal by touching outside.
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
                .bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(View v, final BaseSmartDialog dialog) {
                        // The confirm button only closes this popup.
                        Button btnDetermine = (Button) v.findViewById(R.id.btnDetermine);
                        btnDetermine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                    }
                });
    }

    @Override
    public int getItemCount() {
        return aJavaBeans.size();
    }

    /**
     * Caches the row's views once per holder so binding does no lookups.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private AudioWaveView mAudioview;
        private TextView mCueTitle;
        private ImageView imgStome;
        private Button btnStonr;
        private ImageView img_voice;


        VideoHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            mCueTitle = view.findViewById(R.id.mCueTitle);
            imgStome = view.findViewById(R.id.imgStome);
            btnStonr = view.findViewById(R.id.btnStonr);
            mAudioview = (AudioWaveView) view.findViewById(R.id.mAudioview);
            img_voice = view.findViewById(R.id.img_voice);
        }
    }

    //监听事件
    public interface OnItemClickListener {
        /**
         * Not the type of this adapter's listener field, which uses DetailsAdapter's interface.
         */
        void onItemClick(int i);

        void toLogin();
    }

    /****
     * 获取用户信息请求
     **/
    private void getUserInfo() {
        // Repeats the login check in case state changed since the caller's check.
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
                        // Unwraps the server envelope before checking success and parsing.
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {
                            RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
                            headPortrait = userInfo.getAvatar();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            // Expiry goes into mTime as yyyy-MM-dd only for user type "1" with a
                            // non-empty end date; type "0" leaves mTime as it was.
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

    // 目前不做任何操作
    private void csjLoadNativeExpressAd() {
    }
}
