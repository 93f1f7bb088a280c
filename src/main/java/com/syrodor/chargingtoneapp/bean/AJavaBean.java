package com.syrodor.chargingtoneapp.bean;

/**
 * One tone of an album asset, read by Gson.
 */
public class AJavaBean {
    private int audio_id;
    private String name;
    private String url;

    public int getAudio_id() {
        return audio_id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
