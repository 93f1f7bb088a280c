/*
 * Binds a list of feedback entries to RecyclerView rows. Each row shows a masked phone number, the
 * creation time and the opinion text, plus a reply section only when a reply is present. The
 * adapter works directly on the list passed to its constructor. updateData and addData change that
 * same list and then redraw every row with notifyDataSetChanged.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.component.JustifyTextView;
import com.zsxf.framework.bean.FeedBackBean;
import com.syrodor.chargingtoneapp.util.EmptyUtils;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<FeedBackBean> mList;// Feedback Bean list
    private OnItemClickListener onItemClickListener;
    private String TAG = "FeedBackListAdapter";
    private int currentPosition = -1;

    public FeedBackListAdapter(Activity activity, List<FeedBackBean> feedBackBeanList) {
        // The list must not be null, since its size is read here before it is stored.
        Log.d("TAG--",feedBackBeanList.size()+"");
        mActivity = activity;
        // Keeps the caller's list object itself, so updateData and addData also change the list
        // the caller holds.
        mList = feedBackBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Return the item view to be displayed
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback_list, null);

        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, final int position) {

        // If any step fails, the exception is printed and the row keeps whatever text the recycled
        // holder showed before.
        try {
            FeedBackBean feedBackBean = mList.get(position);
            viewHolder.phone_txt.setText(getPhoneString(feedBackBean.getPhone()));
            viewHolder.create_time_txt.setText(feedBackBean.getCreateTime());
            viewHolder.opinion_txt.setText(feedBackBean.getOpinion());

            // Both branches set the visibility because a recycled holder may still show the reply
            // section of an earlier row.
            if (EmptyUtils.isNotEmpty(feedBackBean.getReply())) {
                viewHolder.reply_container.setVisibility(View.VISIBLE);
                viewHolder.reply_txt.setText(feedBackBean.getReply());
            } else {
                viewHolder.reply_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void updateData(List<FeedBackBean> feedBackBeanList) {

        // Passing the very list the adapter holds would empty it before addAll runs, leaving no
        // rows.
        mList.clear();
        mList.addAll(feedBackBeanList);

        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> feedBackBeanList) {

        mList.addAll(feedBackBeanList);

        notifyDataSetChanged();
    }

    /**
     * Keeps the first three and last two characters and puts six asterisks between them, whatever
     * the length; for example, 13812345678 becomes 138******78. A null or empty value, or one
     * shorter than six characters, comes back unchanged.
     */
    private String getPhoneString(String phone) {

        String resultPhone = phone;

        if (EmptyUtils.isNotEmpty(phone) && phone.length() >= 6) {
            resultPhone = phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }

        return resultPhone;
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout opinion_container;
        private LinearLayout reply_container;

        private TextView phone_txt;
        private TextView create_time_txt;
        private JustifyTextView opinion_txt;
        private JustifyTextView reply_txt;

        public RecyclerViewHolder(View v) {
            super(v);
            opinion_container = (LinearLayout) v.findViewById(R.id.opinion_container);
            reply_container = (LinearLayout) v.findViewById(R.id.reply_container);
            phone_txt = (TextView) v.findViewById(R.id.phone_txt);
            create_time_txt = (TextView) v.findViewById(R.id.create_time_txt);
            opinion_txt = (JustifyTextView) v.findViewById(R.id.opinion_txt);
            reply_txt = (JustifyTextView) v.findViewById(R.id.reply_txt);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
