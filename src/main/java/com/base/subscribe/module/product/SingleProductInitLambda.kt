/*
 * Fills a LambdaHolder so the fragment's init runs as a suspend block; success and error both call
 * back into that same fragment through SingleProductLambda.
 */
package com.base.subscribe.module.product

import app.subscribe.ui.LambdaHolder
import app.subscribe.ui.SingleProductLambda

class SingleProductInitLambda(private val fragment: SingleProductFragment) : Function1<LambdaHolder, Unit> {
  override fun invoke(h: LambdaHolder) {
    h.apply {
      suspendBlock = SingleProductInitBlock(fragment, null)
      onSuccess = SingleProductLambda(fragment, 0)
      onError = SingleProductLambda(fragment)
    }
  }
}
