/*
 * Base response carrying an error code and a message; an error of zero counts as success.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

public class BaseReturn {
    protected int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        return error == 0;
    }
}
