package app.subscribe.ui;

import com.base.subscribe.bean.ProductEntity;

/**
 * MultProductAction carrying the loaded ProductEntity, fixed at construction.
 */
public final class ProductLoadedState extends MultProductAction {
    public final ProductEntity data;

    public ProductLoadedState(ProductEntity data) {
        this.data = data;
    }
}
