/*
 * Shows the plant layout as the activity's content, wrapped in a ConstraintRootBinding once the
 * base onCreate has run.
 */
package com.ixrozo.scanner.identify.main.module.plant

import android.os.Bundle
import app.binding.ConstraintRootBinding
import dagger.hilt.android.AndroidEntryPoint
import app.help.HiltBaseActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrozo.scanner.R

@AndroidEntryPoint
class PlantActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast needs the layout's root to be a ConstraintLayout, or this line throws
        // ClassCastException.
        val binding = ConstraintRootBinding(layoutInflater.inflate(R.layout.ai_activity_plant, null) as ConstraintLayout, 0)
        setContentView(binding.root)
    }
}
