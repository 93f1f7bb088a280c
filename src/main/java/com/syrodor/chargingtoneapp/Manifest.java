/*
 * Holds the app's custom permission names as string constants, so code can refer to them by field
 * instead of literal.
 */
package com.syrodor.chargingtoneapp;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.syrodor.chargingtoneapp.openadsdk.permission.TT_PANGOLIN";
        public static final String bridge = "com.syrodor.chargingtoneapp.andpermission.bridge";
    }
}
