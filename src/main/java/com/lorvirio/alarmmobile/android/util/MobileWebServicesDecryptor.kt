package com.lorvirio.alarmmobile.android.util

import android.util.Base64

import com.lorvirio.alarmmobile.core.util.BaseLogger

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import net.java.truelicense.obfuscate.ObfuscatedString

/**
 * A utility class used to decrypt MobileWebServices encrypted responses.
 */
object MobileWebServicesDecryptor {

    // Obfuscated hex string of the AES initialization vector
    private val STATIC_IV = longArrayOf(-8783329780121180427L, 4729872384321872616L, -3378114866879593975L, -8489861802668101813L,
        3054356351370013676L)

    @JvmStatic
    fun decrypt(itemToDecrypt:String):String {
        // Nothing to decrypt, return the input as is
        if(itemToDecrypt.isEmpty()) {
            return itemToDecrypt
        }

        val key = VersionUtils.getGeneralSecret()
        val initialVector = ObfuscatedString(STATIC_IV).toString()

        val secret = Converter.hexStringToByteArray(key)
        val initVector = Converter.hexStringToByteArray(initialVector)
        val encryptedData = Base64.decode(itemToDecrypt, Base64.NO_WRAP)
        val skeySpec = SecretKeySpec(secret, "AES")
        var decryptedText = itemToDecrypt
        var plainTextNoPadding:ByteArray? = null

        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(initVector))

            val decryptedData = cipher.doFinal(encryptedData)
            val decryptedDataNonZeroLength = decryptedData.size
            // The first byte holds the offset where the plain text starts
            val start = decryptedData[0].toInt()

            plainTextNoPadding = decryptedData.copyOfRange(start, decryptedDataNonZeroLength)
            decryptedText = String(plainTextNoPadding)
        } catch (e:Exception) {
            BaseLogger.pe(e.message)
        }

        return decryptedText
    }
}
