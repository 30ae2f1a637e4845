package com.telterio.applock;

/**
 * An installed app: its name and package name.
 */
public class Applications {
    String name;
    String pakagename;

    public Applications(String name, String pakagename) {
        this.name = name;
        this.pakagename = pakagename;
    }

    public String getName() {
        return name;
    }

    public String getPakagename() {
        return pakagename;
    }
}
