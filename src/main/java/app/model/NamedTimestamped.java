/*
 * Contract for items that expose a name and a long timestamp.
 */
package app.model;

public interface NamedTimestamped {
    String getName();

    long getTimestamp();
}
