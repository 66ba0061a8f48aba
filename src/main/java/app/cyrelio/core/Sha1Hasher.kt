/*
 * Turns a string into its SHA-1 hex digest: the UTF-8 bytes are hashed with MessageDigest and each
 * byte becomes two lowercase hex digits. Any exception is reported to ErrorReporter and an empty
 * string is returned instead.
 */
package app.cyrelio.core

import ai.cyrelio.analytics.utils.EventUtilsDefaultFactory
import app.monitor.ErrorReporter
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode

/**
 * SHA-1 哈希计算器 - 根据 SHA-1 算法计算数字指纹。
 */
object Sha1Hasher {

    private val lazyHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, EventUtilsDefaultFactory.instance)

    /**
     * 计算字符串的 SHA-1 哈希值。
     * 
     * 使用 MessageDigest 计算 SHA-1 摘要，将字节转换为十六进制字符串表示。
     * 失败时上报错误。
     * 
     * @param data 待计算哈希的输入字符串
     * @return SHA-1 哈希的十六进制字符串表示，失败时返回空字符串
     */
    fun sha1(data: String): String {
        var result = ""
        try {
            val currentDigest: MessageDigest = MessageDigest.getInstance("SHA-1")
            val byteData = currentDigest.digest(data.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder()
            for (b in byteData) {
                // Masking with 0xff turns the signed byte into 0..255, so byte -1 gives "ff"
                // rather than a negative value's hex.
                val hex = Integer.toHexString(0xff and b.toInt())
                // Pads single-digit values, so 0x0a gives "0a" and the 20-byte digest always
                // yields 40 characters.
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            result = sb.toString()
        } catch (e: Exception) {
            ErrorReporter.instance.reportError(
                1005,
                e.message,
                "throw exception when sdk init "
            )
        }
        return result
    }
}
