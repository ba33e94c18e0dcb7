/*
 * Factory lambda that builds a new UserInfoSp on each call.
 */
package app.subscribe.ui

import com.base.subscribe.sp.UserInfoSp

val UserInfoSpProvider = { UserInfoSp() }
