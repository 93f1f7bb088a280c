/*
 * Shows sound entries in a list and plays one through the shared IMAudioManager when its row is
 * tapped, swapping the row image for a waveform until playback ends. The row button opens a
 * SmartDialog with three slot rows. Each slot row builds a PhoneBean, queries the stored records
 * of that slot and deletes those with the same audio id. It then saves the id in SPUtils, inserts
 * the new record, opens the confirmation popup from onPopup and closes the picker. The field
 * mPhoneList is shared by all rows and all three slots, and each selection's query overwrites it.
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

import androidx.annotation.NonNull;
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
 * Lists sound entries. Tapping a row plays the sound. The button opens a dialog with three
 * options, which store the sound with vodel 1, 2 or 3 and remember its audio id under that
 * slot's Choices key.
 */
public class FunnyAdapter extends RecyclerView.Adapter<FunnyAdapter.VideoHolder > {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<StomeBean> stomeBeans;
    private Context context;
    /**
     * Starts as an empty list so the first selection passes the null check; each selection then
     * replaces it with the records of the slot it queried.
     */
    private List<PhoneBean> mPhoneList = new ArrayList<>();
    public  FunnyAdapter(List<StomeBean> stomeBeans,Context context){
        this.stomeBeans=stomeBeans;
        this.context=context;
    }
    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the item take its layout params
        // from the RecyclerView while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_layout, viewGroup, false);
        return new VideoHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull VideoHolder videoHolder, int i) {
        // Final so the click listeners below can use the entry bound at this position.
        final StomeBean stoBean = stomeBeans.get(i);
        // Only the name is shown; the url and audio id are used by the click handlers.
        videoHolder.title_name.setText(stoBean.getName());
        // A recycled holder may still show the waveform of the row it showed before.
        videoHolder.imgStome.setVisibility(View.VISIBLE);
        videoHolder.audioview.setVisibility(View.GONE);

        // Listeners are set again on every bind, replacing those of the holder's earlier row, so a
        // tap always acts on the entry bound last.
        videoHolder.relatview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init is called with the application context on each tap, before every playSound
                // call.
                IMAudioManager.instance().init(ChargingToneApplication.getContext());
                // The image is swapped for the waveform while playing. The completion callback
                // swaps them back only while this holder still shows the same row.
                videoHolder.imgStome.setVisibility(View.GONE);
                videoHolder.audioview.setVisibility(View.VISIBLE);
                // playSound gets the entry's url and a completion listener, which is the only
                // place the image is swapped back.
                IMAudioManager.instance().playSound(stoBean.getUrl(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // For example, if row 2 starts playing and its holder is then rebound to
                        // row 7, getAdapterPosition returns 7. That is not the captured 2, so row
                        // 7's image and waveform are left alone.
                        if (videoHolder.getAdapterPosition() == i) {
                            videoHolder.imgStome.setVisibility(View.VISIBLE);
                            videoHolder.audioview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        // Opens the slot picker; nothing is stored until one of its three rows is tapped.
        videoHolder.btn_stonr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancelableOutside(false) keeps outside touches from closing the picker; the
                // handlers bound below close it with dialog.cancel().
                new SmartDialog()
                        .init(context)// Initialize with context
                        .recyclerViewOrientation(257)// In the case of RecyclerView subcomponent, please pass in the layout addition direction and component addition direction
                        .layoutRes(R.layout.cue_tone_itme)// Custom layout file id, note that the buttons need to be customized here
                        .padding(150, 0, 150, 0)
                        .backgroundResEnable(true)// The background is set as a rounded rectangle
                        .animEnable(false)// no animation
                        .cancelVisible(false)// hide the cancel button
                        .titleVisible(true)// need title
                        .cancelableOutside(false)// touching outside does not cancel
                        .titleGravity(Gravity.CENTER)// alignment of title text
                        .gravity(Gravity.CENTER) // display position for dialog with content
                        .titleColor(R.color.colorAccent)// title text color
                        .dimAmount(0.5f)// The depth of the background (0.0-1.0), the smaller the lighter
                        .itemOrientation(RecyclerView.VERTICAL)//Set the direction of LinearLayoutManager
                        .display()
                        .animDuration(500) // animation duration
                        .bindViewListener(new BindViewListener() {
                            // Receives the picker's inflated layout and the dialog, so each
                            // handler below can find its views and cancel the dialog.
                            @Override
                            public void bind(@NonNull View view, @NonNull BaseSmartDialog dialog) {
                                ImageView cuClose = view.findViewById(R.id.close_img);
                                // These three rows map to vodel 1, 2 and 3 in the handlers below.
                                LinearLayout insertLin = view.findViewById(R.id.insert_lin);
                                LinearLayout fullLin = view.findViewById(R.id.full_lin);
                                LinearLayout pullOutLin = view.findViewById(R.id.pull_out_lin);
                                insertLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                            // The audio id is stored in thumb as a decimal string,
                                            // for example id 42 becomes "42", and is parsed back
                                            // to an int in the scan below.
                                            PhoneBean phone = new PhoneBean();
                                            phone.title = stoBean.getName();
                                            phone.thumb = String.valueOf(stoBean.getAudio_id());
                                            phone.url = stoBean.getUrl();
                                            phone.vodel=1;
                                            // Scans the stored records with the same vodel. For
                                            // any whose thumb equals this sound's id, it calls
                                            // deleteData with that id before the new record is
                                            // inserted. Every stored thumb must parse as an int,
                                            // otherwise a NumberFormatException is thrown here.
                                            if(mPhoneList!=null){
                                                // Converting vodel to a string and parsing it back
                                                // yields the same int, so this queries the records
                                                // stored with vodel 1.
                                                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                                for (int j = 0; j < mPhoneList.size(); j++) {

                                                    // Ids are compared as ints, not strings, so a stored
                                                    // thumb of "042" matches a new id of 42.
                                                    int existingThumb = Integer.parseInt(mPhoneList.get(j).getThumb());
                                                    int newThumb = Integer.parseInt(phone.thumb);
                                                    // Both values are logged for each record scanned,
                                                    // whether it matches or not.
                                                    Log.d("TAG-a", String.valueOf(existingThumb));
                                                    Log.d("TAG-phone.thumb", phone.thumb);
                                                    if (newThumb == (existingThumb)) {
                                                        // The delete is keyed by the matched id and the
                                                        // stored record's own vodel.
                                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(
                                                                Integer.parseInt(mPhoneList.get(j).getThumb()), mPhoneList.get(j).vodel);
                                                    }
                                                }
                                            }


                                            // The key is the enum constant's name; the value
                                            // written is the same string as thumb.
                                            SPUtils.getInstance().put(Choices.CHARGE_CODE.name(), phone.thumb);
                                            // Reads the value back with "-1" as the fallback, only
                                            // for the log.
                                            Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_CODE.name(), "-1"));
                                            // Inserted after the scan, so the new record is never
                                            // among those compared or deleted.
                                            ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);

                                            // Opens the confirmation popup, then cancels the
                                            // picker through the dialog handed to bind.
                                            onPopup();
                                            dialog.cancel();

                                    }
                                });
                                // Same steps as the row above, with vodel 2 and the key
                                // CHARGE_FULL_CODE.
                                fullLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = stoBean.getName();
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = stoBean.getUrl();
                                        phone.vodel=2;
                                        if(mPhoneList!=null){
                                            // Queries the records stored with vodel 2; a stored
                                            // thumb that is not an int throws
                                            // NumberFormatException in this loop as well.
                                            mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                            for (int j = 0; j < mPhoneList.size(); j++) {

                                                int existingThumb = Integer.parseInt(mPhoneList.get(j).getThumb());
                                                int newThumb = Integer.parseInt(phone.thumb);
                                                Log.d("TAG-a", String.valueOf(existingThumb));
                                                Log.d("TAG-phone.thumb", phone.thumb);
                                                if (newThumb == (existingThumb)) {
                                                    ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(
                                                            Integer.parseInt(mPhoneList.get(j).getThumb()), mPhoneList.get(j).vodel);
                                                }
                                            }

                                        }
                                        // Each slot has its own key, so choosing a sound for vodel
                                        // 2 leaves the ids stored under CHARGE_CODE and
                                        // CHARGE_PULL_OUT_CODE as they were.
                                        SPUtils.getInstance().put(Choices.CHARGE_FULL_CODE.name(), phone.thumb);
                                        Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_FULL_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);

                                        onPopup();
                                        // Same order as in the first handler: popup first, then
                                        // the picker closes.
                                        dialog.cancel();
                                    }
                                });
                                // Same steps again for vodel 3, saved under CHARGE_PULL_OUT_CODE.
                                pullOutLin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PhoneBean phone = new PhoneBean();
                                        phone.title = stoBean.getName();
                                        phone.thumb = String.valueOf(stoBean.getAudio_id());
                                        phone.url = stoBean.getUrl();
                                            phone.vodel=3;
                                            if(mPhoneList!=null){
                                                // Queries the vodel 3 records; each one is compared
                                                // with the new id as in the first handler.
                                                mPhoneList = ChargingToneApplication.mDBMaster.mPhoneDBDao.queryData(Integer.parseInt(String.valueOf(phone.vodel)));
                                                for (int j = 0; j < mPhoneList.size(); j++) {

                                                    int existingThumb = Integer.parseInt(mPhoneList.get(j).getThumb());
                                                    int newThumb = Integer.parseInt(phone.thumb);
                                                    Log.d("TAG-a", String.valueOf(existingThumb));
                                                    Log.d("TAG-phone.thumb", phone.thumb);
                                                    if (newThumb == (existingThumb)) {
                                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.deleteData(
                                                                Integer.parseInt(mPhoneList.get(j).getThumb()), mPhoneList.get(j).vodel);
                                                    }
                                                }
                                            }
                                        // Overwrites any id saved earlier under this key.
                                        SPUtils.getInstance().put(Choices.CHARGE_PULL_OUT_CODE.name(), phone.thumb);
                                        Log.d("TAG--audio", SPUtils.getInstance().getString(Choices.CHARGE_PULL_OUT_CODE.name(), "-1"));
                                        ChargingToneApplication.mDBMaster.mPhoneDBDao.insertData(phone);

                                        onPopup();
                                        dialog.cancel();
                                    }
                                });
                                // Closing by the image stores nothing and opens no popup.
                                cuClose.setOnClickListener(new View.OnClickListener() {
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
        // One row per entry in the list passed to the constructor.
        return stomeBeans.size();
    }
    /**
     * Looks up each row view once when the holder is created, so binds only set text, visibility
     * and listeners.
     */
    public class VideoHolder extends RecyclerView.ViewHolder
    {
        private ImageView imgStome;
        private TextView title_name;
        private AudioWaveView audioview;
        private Button btn_stonr;
        private RelativeLayout relatview;
        /**
         * Package-private; holders are created only in onCreateViewHolder.
         */
        VideoHolder(View view) {
            super(view);
            title_name=view.findViewById(R.id.title_name);
            audioview=view.findViewById(R.id.audioview);
            btn_stonr=view.findViewById(R.id.btn_stonr);
            relatview=view.findViewById(R.id.relatview);
            imgStome=view.findViewById(R.id.imgStome);
        }
    }
    /**
     * Shows the pop_up_itme confirmation after a slot is chosen. Unlike the picker, it has wider
     * side padding and closes on a touch outside or on its button.
     */
    private void onPopup() {
        new SmartDialog()
                .init(context)// Initialize with context
                .recyclerViewOrientation(257)// In the case of RecyclerView subcomponent, please pass in the layout addition direction and component addition direction
                .layoutRes(R.layout.pop_up_itme)// Custom layout file id, note that the buttons need to be customized here
                .padding(250, 0, 250, 0)
                .backgroundResEnable(true)// The background is set as a rounded rectangle
                .animEnable(false)// no animation
                .cancelVisible(false)// hide the cancel button
                .titleVisible(true)// need title
                .cancelableOutside(true)// Click on the space to cancel
                .titleGravity(Gravity.CENTER)// alignment of title text
                .gravity(Gravity.CENTER) // display position for dialog with content
                .titleColor(R.color.colorAccent)// title text color
                .dimAmount(0.5f)// The depth of the background (0.0-1.0), the smaller the lighter
                .itemOrientation(RecyclerView.VERTICAL)//Set the direction of LinearLayoutManager
                .display()
                .animDuration(500) // animation duration
                .bindViewListener(new BindViewListener() {
                    @Override
                    public void bind(@NonNull View view, @NonNull BaseSmartDialog dialog) {
                        // The button only closes the popup; the choice was already stored before
                        // the popup opened.
                        Button btnDetermine=view.findViewById(R.id.btnDetermine);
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
