/*
 * Wraps a DocumentItemBinder, keeping it under its LayoutHolder type.
 */
package app.documentlist;

import app.document.DocumentItemBinder;

public final class ViewHolderSpec {
    public final LayoutHolder spec;

    public ViewHolderSpec(final DocumentItemBinder spec) {
        this.spec = spec;
    }

}
