package app.scanresult.actions

import com.ixrozo.scanner.R
import com.bumptech.glide.ResourceText
import app.permission.PermissionExtInfo

/**
 * The list argument is ignored. Each call builds a new PermissionExtInfo from the save-PDF tip
 * strings.
 */
val factory = { _: List<Any?> ->
    PermissionExtInfo(
        ResourceText.getString(R.string.pay_tip_save_pdf),
        ResourceText.getString(R.string.withdrawal_choice_tip)
    )
}
