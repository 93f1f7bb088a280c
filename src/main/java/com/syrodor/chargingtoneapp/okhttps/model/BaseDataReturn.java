/*
 * Adds a typed data payload to the error and message response; success means the error is zero.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

public class BaseDataReturn<T> extends  BaseReturn  {

    private T data;
    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccessful() {
        return error == 0;
    }
}
