/*
 * Supplies the same stored fragment instance on every invocation.
 */
package app.ranging

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment, private val variant: Int) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
