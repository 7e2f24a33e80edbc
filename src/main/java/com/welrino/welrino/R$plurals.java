package com.welrino.welrino;

/**
 * Resource IDs of the plural strings.
 */
public final class R$plurals {
    /**
     * Type byte 0x0e marks plurals; these IDs go to getQuantityString along with the count.
     */
    public static final int num_of_stops=0x7f0e0000;
    public static final int stops=0x7f0e0001;
    public static final int travelers=0x7f0e0002;
    public static final int trips_found=0x7f0e0003;
    public static final int trips_hidden=0x7f0e0004;
}
