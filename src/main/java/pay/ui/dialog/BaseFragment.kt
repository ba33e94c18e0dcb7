/*
 * An open Fragment subclass that adds nothing to Fragment.
 */
package pay.ui.dialog

import androidx.fragment.app.Fragment

open class BaseFragment: Fragment()
