/*
 * Holds one mipmap resource ID, read with the same drawable calls, such as
 * ContextCompat.getDrawable.
 */
package com.ixrozo.scanner;

public final class R$mipmap {
    public static final int ic_app_launcher = 2131623936;
}
