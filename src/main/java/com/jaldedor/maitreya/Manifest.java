package com.jaldedor.maitreya;

/**
 * Manifest provide declaration of the permission for C2D_MESSAGE.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jaldedor.maitreya.permission.C2D_MESSAGE";
    }
}
