package app.remote

/** The remote switches the app last received; none until a server sends them. */
object RemoteConfigStore {
    class RemoteConfig(val status: Int)

    @Volatile
    private var config: RemoteConfig? = null

    fun current(): RemoteConfig? = config
}
