package com.base.subscribe.sp

/** The product pages' state (countdown start times). */
class SubSharePrefs : BaseSharePrefs("sub_share_prefs")
