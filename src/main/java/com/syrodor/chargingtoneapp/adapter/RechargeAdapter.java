/*
 * Shows a list of recharge plans in a RecyclerView and tracks which one is selected. The plan list
 * is set through the constructor and replaced through updateData, while currentPosition holds the
 * index of the highlighted row. A tap on a row stores that row's index in currentPosition, reports
 * it to the registered OnItemClickListener, and then redraws every row. onBindViewHolder compares
 * each row's index with currentPosition to pick the selected or normal background and text
 * colours.
 */
package com.syrodor.chargingtoneapp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.util.EmptyUtils;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<RechageBean> mList;
    /**
     * Index of the highlighted plan. It starts at 0, so the first plan shows as selected before
     * any tap; the click handler writes it and onBindViewHolder reads it.
     */
    private int currentPosition = 0;


    private String type;

    private OnItemClickListener onItemClickListener;


    /**
     * The list must not be null, because its size is logged at once. The adapter keeps this same
     * list object, and updateData later clears and refills it.
     */
    public RechargeAdapter(Activity activity, List<RechageBean> list) {
        Log.d("TAG--" , list.size() + "");
        this.mActivity = activity;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Log.d("TAG--" ,"onCreateViewHolder");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.recharge_vip_item, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // The handler is set once per holder and reads the position when the tap happens, not at
        // bind time. If the holder is detached, getAdapterPosition gives NO_POSITION (-1), which
        // matches no row.
        holder.itemContainer.setOnClickListener(v -> {
            currentPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(currentPosition); // 触发回调
            }
            // A full redraw is needed so the previously selected row loses its highlight as well
            // as the new one gaining it.
            notifyDataSetChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Recycling is turned off for this holder, so a bound row view is not handed to another
        // position.
        holder.setIsRecyclable(false);
        Log.d("TAG---", String.valueOf(position));
        try {
            String recomment = mList.get(position).getDescription();
            // Both branches set the same texts and differ only in background and colours. For
            // example, with currentPosition 1, row 1 gets the selected background and 9E7C57 text,
            // and every other row gets 333333 titles with an E0B45D original price.
            if (currentPosition == position) {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText( "¥" + mList.get(position).getSalePrice());
                // setFlags replaces all paint flags with these two, so the original price is
                // always drawn struck through next to the sale price.
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackgroundResource(R.drawable.background_rechage_circle_selected);

                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_9E7C57));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_9E7C57));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_9E7C57));

            } else {
                holder.titleView.setText(mList.get(position).getName());
                holder.priceView.setText("原价： ¥" + mList.get(position).getPrice());
                holder.salePriceView.setText("¥" + mList.get(position).getSalePrice());
                holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.itemContainer.setBackgroundResource(R.drawable.background_rechage_circle);


                holder.titleView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
                holder.priceView.setTextColor(mActivity.getResources().getColor(R.color.color_E0B45D));
                holder.salePriceView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            }
            // The recommendation strip is hidden when the description is empty by EmptyUtils'
            // test, and shown with that text otherwise.
            if(EmptyUtils.isEmpty(recomment)){
                holder.linTueijian.setVisibility(View.GONE);
            }else{
                holder.linTueijian.setVisibility(View.VISIBLE);
                holder.tvTueijian.setText(recomment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView priceView;
        private TextView salePriceView;

        private LinearLayout itemContainer;

        private LinearLayout linTueijian;
        private TextView tvTueijian;

        /**
         * 局部的 Recyclerview Item 视图
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.rechage_item_title);
            priceView = (TextView) itemView.findViewById(R.id.rechage_item_price);
            salePriceView = (TextView) itemView.findViewById(R.id.rechage_item_sale_price);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.rechage_item_container);

            linTueijian = itemView.findViewById(R.id.linTueijian);
            tvTueijian = itemView.findViewById(R.id.tvTuerijan);
        }
    }

    // 定义回调接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The adapter's own list is changed in place, so the list passed to the constructor changes
     * too. currentPosition is not reset, so the same index stays highlighted after the refresh.
     */
    public void updateData(List<RechageBean> data){
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
