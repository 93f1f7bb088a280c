package com.syrodor.chargingtoneapp.play;

/**
 * item被点击的监听器
 */

public interface OnItemClickListener {
    /**
     * 点击了某个item
     * @param position item的位置
     */
    void onItemClick(int position);
}
