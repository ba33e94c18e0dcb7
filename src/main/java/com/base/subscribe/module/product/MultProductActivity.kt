/*
 * Hosts one fragment in fragment_container. VIP users get a feature screen; other users get a
 * multi-product purchase screen. Both fragments receive the "source" string that launch puts into
 * the intent, and onCreate reads it back.
 */
package com.base.subscribe.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R as ResourceIds
import com.base.subscribe.SubCallback
import com.base.subscribe.UserManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.bumptech.glide.c_2
import app.binding.ConstraintRootBinding
import app.log.Logger

class MultProductActivity : AppCompatActivity() {
    lateinit var viewBinding: ConstraintRootBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c_2.setTransparentStatusBar(window)
        viewBinding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootLayout)

        // VIP status is checked only when the activity is created, so a change while the screen is
        // open does not swap the fragment.
        val fragment = if (UserManager.isVip()) {
            // A missing "source" extra becomes an empty string, both here and for the purchase
            // fragment.
            SubFeatureFragment.newInstance(intent.extras?.getString("source") ?: "")
        } else {
            MultProductFragment.newInstance(
                intent.extras?.getString("source") ?: "",
                subPosList = arrayListOf(),
                PayChanelConfig(listOf(0, 1)),
                object : SubCallback{
                    // Success is only logged here; the activity stays open after a purchase.
                    override fun paySuccess(source: String, productEntity: ProductEntity?) {
                        Logger.log(TAG, "支付购买成功")
                    }
                }
            )
        }


        // The fragment is added only when newInstance returns non-null; otherwise the container
        // stays empty.
        fragment?.let {
            supportFragmentManager.beginTransaction().add(ResourceIds.id.fragment_container, it).commit()
        }
    }

    companion object {
        private const val TAG = "MultProductActivity"
        /**
         * A null context makes this do nothing.
         */
        fun launch(context: Context?, source: String){
            context?.let {
                val intent = Intent(it, MultProductActivity::class.java)
                intent.putExtra("source", source)
                it.startActivity(intent)
            }
        }
    }
}
