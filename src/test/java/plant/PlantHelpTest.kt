package plant

import android.os.Looper
import api.ClassifyApi
import com.ixrozo.scanner.identify.main.module.plant.PlantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlantHelpTest {

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun listFromServerThenOneArticle() {
        val api = Retrofit.Builder().baseUrl(StandInServer.start())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ClassifyApi::class.java)
        val model = PlantViewModel(api)

        model.loadHelp()
        val list = await { model.helpData.value.value }
        assertTrue(list.size >= 2)

        val picked = list[1]
        model.loadDetail(picked.id)
        val detail = await { model.detailData.value.value }
        assertEquals(picked.id, detail.recordId)
        assertEquals(picked.title, detail.title)
        // The page starts with its title item; the server's items follow, an image among them.
        assertEquals(0, detail.articles[0].type)
        assertTrue(detail.articles.any { it.type == 2 && it.content!!.contains("api/allthings/image") })
    }
}
