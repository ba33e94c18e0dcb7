/*
 * A MultProductAction that carries only a success flag.
 */
package app.subscribe.ui;

public final class BoolState extends MultProductAction {
    public final boolean success;

    public BoolState(boolean success) {
        this.success = success;
    }
}
