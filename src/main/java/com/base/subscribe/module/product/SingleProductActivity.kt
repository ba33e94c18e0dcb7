/*
 * Hosts a SingleProductFragment that receives this activity's intent extras, and passes back
 * presses to that fragment. launch stores the source string under the "source" key, and onCreate
 * reads it back, using an empty string when it is missing.
 */
package com.base.subscribe.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ConstraintRootBinding
import com.base.subscribe.R
import display.CurrentScanHolder

class SingleProductActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; onBackPressed relies on it already being set.
     */
    lateinit var mFragment: SingleProductFragment
    lateinit var viewBinding: ConstraintRootBinding
    private var mSource = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CurrentScanHolder.applyWindowFlag(this.window, true)
        viewBinding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootLayout)
        mSource = if (intent != null) {
            intent.getStringExtra("source")
                ?: ""
        } else {
            ""
        }
        // Passes every intent extra, including "source", to the fragment.
        mFragment = SingleProductFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, mFragment).commit()

    }


    override fun onBackPressed() {
        // super.onBackPressed is not called, so the default back handling only happens if the
        // fragment triggers it.
        mFragment.onBackPress()
    }

    companion object {
        fun launch(context: Context?, source: String) {
            // A null context makes this a no-op with no error.
            if (context != null) {
                val intent = Intent(context, SingleProductActivity::class.java)
                intent.putExtra("source", source)
                context.startActivity(intent)
            }
        }
    }
}
