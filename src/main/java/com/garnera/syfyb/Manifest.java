/*
 * Name of the app's push-message permission.
 */
package com.garnera.syfyb;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garnera.syfyb.permission.C2D_MESSAGE";
    }
}
