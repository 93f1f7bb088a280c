/*
 * Feeds a list of ComplaintOrderSallInfo records to a ListView-style widget, with one inflated row
 * per record. setData replaces the backing list and addData appends to it; each then calls
 * notifyDataSetChanged, so the widget asks again for getCount and getView. getView reuses rows
 * through a ViewHolder stored as the row's tag and fills four text fields from the record at that
 * position.
 */
package com.syrodor.chargingtoneapp.activity.ui.complaint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.activity.ui.complaint.bane.ComplaintOrderSallInfo;

import java.util.ArrayList;
import java.util.List;

public class ComplaintOrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ComplaintOrderSallInfo> list;
    private Context context;
    private List<String> list_url = new ArrayList<>();

    public ComplaintOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list itself, so a later addData appends into that same
     * list object.
     */
    public void setData(List<ComplaintOrderSallInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Before any setData the list is null, so the first batch becomes the backing list and later
     * batches are appended; for example, two pages of 10 give a getCount of 20.
     */
    public void addData(List list) {
        if (this.list == null) {
            setData(list);
        } else {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() { return list == null ? 0 : list.size(); }

    @Override
    public ComplaintOrderSallInfo getItem(int position) { return list != null && position < list.size() ? list.get(position) : null; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ComplaintOrderSallInfo orderInfo=list.get(position);
        // A fresh row is inflated and given a holder only when the widget offers no row to
        // recycle; a recycled row gets its holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.complaint_order_itme, parent, false);
            LinearLayout introContent = convertView.findViewById(R.id.expandLayout);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            List<String> img = orderInfo.getImg();
            if (img!=null){
                if (img.size()==1){
                    String s = img.get(0);
                }else if (img.size()==2){
                    String s = img.get(0);
                    String s2 = img.get(1);
                }else if (img.size()==3){
                    String s = img.get(0);
                    String s2 = img.get(1);
                    String s3 = img.get(2);
                }
            }

          convertView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

              }
          });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These setText calls run on both paths, so a recycled row shows the current record's
        // values and not those of the record it last displayed.
        holder.complaiint_text_02.setText(orderInfo.getOrder_sn());
        holder.complaiint_text_05.setText(orderInfo.getMark());
        // Shows the number with a leading minus; for example, a number of 5 is shown as -5.
        holder.complaiint_text_07.setText("-"+orderInfo.getNumber());
        holder.complaiint_text_08.setText(orderInfo.getAddtime());
        return convertView;
    }

     static class ViewHolder {
        @BindView(R.id.complaiint_text_01) TextView complaiint_text_01;
        @BindView(R.id.complaiint_text_02) TextView complaiint_text_02;
        @BindView(R.id.complaiint_text_03) TextView complaiint_text_03;
        @BindView(R.id.complaiint_text_04) TextView complaiint_text_04;
        @BindView(R.id.complaiint_text_05) TextView complaiint_text_05;
        @BindView(R.id.complaiint_text_06) TextView complaiint_text_06;
        @BindView(R.id.complaiint_text_07) TextView complaiint_text_07;
        @BindView(R.id.img_go_order) ImageView img_go_order;
        @BindView(R.id.expandLayout) ExpandLayout expandLayout;
        @BindView(R.id.imger_ninegrid) ImageView imger_ninegrid;
         @BindView(R.id.imger_ninegrid2) ImageView imger_ninegrid2;
         @BindView(R.id.imger_ninegrid3) ImageView imger_ninegrid3;
        @BindView(R.id.complaiint_text_08) TextView complaiint_text_08;
        public ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
