/*
 * Holds two nullable lambda references and one nullable untyped value, all null at first.
 */
package app.subscribe.ui

import kotlin.jvm.internal.Lambda

class LambdaHolder {
    var lambda1: Lambda<*>? = null
    var lambda2: Lambda<*>? = null
    var suspendBlock: Any? = null
}
