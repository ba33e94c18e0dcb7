/*
 * Fills the subscription feature screen's profile area from a UserInfo result. It sets the avatar,
 * the display name, the VIP status text and tag, and the renewal-manager entry. The name and VIP
 * text depend on UserManager's login and VIP state at the moment this runs, not only on the passed
 * info. A null UserInfo resets the text to visitor defaults.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SubFeatureFragment
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Lambda

class UserInfoLambda(private val fragment: SubFeatureFragment) : Lambda<Unit>(1), Function1<UserInfo?, Unit> {

    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null) {
            // The avatar loads only while the fragment has a context. The default avatar is used
            // both while loading and on error.
            fragment.getContext()?.let { context ->
                Glide.with(context)
                    .load(userInfo.avatar)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .into(fragment.viewBinding.ivAvatar)
            }
            // Logged-in users see their nickname, or the no-nickname text when it is null or
            // blank.
            if (UserManager.isLogin()) {
                val nickName = userInfo.nickName
                if (nickName != null && !nickName.isBlank()) {
                    fragment.viewBinding.tvNickname.setText(userInfo.nickName)
                } else {
                    fragment.viewBinding.tvNickname.setText(fragment.getString(R.string.string_no_nickname_str))
                }
            } else {
                // Guests see the visitor label plus an underscore and at most the first five
                // characters of their name. A name like "abcdefgh" gives visitor + "_abcde".
                val name = userInfo.name
                if (name != null && !name.isBlank()) {
                    fragment.viewBinding.tvNickname.setText(
                        fragment.getString(R.string.string_visitor) + "_" +
                                if (name.length > 5) name.substring(0, 5) else name
                    )
                } else {
                    fragment.viewBinding.tvNickname.setText(fragment.getString(R.string.string_visitor))
                }
            }
            if (UserManager.isVip()) {
                val expireTime = userInfo.vipExpireTimeTimestamp
                // An expiry of -1 means a permanent VIP, and a positive expiry is shown as
                // yyyy-MM-dd. Zero or other negative values leave the status text as it was.
                if (expireTime == -1L) {
                    fragment.viewBinding.tvVipState.setText(fragment.getString(R.string.string_vip_forever))
                } else if (expireTime > 0) {
                    fragment.viewBinding.tvVipState.setText(
                        fragment.getString(
                            R.string.string_vip_expired,
                            DateFormatter.formatDate(expireTime, "yyyy-MM-dd")
                        )
                    )
                }
                fragment.viewBinding.vipTag.setVisibility(View.VISIBLE)
            } else {
                fragment.viewBinding.vipTag.setVisibility(View.GONE)
                fragment.viewBinding.tvVipState.setText(fragment.getString(R.string.string_not_yet_vip))
            }
            // The manage entry shows only for VIP users whose VIP is not permanent.
            fragment.viewBinding.tvVipManager.setVisibility(
                if (UserManager.isVip() && !UserManager.isForeverVip()) View.VISIBLE else View.GONE
            )
            // SubFeatureClickListener mode 0 opens the renewal manager screen.
            fragment.viewBinding.tvVipManager.setOnClickListener(SubFeatureClickListener(fragment, 0))
        } else {
            // Avatar and VIP tag are left untouched when no user info is available.
            fragment.viewBinding.tvNickname.setText(fragment.getString(R.string.string_visitor))
            fragment.viewBinding.tvVipState.setText(fragment.getString(R.string.string_not_yet_vip))
            fragment.viewBinding.tvVipManager.setVisibility(View.GONE)
        }
    }
}
