package com.syrodor.chargingtoneapp.sqlite.model;

/**
 * One saved tone of a slot: vodel 1 charging, 2 full, 3 unplugged; thumb is the audio id as text.
 * current only marks the chosen row in memory (the choice itself is kept under util.Choices).
 */
public class PhoneBean {
    public String title;
    public String thumb;
    public String url;
    public int vodel;
    private int current;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
