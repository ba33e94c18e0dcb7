package com.base.subscribe.utils

import java.math.BigDecimal

object AmountUtil {
    /** Cents to yuan without trailing zeros: 1990 gives "19.9", 1800 gives "18". */
    @JvmStatic
    fun changeF2Y(cents: Long): String =
        BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString()
}
