package app.mediapicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SwitchBinding

// The root view of the binding depends on its layout kind
internal class MediaViewHolder(val binding: SwitchBinding) : RecyclerView.ViewHolder(
    when (binding.mode) {
        /**
         * Both branches must hold a ConstraintLayout, or the cast fails when the holder is built.
         */
        1 -> binding.second as ConstraintLayout
        else -> binding.first as ConstraintLayout
    }
)
