// Stand-in for the not-served library com.kongzue.dialog.v2: process-wide dialog settings; the stand-in dialogs keep the system look and ignore them.
package com.kongzue.dialog.v2;

public class DialogSettings {

    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
