package app.network

import android.content.Context
import com.ixrozo.scanner.BuildConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's one Retrofit. Every request, the absolute vendor URLs included, goes to the server
 * named by BuildConfig.SERVER_BASE_URL (scheme, host and port), keeping its path and query.
 */
object RetrofitFactory {
    @Volatile
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getRetrofit(context: Context): Retrofit = retrofit ?: synchronized(this) {
        retrofit ?: build().also { retrofit = it }
    }

    private fun build(): Retrofit {
        val server = BuildConfig.SERVER_BASE_URL.toHttpUrl()
        val toServer = Interceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        return Retrofit.Builder()
            .baseUrl(server)
            .client(OkHttpClient.Builder().addInterceptor(toServer).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
