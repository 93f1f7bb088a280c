/*
 * Holds one audio entry: a numeric id, a display name, a url and a decode_version string, exposed
 * through plain getters and setters.
 */
package com.syrodor.chargingtoneapp.bean;

public class StomeBean {
    private int audio_id;
    private String name;
    private String url;
    private String decode_version;

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDecode_version() {
        return decode_version;
    }

    public void setDecode_version(String decode_version) {
        this.decode_version = decode_version;
    }

    /**
     * There is no no-argument constructor, so every instance must be created with all four values.
     * The argument order is id, name, url, then decode_version.
     */
    public StomeBean(int audio_id, String name, String url,String decode_version) {
        super();
        this.audio_id = audio_id;
        this.url = url;
        this.name = name;
        this.decode_version = decode_version;
    }


}
