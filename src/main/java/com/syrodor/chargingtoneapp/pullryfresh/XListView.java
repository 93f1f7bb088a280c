package com.syrodor.chargingtoneapp.pullryfresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener to refresh (startRefresh) and to load more when it comes to rest
 * at its last row; load-more is asked once per list length, so it fires again after a page adds rows.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private IXListViewListener mListViewListener;
    private int mLoadMoreCount = -1;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void startRefresh() {
        mLoadMoreCount = -1;
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = getCount();
        if (scrollState == SCROLL_STATE_IDLE && mListViewListener != null && count > 0
                && getLastVisiblePosition() == count - 1 && mLoadMoreCount != count) {
            mLoadMoreCount = count;
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
