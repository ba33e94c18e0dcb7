package config

/** An app's own loading dialog for the login pages (PhoneLoginHelper keeps none: its default is used). */
interface LoadDialogCallback {
    fun showLoading()
    fun hideLoading()
}
