/*
 * Mutable pair of a Class and an associated value.
 */
package app.documentlist;

public final class ClassEntry {
    public Class type;
    public Object value;
}
