/*
 * Encrypts a string with an RSA public key supplied as PEM bytes. encrypt converts the PEM to DER
 * through PemParser, builds an X.509 public key, encrypts the UTF-8 bytes and returns the
 * ciphertext as Base64. The key is parsed again on every call, and no state is kept beyond the PEM
 * bytes.
 */
package com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption

import android.util.Base64
import com.lorvirio.alarmmobile.bluetooth.common.util.PemFormatType
import com.lorvirio.alarmmobile.bluetooth.common.util.PemParser
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Implementation of an [com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption.BleCameraEncryptor]
 * using RSA.
 *
 * @property publicKeyPemFormat a PEM public key used for encryption.
 */
class BleCameraRSAEncryptor(private val publicKeyPemFormat: ByteArray) : BleCameraEncryptor {
    companion object {
        private const val keyFactoryAlgorithm = "RSA"
        /**
         * PKCS#1 v1.5 padding caps the input at the key size minus 11 bytes, so a 2048-bit key
         * accepts at most 245 UTF-8 bytes before doFinal throws.
         */
        private const val cipherTransformation = "RSA/None/PKCS1Padding"
    }

    override fun encrypt(plaintextData: String): String {
        val derRsaPublicKey = PemParser.extractDerFormatKey(publicKeyPemFormat, PemFormatType.PublicKey)
        val keySpec = X509EncodedKeySpec(derRsaPublicKey)
        val keyFactory = KeyFactory.getInstance(keyFactoryAlgorithm)
        val publicKey: PublicKey = keyFactory.generatePublic(keySpec)
        val cipher = Cipher.getInstance(cipherTransformation)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        val plaintextDataByteArray = plaintextData.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the Base64 output on one line with no newline characters.
        return Base64.encodeToString(cipher.doFinal(plaintextDataByteArray), Base64.NO_WRAP)
    }
}
