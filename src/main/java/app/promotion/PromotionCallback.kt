package app.promotion

/** What the subscription SDK asks the app about the device for its promotions. */
interface PromotionCallback {
    fun getNetworkOperator2(): String
    fun getAndroidId2(): String
    fun getOaid(): String
}
