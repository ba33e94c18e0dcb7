/*
 * Builds a ClassifyViewModel directly from the app's component classes before each test, with the
 * server already running, and checks three rules: a token is cached until its stored expiry is
 * close, results scoring under 0.01 are dropped, and a refused token ends in FAIL with the
 * server's code. token() and await() turn a callback and a LiveData value into plain values for
 * the asserts.
 */
package identify

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.click.Base64Encoder
import app.coroutine.CoroutineLauncher
import app.init.ActivityRetainedComponentImpl
import app.init.AppComponent
import app.init.ViewModelComponentImpl
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

/** The rules the classify job rests on, through the view model the app's components build. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClassifyRulesTest {
    private lateinit var model: ClassifyViewModel

    @Before
    fun setUp() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        CoroutineLauncher.init(app)
        val singleton = AppComponent(ApplicationContextModule(app))
        // Building AppComponent and the view model component by hand provides the view model
        // without an activity or fragment to host it.
        model = ViewModelComponentImpl(singleton, ActivityRetainedComponentImpl(singleton)).classifyViewModelProvider.get() as ClassifyViewModel
    }

    /**
     * fetchAccessToken hands the token to its callback; runBlocking waits for the call, so t is
     * set on return, or stays null if the callback never ran.
     */
    private fun token(): String? = runBlocking { var t: String? = null; model.fetchAccessToken { t = it }; t }

    /**
     * Drains the main looper every 20 ms for up to 10 s so posted LiveData values land, then
     * returns whatever value is present, which is null after a timeout.
     */
    private fun <T> await(data: MutableLiveData<Any?>): T {
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("UNCHECKED_CAST")
        return data.value as T
    }

    /** A picture of one colour with a square of another in the middle. */
    private fun picture(background: Int = Color.BLUE, square: Int = Color.RED): String {
        val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        // clipRect limits the second drawColor to the 40..80 square, so only the middle 40x40
        // takes the square's colour.
        Canvas(bitmap).apply { drawColor(background); clipRect(40, 40, 80, 80); drawColor(square) }
        return Base64Encoder.encode(bitmap)
    }

    @Test
    fun tokenIsCachedUntilItNearlyExpires() {
        val first = token()!!
        // A second call returns the same token while its expiry is far off, and the same value
        // sits in the preferences under k_a_t.
        assertEquals(first, token())
        assertEquals(first, model.identifyConfig.preferences.getString("k_a_t", null))
        // Less than 100 * 60 ms left: a new token is fetched and stored.
        model.identifyConfig.preferences.edit().putLong("k_a_t_e_t", System.currentTimeMillis() + 5_000).apply()
        val second = token()!!
        assertNotEquals(first, second)
        // The new expiry is more than 3,000,000 ms (50 minutes) ahead, so it was rewritten for the
        // fresh token.
        assertTrue(model.identifyConfig.preferences.getLong("k_a_t_e_t", 0) > System.currentTimeMillis() + 3_000_000)
    }

    @Test
    fun resultsBelowOnePercentAreDropped() {
        // All white: the stand-in's fifth animal scores below 0.01.
        val image = picture(Color.WHITE, Color.WHITE)
        // The raw server answer is fetched first so the filtered list below can be compared with
        // it.
        val raw = runBlocking { model.api.classifyAnimal(token()!!, image) }
        assertTrue(raw.objectList!!.any { it.objScore < 0.01f })

        model.menu3Result // the animal page's holder
        // The query is fetchAccessToken's callback, so it runs with the token that call produced.
        runBlocking { model.fetchAccessToken(app.ranging.ClassifyQueryLambda(model, image, 0)) }
        val (status, list) = await<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>>(model.queryResultLazy.value)
        assertEquals(ResultStatus.SUC, status)
        // The names must match the raw list with scores under 0.01 removed, in the same order.
        assertEquals(raw.objectList!!.filter { it.objScore >= 0.01f }.map { it.objName }, list.map { it.objName })
    }

    @Test
    fun refusedTokenFailsWithTheServersCode() {
        // Both a bad token and an expiry one hour ahead are stored, so fetchAccessToken keeps the
        // bad token instead of replacing it.
        model.identifyConfig.putString2("k_a_t", "not-a-token")
        model.identifyConfig.preferences.edit().putLong("k_a_t_e_t", System.currentTimeMillis() + 3_600_000).apply()
        model.generate(picture())
        // generate posts a (status, list) pair to commonResult, which await reads back.
        val (status, list) = await<Pair<ResultStatus, List<*>>>(model.commonResult)
        assertEquals(ResultStatus.FAIL, status)
        assertTrue(list.isEmpty())
        // The server's own code reaches errorCode unchanged.
        assertEquals(110L, model.errorCode.value)
    }

}
