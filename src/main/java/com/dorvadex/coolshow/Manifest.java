/*
 * Holds one custom permission name as a string constant.
 */
package com.dorvadex.coolshow;

public final class Manifest {
    public static final class permission {
        public static final String SENDMAIL="oem.permission.SENDMAIL";
    }
}
