/*
 * Sets up a screen that shows a pull-to-refresh XListView backed by a ComplaintOrderAdapter and
 * reads the workerid and type extras from the launching Intent. Paging runs through the list's
 * refresh and load-more callbacks, which reset or advance pageIndex before calling getListTask.
 */
package com.syrodor.chargingtoneapp.activity.ui.complaint;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.pullryfresh.XListView;
import com.syrodor.chargingtoneapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplaintOrderActivity extends BaseActivity {

    ComplaintOrderAdapter adapter;
    @BindView(R.id.complaiint_img_list) XListView complaiint_img_list;
    @BindView(R.id.mer_beijin) LinearLayout mer_beijin;
    private static final int FIRST_PAGE = 1;

    List<String> list = new ArrayList<>();
    private String workerid;
    private String type;
    private String roleType;
    /**
     * Page counter shared by both listener callbacks; it starts at FIRST_PAGE.
     */
    private int pageIndex = FIRST_PAGE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_order);
        // Binding must follow setContentView, because it looks up the annotated views in the
        // inflated layout; before that the view fields would stay null.
        ButterKnife.bind(this);
        adapter =new ComplaintOrderAdapter(this);
        complaiint_img_list.setAdapter(adapter);
          workerid= getIntent().getStringExtra("workerid");
          type= getIntent().getStringExtra("type");
          complaiint_img_list.setXListViewListener(new XListView.IXListViewListener() {
              @Override
              public void onRefresh() {
                  pageIndex = FIRST_PAGE;
                  getListTask();
              }

              @Override
              public void onLoadMore() {
                  // Each load-more moves forward one page, so two load-mores after a refresh leave
                  // pageIndex at 3.
                  pageIndex++;
                  getListTask();
              }
          });
          complaiint_img_list.startRefresh();

    }

    private void getListTask() {
        showLoading();
    }
}
