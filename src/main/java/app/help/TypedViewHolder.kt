/*
 * Wraps a binding and records a viewType fixed by which constructor built it. DualViewBinding
 * gives 1, SwitchBinding 0, TextPairBinding 2, and TextPairBinding with an extra Int gives 3; the
 * value of that Int is not used. ArticleAdapter binds rows by this viewType.
 */
package app.help

import androidx.viewbinding.ViewBinding

import app.binding.DualViewBinding
import app.binding2.SwitchBinding
import app.binding2.TextPairBinding

class TypedViewHolder : BindingViewHolder {
    val viewType: Int

    val binding: ViewBinding

    constructor(itemBinding: DualViewBinding) : super(itemBinding) {
        viewType = 1
        this.binding = itemBinding
    }

    constructor(itemBinding: SwitchBinding) : super(itemBinding) {
        viewType = 0
        this.binding = itemBinding
    }

    constructor(itemBinding: TextPairBinding) : super(itemBinding) {
        viewType = 2
        this.binding = itemBinding
    }

    constructor(itemBinding: TextPairBinding, i: Int) : super(itemBinding) {
        viewType = 3
        this.binding = itemBinding
    }
}
