/*
 * Shared values of the HTTP dispatcher in ViewModelStoreHelper.
 */
package util

object HttpUtil {
    /** Prefix of the dispatcher's thread names. */
    @JvmField
    val clientName = "OkHttp"
}
