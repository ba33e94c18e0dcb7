/*
 * Callbacks for initialization steps and a loaded promotion plan.
 */
package com.base.subscribe

import androidx.annotation.Keep
import promotion.PromotionPlan

@Keep()
interface InitListener {
    fun initOaId()
    fun initAntiFraud()
    fun onPromotionPlanLoaded(plan: PromotionPlan)
}
