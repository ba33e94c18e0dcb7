/*
 * Lets a lambda that takes the tapped view serve as a click listener.
 */
package common

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)
