/*
 * Fills a LambdaHolder for fetching one product type: the suspend block does the fetch, and
 * success and error both report to the view model.
 */
package com.base.subscribe.module.product

import app.subscribe.ui.LambdaHolder
import app.subscribe.ui.ProductFetchLambda

class FetchProductLambda(
  private val productType: String,
  private val viewModel: MultProductViewModel
) : Function1<LambdaHolder, Unit> {
  override fun invoke(h: LambdaHolder) {
    h.apply {
      suspendBlock = FetchProductBlock(productType, null)
      onSuccess = ProductFetchLambda(viewModel, 0)
      onError = ProductFetchLambda(viewModel, 1)
    }
  }
}
