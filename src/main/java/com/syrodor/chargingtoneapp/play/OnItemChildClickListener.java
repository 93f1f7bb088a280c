/*
 * Single-method callback that receives an int position, so it can be written as a lambda.
 */
package com.syrodor.chargingtoneapp.play;

public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
