/*
 * Runs when a purchase completes with a Sku. It refreshes user info through UserManager, and the
 * result goes to a PurchaseCompleteCallback built from the position, entity and dialog.
 */
package app.subscribe.ui

import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.dialog.BaseSubDialog
import com.base.subscribe.dialog.PurchaseCompleteCallback
import com.tools.pay.entity.Sku

class PurchaseCompleteAction : Function1<Sku,Unit> {
    val position: Int
    val entity: ProductEntity
    val dialog: BaseSubDialog

    constructor(position: Int, entity: ProductEntity,dialog: BaseSubDialog) {
        this.position = position
        this.entity = entity
        this.dialog = dialog
    }

    override fun invoke(sku: Sku) {
        UserManager.fetchUserInfo(PurchaseCompleteCallback(position, entity,dialog))
    }

}
