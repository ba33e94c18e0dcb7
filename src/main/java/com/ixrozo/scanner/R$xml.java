/*
 * Holds the int IDs of three XML resources, which Resources.getXml opens as a parser by these
 * keys.
 */
package com.ixrozo.scanner;

public final class R$xml {
    public static final int backup_rules = 2132082688;
    public static final int data_extraction_rules = 2132082689;
    public static final int file_paths = 2132082690;
}
