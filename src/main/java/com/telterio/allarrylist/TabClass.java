/*
 * Picks grid column counts from MainActivity.width, using 4 above 1500 px and fewer at or below
 * it. Example: width 1080 gives 2, 3 and 2.3. Width 1600 gives 4, 4 and 3.5.
 */
package com.telterio.allarrylist;

import com.telterio.navation.MainActivity;

public class TabClass {
    /**
     * Shared by both integer methods, and each call overwrites it.
     */
    static int row = 2;
    public static int Rowandcolum() {
        if (MainActivity.width > 1500) {
            row = 4;
        }  else {
            row = 2;
        }
        return row;


    }
    public static int fiveRowandcolum() {
        if (MainActivity.width > 1500) {
            row = 4;
        } else {
            row = 3;
        }
        return row;

    }
    /**
     * A fractional count makes a partial card visible. The local row hides the static field.
     */
    public static float first_screen_row() {
        float row;
        if (MainActivity.width > 1500) {
            row = 3.5f;
        }  else {
            row = 2.3f;
        }
        return row;
    }

}
