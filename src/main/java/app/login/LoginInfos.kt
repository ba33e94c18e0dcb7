package app.login

/** The names the app's start-up passes the login settings under. */
typealias AliYunInitInfo = config.LoginParams
typealias LoginSecretInfo = config.KeyParams
typealias ProtocolInfo = config.ProtocolParams
typealias OneKeyLoginHolder = state.LoginState
