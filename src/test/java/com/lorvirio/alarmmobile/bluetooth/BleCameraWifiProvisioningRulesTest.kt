/*
 * Checks the camera's BLE characteristic parsers on single-byte and empty payloads, and checks the
 * RSA encryption of the Wi-Fi password end to end. Robolectric supplies android.util.Base64, which
 * is used both to build the PEM here and to decode the encrypted password. The encryption test
 * makes a fresh key pair and gives the encryptor only the public key as PEM text. It then decrypts
 * the output with the private key, so both sides must agree on key format, padding and Base64
 * form.
 */
package com.lorvirio.alarmmobile.bluetooth

import android.app.Application
import android.util.Base64
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResult
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectResultError
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.BleCameraWifiConnectStatus
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.model.isSuccessful
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser.BleCameraWifiConnectResultParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.characteristic.parser.BleCameraWifiConnectStatusParser
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.feature.video.encryption.BleCameraRSAEncryptor
import com.lorvirio.alarmmobile.bluetooth.lowenergy.central.gatt.characteristic.BleGattCharacteristicUint8Parser
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the camera Wi-Fi setup over BLE rests on: how the camera's characteristic bytes are
 * read, and that the password sent to it can be read back with the camera's private key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleCameraWifiProvisioningRulesTest {

    @Test
    fun characteristicBytesAreReadAsTheCameraSendsThem() {
        // The chunk count is unsigned, so a count above 127 is not read as negative.
        assertEquals(200, BleGattCharacteristicUint8Parser().parseData(byteArrayOf(200.toByte())))
        // An empty payload reads as 0 instead of throwing.
        assertEquals(0, BleGattCharacteristicUint8Parser().parseData(byteArrayOf()))

        // As a status, byte 2 is FINISHED and byte 9 reads as NOT_STARTED.
        assertEquals(BleCameraWifiConnectStatus.FINISHED, BleCameraWifiConnectStatusParser().parseData(byteArrayOf(2)))
        assertEquals(BleCameraWifiConnectStatus.NOT_STARTED, BleCameraWifiConnectStatusParser().parseData(byteArrayOf(9)))

        // As a connect result, byte 6 counts as successful, while 42 does not and maps to
        // UNKNOWN_ERROR.
        val connected = BleCameraWifiConnectResultParser().parseData(byteArrayOf(6))
        assertTrue(connected.isSuccessful)
        val unknown = BleCameraWifiConnectResultParser().parseData(byteArrayOf(42))
        assertFalse(unknown.isSuccessful)
        assertEquals(BleCameraWifiConnectResultError.UNKNOWN_ERROR, BleCameraWifiConnectResultError.fromResult(unknown))
        // The byte 2 that means FINISHED as a status maps to UNAUTHORIZED as a result, so each
        // parser gives the byte its own meaning.
        assertEquals(
            BleCameraWifiConnectResultError.UNAUTHORIZED,
            BleCameraWifiConnectResultError.fromResult(BleCameraWifiConnectResultParser().parseData(byteArrayOf(2)))
        )
        // An empty result payload also becomes UNKNOWN_ERROR.
        assertEquals(BleCameraWifiConnectResult.UNKNOWN_ERROR, BleCameraWifiConnectResultParser().parseData(byteArrayOf()))
    }

    @Test
    fun passwordEncryptedWithThePemKeyOfTheCameraDecryptsWithItsPrivateKey() {
        // A new 2048-bit key is made on each run, so nothing depends on a fixed key.
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Base64.DEFAULT breaks lines and ends with a newline, so the footer starts on its own
        // line as PEM expects.
        val pem = "-----BEGIN PUBLIC KEY-----\n" +
            Base64.encodeToString(keyPair.public.encoded, Base64.DEFAULT) +
            "-----END PUBLIC KEY-----\n"

        val encrypted = BleCameraRSAEncryptor(pem.toByteArray()).encrypt("wifi-password")

        // Decrypting with PKCS1 padding succeeds only if the encryptor used the same padding and
        // the matching public key.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
        // The encrypted text is a single line and decodes with NO_WRAP.
        assertFalse(encrypted.contains("\n"))
        assertEquals("wifi-password", String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))))
    }
}
