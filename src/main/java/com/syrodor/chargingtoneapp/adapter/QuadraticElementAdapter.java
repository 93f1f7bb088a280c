/*
 * Lists sounds in a RecyclerView with the same bind, preview and slot-assignment flow as
 * GirlAdapter. A row tap hides the icon, shows the waveform and plays the url through
 * IMAudioManager, and the completion callback swaps them back if the holder still shows that row.
 * Each slot choice in the picker calls deleteData for that slot's stored rows carrying the same
 * sound id and writes the id to SPUtils under the slot's Choices key. It then inserts a new
 * PhoneBean, opens the confirmation dialog and closes the picker. The mPhoneList field is the one
 * piece of state the handlers share.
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

/**
 * Adapter for sound rows with a tap-to-preview row and a three-slot picker dialog. Only the
 * database row and the slot's Choices key record a pick here; no url or title strings are saved.
 */
public class QuadraticElementAdapter extends RecyclerView.Adapter<QuadraticElementAdapter.VideoHolder> {

    /**
     * Builds the picker and confirmation dialogs; the audio manager's init is given the
     * application context instead.
     */
    private Context context;
    /**
     * Read by position when binding and sized by getItemCount; the constructor keeps the passed
     * list, so later edits to it are seen on the next bind.
     */
    private List<StomeBean> stomeBeans;
    /**
     * Overwritten by each slot pick with the rows of the chosen slot; all rows and all three
     * handlers share it, and it starts as an empty list.
     */
    private List<PhoneBean> mPhoneList = new ArrayList<>();

