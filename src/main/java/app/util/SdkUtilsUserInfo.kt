package app.util

import com.base.subscribe.sp.UserInfoSp

// Moved out of SdkUtils: it needs UserInfoSp of the subscription part, and stays out of the
// build (build/excluded.txt) until that exists.
/**
 * Throws ClassCastException if the lazy value is not a UserInfoSp.
 */
fun SdkUtils.getUserInfo(): UserInfoSp = UserInfoSp.lazyInstance.value as UserInfoSp
