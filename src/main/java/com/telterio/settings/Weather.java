package com.telterio.settings;

/**
 * One row of the Settings list: its title and the description shown under it.
 */
public class Weather {
    String title;
    String discpration;

    public Weather() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscpration() {
        return discpration;
    }

    public void setDiscpration(String discpration) {
        this.discpration = discpration;
    }
}
