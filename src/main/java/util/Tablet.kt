/*
 * Exposes SdkUtils.isTablet as a read-only property of any Context.
 */
package util

import android.content.Context
import app.util.SdkUtils

val Context.isTablet: Boolean
    get() = SdkUtils.isTablet(this)
