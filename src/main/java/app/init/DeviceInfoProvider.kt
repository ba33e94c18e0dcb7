/*
 * Acts as both init listener and promotion callback. It forwards anti-fraud init to the
 * initializer's device report and reads the network operator and Android ID from the application
 * context of the initializer's app.
 */
package app.init

import app.promotion.PromotionCallback
import promotion.PromotionPlan
import app.sysinfo.DeviceIds
import com.base.subscribe.InitListener

class DeviceInfoProvider(val initializer: AppInitializer) : InitListener, PromotionCallback {

    override fun initAntiFraud() {
        initializer.reportDeviceInfo()
    }

    override fun getNetworkOperator2(): String = DeviceIds.getNetworkOperator(initializer.app.applicationContext)

    override fun getAndroidId2(): String = DeviceIds.getAndroidId(initializer.app.applicationContext)

    override fun initOaId() {

    }

    override fun getOaid(): String {
        return ""
    }

    override fun onPromotionPlanLoaded(plan: PromotionPlan) {
    }
}
