/*
 * Holds one CropFragment reference, fixed at construction.
 */
package app.ranging;

import com.ixrozo.scanner.identify.main.module.classify.CropFragment;

public final class CropFragmentRef {
    public final CropFragment fragment;
    public CropFragmentRef(CropFragment fragment) {
        this.fragment = fragment;
    }
}
