/*
 * Mutable record tying a tag object to start and end positions.
 */
package app.text;

public final class Span {
    public Object tag;
    public int start;
    public int end;
}
