/*
 * Click handler that forwards to MultProductFragment. Type 1 calls clickproRenewal and every other
 * type calls clickProService. The index is only passed on to BaseClickListener.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.MultProductFragment

class MultProductClickListener(
    private val multProductFragment: MultProductFragment,
    index :Int,
    private val type :Int
    ) : BaseClickListener(index) {
    override fun onClick(view: View) {
        when(type){
            0 ->multProductFragment.clickProService()
            1->multProductFragment.clickproRenewal()
            else ->multProductFragment.clickProService()
        }
    }
}
