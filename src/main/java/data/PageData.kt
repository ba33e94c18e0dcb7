/*
 * Holds the fixed content the VIP pages show next to the products: four banner images, ten
 * privilege entries and five user reviews. Every entry is made of resource ids only, not loaded
 * images or strings, and the read-only lists are built once, on first access to the object.
 */
package data

import com.ixrozo.pay.R
import com.ixrozo.pay.bean.UerGoodBean
import com.ixrozo.pay.bean.VipFeatureBean

/** What the VIP pages show besides the products: banners, privileges and user reviews. */
object PageData {
    /**
     * Four drawable ids; consumers get the banners in this list order.
     */
    val banners = listOf(R.drawable.ic_banner_one, R.drawable.ic_banner_two, R.drawable.ic_banner_three, R.drawable.ic_banner_four)

    /**
     * Ten entries, each pairing the icon and the string of the same number, so entry n is
     * ic_pay_vip_feature_n with pay_str_vip_feature_n.
     */
    val features = listOf(
        VipFeatureBean(R.drawable.ic_pay_vip_feature_1, R.string.pay_str_vip_feature_1),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_2, R.string.pay_str_vip_feature_2),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_3, R.string.pay_str_vip_feature_3),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_4, R.string.pay_str_vip_feature_4),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_5, R.string.pay_str_vip_feature_5),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_6, R.string.pay_str_vip_feature_6),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_7, R.string.pay_str_vip_feature_7),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_8, R.string.pay_str_vip_feature_8),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_9, R.string.pay_str_vip_feature_9),
        VipFeatureBean(R.drawable.ic_pay_vip_feature_10, R.string.pay_str_vip_feature_10),
    )

    /**
     * Five reviews; each bean takes the avatar drawable, then the name string, then the message
     * string, all of the same number.
     */
    val goods = listOf(
        UerGoodBean(R.drawable.ic_sub_user_good_1, R.string.pay_str_user_good_name_1, R.string.pay_str_user_good_msg_1),
        UerGoodBean(R.drawable.ic_sub_user_good_2, R.string.pay_str_user_good_name_2, R.string.pay_str_user_good_msg_2),
        UerGoodBean(R.drawable.ic_sub_user_good_3, R.string.pay_str_user_good_name_3, R.string.pay_str_user_good_msg_3),
        UerGoodBean(R.drawable.ic_sub_user_good_4, R.string.pay_str_user_good_name_4, R.string.pay_str_user_good_msg_4),
        UerGoodBean(R.drawable.ic_sub_user_good_5, R.string.pay_str_user_good_name_5, R.string.pay_str_user_good_msg_5),
    )
}
