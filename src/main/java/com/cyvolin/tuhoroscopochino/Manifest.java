/*
 * Holds the C2D_MESSAGE permission name string as a constant.
 */
package com.cyvolin.tuhoroscopochino;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.cyvolin.tuhoroscopochino.permission.C2D_MESSAGE";
    }
}
