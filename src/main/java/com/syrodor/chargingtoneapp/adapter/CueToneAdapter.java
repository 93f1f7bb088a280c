/*
 * Shows a list of tones as RecyclerView rows; tapping a row plays the tone's URL through the
 * IMAudioManager singleton and swaps the row's image for an AudioWaveView until playback
 * completes. The row's button opens a SmartDialog with three options, and each one ties the tone
 * to a numbered slot (vodel 1, 2 or 3) in the mPhoneDBDao table. An option first deletes stored
 * rows in that slot with the same audio id, then writes the id to a slot-specific SPUtils key,
 * inserts a fresh PhoneBean and opens the confirmation dialog from onPopup. The options for slots
 * 2 and 3 also save the tone's URL and name through SharedPreferencesUtil2. The field mPhoneList
 * is shared by every row and option and is overwritten on each choice.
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
import com.syrodor.chargingtoneapp.util.SharedPreferencesUtil2;
import com.maxi.audiotools.IMAudioManager;

import java.util.List;

public class CueToneAdapter extends RecyclerView.Adapter<CueToneAdapter.VideoHolder> {
    /**
     * The caller's list itself, not a copy. getItemCount and onBindViewHolder read it directly, so
     * changes to it only show after the usual RecyclerView notify calls.
     */
    private List<StomeBean> stomeBeans;
    /**
     * Scratch holder for the latest queryData result. Each option overwrites it and reads it
     * straight away, so nothing in it carries over between clicks.
     */
    private List<PhoneBean> mPhoneList;
    /**
     * Used only to build the option dialog and the confirmation dialog; row views are inflated
     * from the parent's context instead.
     */
    private Context context;

    public CueToneAdapter(List<StomeBean> stomeBeans, Context context) {
        this.stomeBeans = stomeBeans;
        this.context = context;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the root layout params from student_layout take effect.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_layout, parent, false);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        // stoBean and holder are final so the listeners below can capture them; each listener
        // keeps the bean bound at this moment.
        final StomeBean stoBean=stomeBeans.get(position);
        holder.title_name.setText(stoBean.getName());
        // A recycled holder may still show the waveform of the row it showed before.
        holder.imgStome.setVisibility(View.VISIBLE);
        holder.audioview.setVisibility(View.GONE);
        // setOnClickListener replaces the previous listener on every bind, so a recycled holder
        // never plays the tone of the row it showed before.
        holder.relatview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The singleton is initialized with the application context on every tap, before
                // playSound is called.
                IMAudioManager.instance().init(ChargingToneApplication.getContext());
                holder.imgStome.setVisibility(View.GONE);
                holder.audioview.setVisibility(View.VISIBLE);
                // playSound gets the tone's URL and a completion callback; the waveform stays
                // visible until that callback runs.
                IMAudioManager.instance().playSound(stoBean.getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The holder can be recycled for another row while the sound plays.
                        // Example: the tone at row 3 plays, the user scrolls, and the holder is
                        // rebound to row 10. getAdapterPosition then returns 10, which differs
                        // from the captured 3, so the views stay as onBindViewHolder set them for
                        // row 10.
                        if (holder.getAdapterPosition() == position) {
                            holder.imgStome.setVisibility(View.VISIBLE);
                            holder.audioview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        // Opens the three-option dialog for this row's tone. It is built with
        // cancelableOutside(false), so close_img or one of the options is the way to dismiss it.
        holder.btn_stonr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new SmartDialog().init(context)
                        .recyclerViewOrientation(257)
                        .layoutRes(R.layout.cue_tone_itme)
                        .padding(150, 0, 150, 0)
                        .backgroundResEnable(true)
                        .animEnable(false)
                        .cancelVisible(false)
                        .titleVisible(true)
                        .cancelableOutside(false)
                        .titleGravity(Gravity.CENTER)
                        .gravity(Gravity.CENTER)
                        .titleColor(R.color.colorAccent)
                        .dimAmount(0.5f)
                        .itemOrientation(LinearLayout.VERTICAL)
                        .display()
                        .animDuration(500).bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(View view, final BaseSmartDialog dialog) {
                        ImageView close_img=view.findViewById(R.id.close_img);
                        LinearLayout insert_lin=view.findViewById(R.id.insert_lin);
                        LinearLayout full_lin=view.findViewById(R.id.full_lin);
                        LinearLayout pull_out_lin=view.findViewById(R.id.pull_out_lin);
                        insert_lin.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // thumb holds the audio id as text, for example audio id 42
                                // becomes "42". That text is what gets matched against stored rows
                                // and what the SPUtils key receives.
                                PhoneBean phone = new PhoneBean();
                                phone.title= stoBean.getName();
                                phone.thumb=String.valueOf(stoBean.getAudio_id());
                                phone.url= stoBean.getUrl();
                                phone.vodel=1;
                                // Rows stored under vodel 1 whose thumb equals this tone's audio
                                // id go to deleteData before insertData, so choosing the same
                                // tone again replaces its row instead of adding a second one. The
                                // other two options do the same with vodel 2 and 3.
                                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                // A null result counts as an empty slot, and the code goes
                                // straight on to the preference write and the insert.
                                if (mPhoneList != null) {
                                    for (int i = 0; i < mPhoneList.size(); i++) {
                                        PhoneBean storedPhone = mPhoneList.get(i);
                                        // Both thumbs are compared as ints, so every stored thumb
                                        // in the slot must parse. A non-numeric one throws
                                        // NumberFormatException and ends the click before the
                                        // insert. Example: new thumb "42" and a stored "42" under
                                        // vodel 1 lead to deleteData(42, 1).
                                        int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                        int newThumb = Integer.parseInt(phone.thumb);
                                        Log.d("TAG-a", String.valueOf(existingThumb));
                                        Log.d("TAG-phone.thumb", phone.thumb);
                                        if (newThumb  == existingThumb) {
                                            // The stored row's vodel always equals this option's
                                            // slot, because the list came from queryData for that
                                            // slot. The loop continues after a match, so it
                                            // reaches every stored row.
                                            ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                        }
                                    }
                                }
                                // Each option writes its own slot's key. The log reads it back with
                                // "-1" as the default.
                                SPUtils.getInstance().put(Choices.CHARGE_CODE.name(),phone.thumb);//铃声
                                Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_CODE.name(),"-1"));
                                // Rows in slot 1 with a different thumb are not touched, so the
                                // table can keep several tones under vodel 1, while CHARGE_CODE
                                // names only the latest one.
                                ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                // onPopup runs before dialog.cancel, so the confirmation opens
                                // while the option dialog is still showing, and then the option
                                // dialog closes.
                                onPopup();
                                dialog.cancel();
                            }
                        });
                        full_lin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Slots 2 and 3 also keep the tone's URL and name under their own
                                // plain keys, overwriting whatever tone was saved there before.
                                SharedPreferencesUtil2.saveString("full_url", stoBean.getUrl());
                                SharedPreferencesUtil2.saveString("full_title", stoBean.getName());
                                PhoneBean phone = new PhoneBean();
                                phone.title= stoBean.getName();
                                phone.thumb=String.valueOf(stoBean.getAudio_id());
                                phone.url= stoBean.getUrl();
                                phone.vodel= 2;
                                // Same replace-then-insert pass as the slot 1 option, limited to
                                // vodel 2.
                                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                if (mPhoneList != null) {
                                    for (int i = 0; i < mPhoneList.size(); i++) {
                                        PhoneBean storedPhone = mPhoneList.get(i);
                                        int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                        int newThumb = Integer.parseInt(phone.thumb);
                                        Log.d("TAG-a", String.valueOf(existingThumb));
                                        Log.d("TAG-phone.thumb", phone.thumb);
                                        if (newThumb  == existingThumb) {
                                            ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                        }
                                    }
                                }
                                // CHARGE_FULL_CODE holds only the latest choice for slot 2; rows
                                // for other thumbs stay in the table under vodel 2.
                                SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(),phone.thumb);//铃声
                                Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name(),"-1"));
                                ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                onPopup();
                                dialog.cancel();
                            }
                        });

                        pull_out_lin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saved under pull_out_url and pull_out_title, separate from the
                                // full_ keys, so slots 2 and 3 can each hold a different tone.
                                SharedPreferencesUtil2.saveString("pull_out_url", stoBean.getUrl());
                                SharedPreferencesUtil2.saveString("pull_out_title", stoBean.getName());
                                PhoneBean phone = new PhoneBean();
                                phone.title= stoBean.getName();
                                phone.thumb=String.valueOf(stoBean.getAudio_id());
                                phone.url=stoBean.getUrl();
                                phone.vodel=3;
                                // Same replace-then-insert pass, limited to vodel 3.
                                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                if (mPhoneList != null) {
                                    for (int i = 0; i < mPhoneList.size(); i++) {
                                        PhoneBean storedPhone = mPhoneList.get(i);
                                        int existingThumb = Integer.parseInt(storedPhone.getThumb());
                                        int newThumb = Integer.parseInt(phone.thumb);
                                        Log.d("TAG-a", String.valueOf(existingThumb));
                                        Log.d("TAG-phone.thumb", phone.thumb);
                                        if (newThumb  == existingThumb) {
                                            ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(Integer.parseInt(storedPhone.getThumb()), storedPhone.vodel);
                                        }
                                    }
                                }
                                // CHARGE_PULL_OUT_CODE holds only the latest choice for slot 3;
                                // rows for other thumbs under vodel 3 remain.
                                SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(),phone.thumb);//铃声
                                Log.d("TAG--audio",SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name(),"-1"));
                                ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);
                                onPopup();
                                dialog.cancel();
                            }
                        });
                        // Cancels without writing anything to preferences or the database.
                        close_img.setOnClickListener(new View.OnClickListener() {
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
    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and onBindViewHolder is never called.
        return stomeBeans.size();
    }


    /**
     * Looks up the row's five views once, when the row is inflated, so binding only sets text,
     * visibility and listeners. As a non-static inner class, each holder keeps a reference to its
     * adapter.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private TextView title_name;;
        private Button btn_stonr;
        private AudioWaveView audioview;
        private RelativeLayout relatview;
        private ImageView imgStome;
        VideoHolder(View view) {
            super(view);
            title_name=(TextView)view.findViewById(R.id.title_name);
            audioview=(AudioWaveView)view.findViewById(R.id.audioview);
            btn_stonr=(Button)view.findViewById(R.id.btn_stonr);
            relatview=(RelativeLayout)view.findViewById(R.id.relatview);
            imgStome=(ImageView)view.findViewById(R.id.imgStome);

        }
    }
    /**
     * Confirmation dialog shown after any of the three options saves. Unlike the option dialog it
     * is built with cancelableOutside(true) and wider side padding (250 against 150).
     */
    private void onPopup(){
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
                .itemOrientation(RecyclerView.VERTICAL)
                .display()
                .animDuration(500).bindViewListener(new BindViewListener() {
            @Override
            public void bind(View view, final BaseSmartDialog dialog) {
                // The button only dismisses the dialog; the choice was already stored before this
                // dialog opened.
                Button btnDetermine=view.findViewById(R.id.btnDetermine);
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