    public QuadraticElementAdapter(List<StomeBean> stomeBeans, Context context) {
        this.stomeBeans = stomeBeans;
        this.context=context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's root params resolve while
        // RecyclerView stays the one that attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_layout,parent,false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        // Final so the row, playback and slot listeners can capture it; rebinding a holder
        // installs fresh listeners bound to the new bean.
        final StomeBean stoBean=stomeBeans.get(position);
        holder.title_name.setText(stoBean.getName());
        // A recycled holder may still show the waveform of the row it showed before.
        holder.imgStome.setVisibility(View.VISIBLE);
        holder.audioview.setVisibility(View.GONE);
        holder.relatview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on each tap ahead of playSound, with the application context.
                IMAudioManager.instance().init(ChargingToneApplication.getContext());
                holder.imgStome.setVisibility(View.GONE);
                holder.audioview.setVisibility(View.VISIBLE);
                // The icon stays hidden and the waveform visible until this completion callback
                // runs.
                IMAudioManager.instance().playSound(stoBean.getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Guards against recycling: if the holder now shows another row, or has
                        // left the adapter and reports -1, its views are not reset. Example: bound
                        // at 3, then scrolled and rebound at 9 before playback ends, the check 9
                        // == 3 fails.
                        if (holder.getAdapterPosition() == position) {
                            holder.imgStome.setVisibility(View.VISIBLE);
                            holder.audioview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        holder.btn_stonr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker cannot be closed by tapping outside; it closes through close_img or
                // after any of the three slot rows is tapped.
                new SmartDialog().init(context).recyclerViewOrientation(257)
                        .layoutRes(R.layout.cue_tone_itme).padding(150, 0, 150, 0)
                        .backgroundResEnable(true)
                        .animEnable(false)
                        .cancelVisible(false)//设置取消按钮
                        .titleVisible(true)
                        .cancelableOutside(false)
                        .titleGravity(Gravity.CENTER) //标题的对齐方式
                        .gravity(Gravity.CENTER)
                        .titleColor(R.color.colorAccent)
                        .dimAmount(0.5f)
                        .itemOrientation(LinearLayout.VERTICAL)
                        .display()
                        .animDuration(500)
                        .bindViewListener(new BindViewListener() {
                            @Override
                            public void bind(View v, final BaseSmartDialog dialog) {
                                // Found in v, the dialog's inflated cue_tone_itme view, not in the
                                // row.
                                ImageView close = (ImageView) v.findViewById(R.id.close_img);
                                LinearLayout insertLin = (LinearLayout) v.findViewById(R.id.insert_lin);
                                LinearLayout fullLin = (LinearLayout) v.findViewById(R.id.full_lin);
                                LinearLayout pullOutLin = (LinearLayout) v.findViewById(R.id.pull_out_lin);

                                // Slot 1: vodel 1 and Choices.CHARGE_CODE.
                                insertLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // thumb stores the audio id converted to a string; vodel 1
                                        // tags the row as belonging to this slot.
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = (stoBean.getName());
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = (stoBean.getUrl());
                                        phone.vodel = 1;
                                        // Skipped only when an earlier query stored null in
                                        // mPhoneList; the field starts non-null.
                                        if (mPhoneList != null) {
                                            // queryData returns the rows stored for vodel 1,
                                            // converted to int through String.valueOf and
                                            // parseInt.
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                // Each stored thumb and the new one are compared as
                                                // ints; a stored thumb that fails parseInt throws
                                                // and ends the handler before SPUtils, the insert,
                                                // the popup or the cancel run.
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a", String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb", phone.thumb);
                                                // Example: new id 12 against stored thumbs 5, 12 and
                                                // 30 gives one call, deleteData(12, 1); rows 5 and
                                                // 30 stay in the slot.
                                                if (newThumb == existingThumb) {
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        // Each slot writes its own key; this one holds the charge
                                        // slot's sound id.
                                        SPUtils.getInstance().put(Choices.CHARGE_CODE.name(),phone.thumb);
                                        // Read-back with a -1 default, used only for logging.
                                        Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_CODE.name(), "-1"));
                                        // Runs after the loop, so the row just inserted is never
                                        // matched and removed.
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                        // The confirmation opens while the picker is still up; the
                                        // picker is cancelled right after.
                                        onPopup();
                                        dialog.cancel();
                                    }
                                });

                                // Slot 2: vodel 2 and Choices.CHARGE_FULL_CODE; otherwise the same
                                // steps as slot 1.
                                fullLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PhoneBean phone = new PhoneBean();
                                        phone.title = (stoBean.getName());
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = (stoBean.getUrl());
                                        phone.vodel = 2;
                                        // The matching looks only at vodel 2 rows, so the same
                                        // sound assigned to another slot keeps its row.
                                        if (mPhoneList != null) {
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a", String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb", phone.thumb);
                                                if (newThumb == existingThumb) {
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(),phone.thumb);
                                        Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                        onPopup();
                                        dialog.cancel();
                                    }
                                });

                                // Slot 3: vodel 3 and Choices.CHARGE_PULL_OUT_CODE; otherwise the
                                // same steps as slot 1.
                                pullOutLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        PhoneBean phone = new PhoneBean();
                                        phone.title = (stoBean.getName());
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = (stoBean.getUrl());
                                        phone.vodel = 3;
                                        if (mPhoneList != null) {
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int i = 0; i < mPhoneList.size(); i++) {
                                                PhoneBean storedPhone = mPhoneList.get(i);
                                                int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a", String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb", phone.thumb);
                                                if (newThumb == existingThumb) {
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                                }
                                            }
                                        }
                                        // Each slot keeps its own key, so picking slot 3 leaves
                                        // the slot 1 and slot 2 keys unchanged.
                                        SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(),phone.thumb);
                                        Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                        onPopup();
                                        dialog.cancel();
                                    }
                                });

                                // Dismisses the picker with no database or preference writes.
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the current size of the bean list.
        return stomeBeans.size();
    }


    /**
     * Holds the five student_layout views used in binding, found once when the holder is created.
     */
    public class VideoHolder extends RecyclerView.ViewHolder{

        private TextView title_name;
        /**
         * Made visible in place of imgStome for the length of a preview.
         */
        private AudioWaveView audioview;
        private Button btn_stonr;
        private RelativeLayout relatview;
        private ImageView imgStome;

        VideoHolder(View itemView) {
            super(itemView);
            title_name=(TextView) itemView.findViewById(R.id.title_name);
            audioview = itemView.findViewById(R.id.audioview);
            btn_stonr = (Button)itemView.findViewById(R.id.btn_stonr);
            relatview = (RelativeLayout)itemView.findViewById(R.id.relatview);
            imgStome = (ImageView) itemView.findViewById(R.id.imgStome);
        }
    }

    /**
     * Confirmation after a slot pick, from pop_up_itme; it also closes on an outside tap, as
     * cancelableOutside(true) allows, and changes no data.
     */
    private void onPopup() {
        new SmartDialog().init(context).recyclerViewOrientation(257)
                .layoutRes(R.layout.pop_up_itme).padding(250, 0, 250, 0)
                .backgroundResEnable(true)
                .animEnable(false)
                .cancelVisible(false)//设置取消按钮
                .titleVisible(true)
                .cancelableOutside(true)
                .titleGravity(Gravity.CENTER) //标题的对齐方式
                .gravity(Gravity.CENTER)
                .titleColor(R.color.colorAccent)
                .dimAmount(0.5f)
                .itemOrientation(LinearLayout.VERTICAL)
                .display()
                .animDuration(500)
                .bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(View v, final BaseSmartDialog dialog) {
                        Button btnDetermine = (Button) v.findViewById(R.id.btnDetermine);
                        // The only handled button; it dismisses the confirmation.
                        btnDetermine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                    }
                });
    }
}
