/*
 * Shows the user's submitted feedback as a one-column list, loading ten entries per request.
 * getFeedBackListData sends the current page and an identifier, then fills the list. The first
 * page sets the total page count, and later pages are appended. A scroll listener asks for the
 * next page when the last row becomes visible. pageIndex, totalPage and loadFlag are shared
 * between the scroll listener and the request callbacks; they keep one request in flight and stop
 * paging at the last page.
 */
package com.syrodor.chargingtoneapp.activity.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.syrodor.chargingtoneapp.R;
import com.syrodor.chargingtoneapp.adapter.FeedBackListAdapter;
import com.syrodor.chargingtoneapp.util.DeviceUuidFactory;
import com.syrodor.chargingtoneapp.util.StatusBarUtil;
import com.syrodor.chargingtoneapp.util.vip.ResponseUtils;
import com.syrodor.chargingtoneapp.yijianlist.RequsetFeedBackList;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.syrodor.chargingtoneapp.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "FeedBackResultActivity";
    private RecyclerView feedback_list_rec_view;
    private FeedBackListAdapter fbAdapter;
    /**
     * Handed to the adapter at start. A first-page response replaces this reference with the
     * response rows, and later pages append to it. Its size is compared with the last visible
     * position to detect the end of the list.
     */
    private List<FeedBackBean> dataList = new ArrayList<>();
    private LinearLayout no_message;
    private ImageView ivBack;

    /**
     * Pages count from 1. totalPage starts at 1, so the scroll listener asks for no second page
     * until a first-page response with a total raises it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;
    private PromptDialog promptDialog;
    /**
     * loadFlag blocks a further page request until a successful response or an error sets it back. showMore
     * limits the "no more data" prompt to one showing.
     */
    private boolean loadFlag = true;
    private boolean showMore = true;
    private LinearLayout data_message;
    private View my_topbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons on a white status bar, following dark mode when enabled.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_feedback_list);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        //提示对话框
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);

        initView();

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        feedback_list_rec_view = findViewById(R.id.feedback_list_rec_view);
        data_message = findViewById(R.id.data_message);
        no_message = findViewById(R.id.no_message);
        // A grid with one span lays the rows out as a single column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        feedback_list_rec_view.setLayoutManager(gridLayoutManager);
        fbAdapter = new FeedBackListAdapter(this, dataList);
        feedback_list_rec_view.setAdapter(fbAdapter);
        feedback_list_rec_view.setFocusable(false);
        feedback_list_rec_view.setNestedScrollingEnabled(false);
        feedback_list_rec_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Returns -1 when no row is visible, and the check below also skips position 0, so
                // a one-row list never triggers paging.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = " + "size " + dataList.size());
                if (currentPos > 0) {
                    // Example: with 10 rows loaded, last visible position 9 gives 9 + 1 == 10, so
                    // the end of the list is reached.
                    if ((currentPos + 1) == dataList.size()) {
                        if (loadFlag && totalPage > pageIndex) {
                            // Incremented before the request so it asks for the new page. With
                            // total 23, pages 2 and 3 follow, and then pageIndex equals totalPage.
                            pageIndex++;
                            getFeedBackListData();
                            // loadFlag stays false until a response with code "0" or a network
                            // error arrives.
                            loadFlag = false;
                        } else if (loadFlag && pageIndex >= totalPage && showMore) {
                            // Reached once every page has loaded. showMore is then cleared, so the
                            // prompt appears a single time.
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }
            }
        });
        // Loads page 1 as soon as the list is set up.
        getFeedBackListData();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes the same way as the arrow, so any shared element transition
        // runs in reverse.
        supportFinishAfterTransition();
    }


    /**
     * Builds the page request and handles the reply in the callbacks. Exceptions thrown while
     * building or sending it are caught and ignored.
     */
    public void getFeedBackListData() {
        try {
            ReqFeedBackList request = new ReqFeedBackList();

            String deviceUuid = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            // A stored app_aoid is sent as the imei when present; otherwise the device UUID is
            // sent.
            String app_aoid = SPUtils.getInstance().getString("app_aoid", "");
            if (StringUtils.isEmpty(app_aoid)) {
                request.setImei(deviceUuid);
            } else {
                request.setImei(app_aoid);
            }

            // Both paging values go to the request as strings.
            request.setPageSize(String.valueOf(pageSize));
            request.setPageIndex(String.valueOf(pageIndex));
            RequsetFeedBackList.getData(request, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error is logged; a failed next page is asked for again on the next scroll.
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    // Never drops below page 1, so a failed first load retries page 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    loadFlag = true;
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.d(TAG, "返回:" + response);
                    String json = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(json)) {
                        RespFeedBackListBean respFeedBackListBean = new Gson().fromJson(json, RespFeedBackListBean.class);
                        if (respFeedBackListBean != null && ("0").equals(respFeedBackListBean.getCode())) {
                            //数据获取正常
                            if (EmptyUtils.isNotEmpty(respFeedBackListBean.getTotal())) {
                                // The total is read only on page 1, so later replies don't change
                                // the page count.
                                if (pageIndex == 1) {
                                    total = Integer.valueOf(respFeedBackListBean.getTotal());
                                    // Ceiling division: total 23 gives 23 / 10 + 1 = 3, total 20
                                    // gives 2, and total 0 gives 0.
                                    totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                    Log.d(TAG, "返回 -total :" + total);
                                    Log.d(TAG, "返回 -totalPage :" + totalPage);
                                }
                            }
                            loadFlag = true;
                            if (respFeedBackListBean.getRows() != null && respFeedBackListBean.getRows().size() > 0) {
                                // Checked before the rows are stored: when the list is still
                                // empty, the first rows switch the screen from the empty panel to
                                // the list panel.
                                if (dataList == null || dataList.size() == 0) {
                                    data_message.setVisibility(View.VISIBLE);
                                    no_message.setVisibility(View.GONE);
                                }
                                if (pageIndex == 1) {
                                    // Page 1 replaces both the list and the adapter contents, so a
                                    // reload starts fresh.
                                    dataList = respFeedBackListBean.getRows();
                                    fbAdapter.updateData(respFeedBackListBean.getRows());
                                } else {
                                    // The new rows are appended to dataList and also passed to the
                                    // adapter, so both grow by the same rows.
                                    dataList.addAll(respFeedBackListBean.getRows());
                                    fbAdapter.addData(respFeedBackListBean.getRows());
                                }
                            }
                        } else {
                            // Any reply code other than "0" shows the no-more-data prompt; this
                            // branch does not read showMore.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }
}
