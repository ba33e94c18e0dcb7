package com.ixrozo.scanner.identify.main.module.plant

import android.os.Bundle
import app.binding.ConstraintRootBinding
import dagger.hilt.android.AndroidEntryPoint
import app.help.HiltBaseActivity

/**
 * Hosts the plant fragments, which share one PlantViewModel scoped to this activity.
 */
@AndroidEntryPoint
class PlantActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ConstraintRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
