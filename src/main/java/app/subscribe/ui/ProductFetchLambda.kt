/*
 * Receives product fetch results for MultProductViewModel and hands them to the UI on the main
 * thread. Kind 0 takes the fetched list. Any other kind takes a Throwable and logs its message
 * first. Both paths launch the matching handleUI block on mainScope, with an
 * ExceptionHandlerElement added to Dispatchers.Main, and return Unit without waiting for it.
 */
package app.subscribe.ui

import app.coroutine.CoroutineLauncher
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import com.base.subscribe.module.product.MultProductViewModel
import com.base.subscribe.module.product.`MultProductViewModel$fetchProduct$1$2$invoke$$inlined$handleUI$default$1`
import com.base.subscribe.module.product.`MultProductViewModel$fetchProduct$1$3$invoke$$inlined$handleUI$default$1`
import com.base.subscribe.utils.mainScope
import kotlin.jvm.internal.Lambda

/**
 * 产品列表拉取回调 Lambda：kind=0 处理拉取成功的列表，其他 kind 处理拉取失败的异常，
 * 分别对应 fetchProduct$1$2 / $1$3 的 invoke() 实现。
 */
class ProductFetchLambda(
    @JvmField val viewModel: MultProductViewModel,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // $1$2 invoke(List)：在主线程分发成功结果
        0 -> {
            val response = p1 as List<*>
            val element = ExceptionHandlerElement(null, 2)
            // launch returns at once, so the list is handed to the view model later on the main
            // thread, not during this call.
            CoroutineLauncher.launch(
                mainScope,
                element + Dispatchers.Main,
                null,
                `MultProductViewModel$fetchProduct$1$2$invoke$$inlined$handleUI$default$1`(null, response, viewModel),
                2
            )
            Unit
        }
        // $1$3 invoke(Throwable)：记录异常后在主线程分发失败结果
        else -> {
            val throwable = p1 as Throwable
            // A null message is logged as an empty string after the equals sign.
            Logger.error("MultProductViewModel", "fetchProduct 异常 = ${throwable.message ?: ""}")
            val element = ExceptionHandlerElement(null, 2)
            CoroutineLauncher.launch(
                mainScope,
                element + Dispatchers.Main,
                null,
                `MultProductViewModel$fetchProduct$1$3$invoke$$inlined$handleUI$default$1`(null, viewModel),
                2
            )
            Unit
        }
    }
}
