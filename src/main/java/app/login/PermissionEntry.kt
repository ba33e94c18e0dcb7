package app.login

/** A <uses-permission> of the manifest. */
class PermissionEntry {
    var name: String? = null
    var maxSdkVersion = Int.MAX_VALUE
}
