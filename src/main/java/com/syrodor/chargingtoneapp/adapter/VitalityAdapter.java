/*
 * Shows a list of downloadable tones with a play area and a set button for each. A tap on the play
 * area plays the tone's URL through IMAudioManager and swaps the row's image for a waveform until
 * playback ends. The set button opens a dialog with three targets: inserting the charger, full
 * charge and pulling the charger out. Each target maps to a vodel number 1, 2 or 3 and to the same
 * preference keys that SetRingtoneAdapter writes. Choosing one deletes stored rows of that vodel
 * with the same audio id, saves the id under the preference key, inserts the tone into the phone
 * database, shows a confirmation popup and closes the dialog.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.content.Context;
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
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.bean.StomeBean;
import com.syrodor.chargingtoneapp.play.AudioWaveView;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;
import com.syrodor.chargingtoneapp.util.Choices;
import com.maxi.audiotools.IMAudioManager;

import java.util.ArrayList;
import java.util.List;

public class VitalityAdapter extends RecyclerView.Adapter<VitalityAdapter.VideoHolder>{
    private List<StomeBean> stomeBeans;
    private Context context;
    /**
     * Holds the result of the latest database query for one vodel. Each dialog choice replaces it.
     */
    private List<PhoneBean> mPhoneList = new ArrayList<>();

    public VitalityAdapter(List<StomeBean> stomeBeans, Context context) {
        this.stomeBeans = stomeBeans;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_layout, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {// 绑定数据
        StomeBean stoBean = stomeBeans.get(position);
        holder.title_name.setText(stoBean.getName());
        // A recycled holder may still show the waveform of the row it showed before.
        holder.imgStome.setVisibility(View.VISIBLE);
        holder.audioview.setVisibility(View.GONE);
        // The row and position are captured at bind time; the completion callback below uses them
        // to check the holder still shows this tone.
        holder.relatview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The audio manager is initialised with the application context on each tap,
                // before playSound is called.
                IMAudioManager.instance().init(ChargingToneApplication.getContext());
                holder.imgStome.setVisibility(View.GONE);
                holder.audioview.setVisibility(View.VISIBLE);
                IMAudioManager.instance().playSound(stoBean.getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The waveform is swapped back only if the holder still shows this row.
                        // For example, a holder bound at 2 and rebound to row 7 before the sound
                        // ends reports 7, so it is left alone, because row 7's bind has already
                        // reset it.
                        if (holder.getAdapterPosition() == position) {
                            holder.imgStome.setVisibility(View.VISIBLE);
                            holder.audioview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        //设置
        holder.btn_stonr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog, and its three choices act on the stoBean captured
                // for this row.
                new SmartDialog().init(context).recyclerViewOrientation(257)
                        .layoutRes(R.layout.cue_tone_itme)//设置dialog布局文件
                        .padding(150, 0, 150, 0)//设置内容间距
                        .backgroundResEnable(true)//设置背景
                        .animEnable(false)//进入退出是否显示动画
                        .cancelVisible(false)//是否显示取消按钮
                        .titleVisible(true)//是否显示标题
                        .cancelableOutside(false)//点击外部是否可以取消
                        .titleGravity(Gravity.CENTER)//标题位置
                        .gravity(Gravity.CENTER)//位置
                        .titleColor(R.color.colorAccent)//标题颜色
                        .dimAmount(0.5f)//设置背景透明度
                        .itemOrientation(RecyclerView.VERTICAL)//item垂直布局
                        .display()//设置dialog显示
                        .animDuration(500)//显示动画
                        .bindViewListener(new BindViewListener() {
                            @Override
                            public void bind(View view, BaseSmartDialog dialog) {
                                ImageView closeImg = view.findViewById(R.id.close_img);
                                LinearLayout insertLin = view.findViewById(R.id.insert_lin);// insert_lin 插入提示音
                                LinearLayout fullLin = view.findViewById(R.id.full_lin);//满电提示音
                                LinearLayout pullOutLin = view.findViewById(R.id.pull_out_lin);//拔出提示音
                                insertLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The stored tone takes its thumb from the audio id
                                        // written as a string. vodel 1 marks a charging tone, 2 a
                                        // full-charge tone and 3 a pull-out tone.
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = stoBean.getName();
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = stoBean.getUrl();
                                        phone.vodel = 1;
                                        if(mPhoneList!=null){
                                            // Converting vodel to a string and back yields the
                                            // same number, here 1, which selects the stored
                                            // charging tones.
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));//充电提示音
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                // Both thumbs must be decimal integers, because
                                                // parseInt throws otherwise and nothing here catches
                                                // it.
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a",String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb",phone.thumb);
                                                // A stored row is removed when its thumb equals the
                                                // new one. For example, with stored thumbs "17" and
                                                // "42" and audio id 42, deleteData is called with 42
                                                // and vodel 1, and "17" stays.
                                                if(newThumb == existingThumb){
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        // The chosen audio id is written under the same key that
                                        // SetRingtoneAdapter uses for charging tones, so both
                                        // screens share one selection.
                                        SPUtils.getInstance().put(Choices.CHARGE_CODE.name(), phone.thumb);
                                        Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_CODE.name(), "-1"));
                                        // The insert comes after the delete, so a tone that is set
                                        // again replaces its earlier row instead of sitting beside
                                        // it.
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);//充电提示
                                        // The confirmation popup is shown before this dialog is
                                        // cancelled.
                                        onPopup();
                                        dialog.cancel();

                                    }
                                });
                                fullLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = stoBean.getName();
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = stoBean.getUrl();
                                        phone.vodel = 2;
                                        if(mPhoneList!=null){
                                            // Same steps as the insert choice, with vodel 2 and
                                            // the full-charge key.
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a",String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb",phone.thumb);
                                                if(newThumb == existingThumb){
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(), phone.thumb);
                                        Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                        onPopup();
                                        dialog.cancel();

                                    }
                                });
                                pullOutLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = stoBean.getName();
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = stoBean.getUrl();
                                        phone.vodel =3;
                                        if(mPhoneList!=null){
                                            // Same steps again, with vodel 3 and the pull-out key.
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a",String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb",phone.thumb);
                                                if(newThumb == existingThumb){
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(), phone.thumb);
                                        Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                        onPopup();
                                        dialog.cancel();

                                    }
                                });

                                // Closing saves nothing and leaves the preferences and the
                                // database unchanged.
                                closeImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
            }
        });
    }

    //条目数量
    @Override
    public int getItemCount() {
        return stomeBeans.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        private TextView title_name;//标题
        private AudioWaveView audioview;//声波类
        private Button btn_stonr;//按钮
        private RelativeLayout relatview;//事件
        private ImageView imgStome;//图片

        VideoHolder(View view) {
            super(view);
            title_name = (TextView) view.findViewById(R.id.title_name);
            audioview = (AudioWaveView) view.findViewById(R.id.audioview);
            btn_stonr= view.findViewById(R.id.btn_stonr);
            relatview = (RelativeLayout) view.findViewById(R.id.relatview);
            imgStome = (ImageView) view.findViewById(R.id.imgStome);
        }

    }
    /**
     * Shows a confirmation dialog after a tone is saved. Unlike the choice dialog, it can be
     * dismissed by tapping outside it.
     */
    private void onPopup() {
        new SmartDialog().init(context).recyclerViewOrientation(257)
                .layoutRes(R.layout.pop_up_itme)//设置dialog布局文件
                .padding(250, 0, 250, 0)//设置内容间距
                .backgroundResEnable(true)//设置背景
                .animEnable(false)//进入退出是否显示动画
                .cancelVisible(false)//是否显示取消按钮
                .titleVisible(true)//是否显示标题
                .cancelableOutside(true)//点击外部是否可以取消
                .titleGravity(Gravity.CENTER)//标题位置
                .gravity(Gravity.CENTER)//位置
                .titleColor(R.color.colorAccent)//标题颜色
                .dimAmount(0.5f)//设置背景透明度
                .itemOrientation(RecyclerView.VERTICAL)//item垂直布局
                .display()//设置dialog显示
                .animDuration(500)//显示动画
                .bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(View view, BaseSmartDialog dialog) {
                        Button btnDetermine =  view.findViewById(R.id.btnDetermine);//确认按钮
                        // The confirm button only closes the popup.
                        btnDetermine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                    }
                });
    }

}
