/*
 * Mutable holder of a SparseArray, a counter, an ArrayMap and a current ClassEntry.
 */
package app.documentlist;

import android.util.ArrayMap;
import android.util.SparseArray;

public final class ViewCache {
    public final SparseArray entries = new SparseArray<>();
    public int count;
    public ArrayMap map;
    public ClassEntry current;
}
