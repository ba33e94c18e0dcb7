/*
 * Handles taps on home menu entries, where position picks the feature. Most branches log a
 * classify_enter click with ReportManager, then ask VipGate.checkFreeUse about that feature. They
 * pass a MenuResultCallback with the same number, so the result leads to the matching screen.
 * Position 0 goes straight to navigateTo(0) the first time and records that in identifyConfig.
 * Position 1 sends no classify_enter report here.
 */
package app.home2

import android.view.View
import app.pay.VipGate
import app.report.ReportManager
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment

class MenuClickListener(val fragment: HomeMenuFragment, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (position) {
            0 -> {//物体识别
                ReportManager.reportParam("click", "classify_enter", "object")
                // The first use skips the free-use check
                if (fragment.identifyConfig.getBoolean2("k_f_t_i_f_u", true)) {
                    fragment.navigateTo(0)
                    fragment.identifyConfig.putBoolean2("k_f_t_i_f_u", false)
                } else {
                    VipGate.checkFreeUse(fragment.requireContext(), "object_classify", MenuResultCallback(fragment, 0))
                }
            }

            1 -> {//植物识别
                VipGate.checkFreeUse(fragment.requireContext(), "plant_helper", MenuResultCallback(fragment, 1))
            }

            2 -> {//测距
                ReportManager.reportParam("click", "classify_enter", "ranging")
                VipGate.checkFreeUse(fragment.requireContext(), "object_ranging", MenuResultCallback(fragment, 2))
            }

            3 -> {//多物体
                ReportManager.reportParam("click", "classify_enter", "multi")
                VipGate.checkFreeUse(fragment.requireContext(), "multi_classify", MenuResultCallback(fragment, 3))
            }

            4 -> {//水果识别
                ReportManager.reportParam("click", "classify_enter", "fruit")
                VipGate.checkFreeUse(fragment.requireContext(), "fruit_classify", MenuResultCallback(fragment, 4))
            }

            5 -> {//动物识别
                ReportManager.reportParam("click", "classify_enter", "animal")
                VipGate.checkFreeUse(fragment.requireContext(), "animal_classify", MenuResultCallback(fragment, 5))
            }

            6 -> {//花花草草
                ReportManager.reportParam("click", "classify_enter", "plant")
                VipGate.checkFreeUse(fragment.requireContext(), "plant_classify", MenuResultCallback(fragment, 6))
            }

            else -> {//美味佳肴
                ReportManager.reportParam("click", "classify_enter", "dishes")
                VipGate.checkFreeUse(fragment.requireContext(), "dishes_classify", MenuResultCallback(fragment, 7))
            }
        }
    }
}
