/*
 * Holds the IDs of navigation graph resources. The names nav_classify, nav_graph and nav_range
 * also exist in R$id, with different values.
 */
package com.ixrozo.scanner;

public final class R$navigation {
    public static final int nav_classify = 2131689472;
    public static final int nav_graph = 2131689473;
    public static final int nav_plant = 2131689474;
    public static final int nav_range = 2131689475;
}
