/*
 * A suspend function object that saves the current scan result. Entries opened from the document
 * list are handed to ScanResultView.saveScanData, which ends the work. Otherwise the temporary
 * image is saved under a timestamped name. A ScanDataEntity is built from the saved path, the
 * topic, the content text and the current time, and inserted through Room with ScanInsertTask. A
 * positive insert id runs OpenOcrFinishJob on Dispatchers.IO. Every failure shows the same toast
 * resource: an empty saved path, a non-positive id, or any thrown exception.
 */
package app.scanresult.actions

import android.content.Context
import android.text.TextUtils
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import analytics.AnalyticsTracker
import kotlinx.coroutines.withContext
import app.database.ScanInsertTask
import app.database.AppModule
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import app.log.Logger
import util.AppUtils
import util.CryptoUtils

class SaveScanResultLambda(
    private val view: ScanResultView,
    private val appContext: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var imagePath: String? = null
        try {
            val context = appContext
            if (view.fromDocumentList) {
                ScanResultView.saveScanData(view, context)
                return
            }

            // A null image URL ends the save silently, with no toast.
            val tempImagePath = view.imageUrl as String? ?: return
            val timestamp = System.currentTimeMillis()
            // The file name comes from the current time in milliseconds, so a time of 1234 gives
            // "1234.jpg".
            val fileName = "$timestamp.jpg"
            val savedImagePath = CryptoUtils.saveImage(File(tempImagePath), fileName)

            imagePath = savedImagePath
            Logger.log(view.tag, "res = $imagePath")

            // Both a null and an empty path count as a failed image save.
            if (TextUtils.isEmpty(savedImagePath)) {
                AppUtils.showToastResId(2131886824)
            } else {
                val entity = ScanDataEntity()
                entity.setImgPath(savedImagePath)
                entity.setTopic(view.resolveTopic())
                entity.setContent(view.mViewBinding.contentInput.text.toString())
                // The stored time is read again here, so it can differ slightly from the timestamp
                // in the file name.
                entity.setTime(System.currentTimeMillis())

                val dataSource = AppModule.provideDataSource()
                val scanInsertTask = ScanInsertTask(dataSource, entity, 0)
                val currentEntity = entity
                // The insert task runs in a Room transaction; its result is cast to Number to read
                // the new row id.
                val insertId = CoroutinesRoom.execute(
                    dataSource.database as RoomDatabase,
                    true,
                    scanInsertTask
                ) as Number
                val insertedId = insertId.toLong()
                Logger.log(view.tag, "insertId = $insertedId")

                // Only a positive row id is treated as a successful insert.
                if (insertedId > 0) {
                    withContext(
                        Dispatchers.IO
                    ) { OpenOcrFinishJob(currentEntity, context, savedImagePath, view).run() }
                } else {
                    AppUtils.showToastResId(2131886824)
                }
            }
        } catch (exception: Throwable) {
            // Failures in saving the image, inserting the entity or running the finish job all end
            // here with a log line and the failure toast.
            Logger.log(view.tag, "toSave() 异常 = ${exception.message}")
            AppUtils.showToastResId(2131886824)
        }
    }
}
