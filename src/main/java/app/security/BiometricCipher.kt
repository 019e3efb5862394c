/*
 * Keeps one AES key under a fixed alias in the Android Keystore and prepares a decrypting cipher
 * for a biometric prompt. getDecryptCryptoObject reads the IV from the encrypted message, fetches
 * or creates the key through getOrCreateSecretKey, and initialises an AES/CBC/PKCS7 cipher with
 * both. The caller hands the returned CryptoObject to BiometricPrompt, and only successful
 * authentication lets that cipher use the key. The alias literal appears three times and all three
 * must match.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log

import androidx.biometric.BiometricPrompt

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Holds only the nested helper and the log tag; it has no instance state.
 */
class BiometricCipher {

    /**
     * Stateless; each call loads the keystore again, so nothing is cached between calls.
     */
    internal object KeyStoreHelper {

        // Returns a 256-bit AES encryption/decryption key from the Android Keystore, creating it if absent
        @Throws(
            CertificateException::class, IOException::class, NoSuchAlgorithmException::class,
            KeyStoreException::class, UnrecoverableKeyException::class
        )
        @JvmStatic
        fun getOrCreateSecretKey(): SecretKey {
            // Keystore must be loaded before it can be accessed
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // Every alias is scanned until the first match; an empty keystore leaves contains
            // false, so the key is generated.
            val enumeration = keyStore.aliases()
            var contains = false
            loop@ while (enumeration.hasMoreElements()) {
                val alias = enumeration.nextElement()
                if("SECRET_KEY_ENCRYPT_DECRYPT_VASS"==alias){
                    contains = true
                    break@loop
                }

            }
            // Only key generation failures are wrapped in RuntimeException; keystore loading and
            // lookup errors propagate as the declared checked exceptions.
            if (!contains) {
                try {
                    val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                    )
                    // CBC and PKCS7 must match the transformation in getDecryptCryptoObject.
                    // Randomized encryption makes the keystore pick the IV when encrypting, which
                    // is why the IV travels inside the message. A validity of -1 demands
                    // authentication for every use of the key.
                    val builder =
                        KeyGenParameterSpec.Builder(
                            "SECRET_KEY_ENCRYPT_DECRYPT_VASS",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT

                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setRandomizedEncryptionRequired(true)
                            .setKeySize(256)
                            .setUserAuthenticationRequired(true)
                            .setUserAuthenticationValidityDurationSeconds(-1)

                    // generateKey stores the key under the alias; its return value is dropped
                    // because the key is read back from the keystore below.
                    keyGenerator.init(builder.build())
                    keyGenerator.generateKey()
                } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                    // Each catch logs first and then rethrows unchecked, keeping the cause.
                    Log.e(TAG, "l> noSuchAlgorithmException: " + noSuchAlgorithmException.message)
                    throw RuntimeException(
                        "Failed to create a symmetric key noSuchAlgorithmException",
                        noSuchAlgorithmException
                    )
                } catch (noSuchProviderException: NoSuchProviderException) {
                    Log.e(TAG, "l> noSuchProviderException: " + noSuchProviderException.message)
                    throw RuntimeException(
                        "Failed to create a symmetric key noSuchProviderException",
                        noSuchProviderException
                    )
                } catch (invalidAlgorithmParameterException: InvalidAlgorithmParameterException) {
                    Log.e(
                        TAG,
                        "l> invalidAlgorithmParameterException: " + invalidAlgorithmParameterException.message
                    )
                    throw RuntimeException(
                        "Failed to create a symmetric key invalidAlgorithmParameterException",
                        invalidAlgorithmParameterException
                    )
                }

            }

            // No password is passed because Android Keystore entries are not password-protected.
            return keyStore.getKey("SECRET_KEY_ENCRYPT_DECRYPT_VASS", null) as SecretKey
        }

        @Throws(
            CertificateException::class, IOException::class, NoSuchAlgorithmException::class,
            KeyStoreException::class, NoSuchPaddingException::class, InvalidKeyException::class,
            UnrecoverableKeyException::class, InvalidAlgorithmParameterException::class
        )
        @JvmStatic
        fun getDecryptCryptoObject(
            encrypted: String
        ): BiometricPrompt.CryptoObject {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // The Base64 IV is the second "-"-separated part of the message
            val ivfinalGet0 = encrypted.split("-")[1].replace("\n", "")
            val secretKey = KeyStoreHelper.getOrCreateSecretKey()
            val spec =
                IvParameterSpec(Base64.decode(ivfinalGet0.toByteArray(Charsets.UTF_8), Base64.DEFAULT))

            // Only the IV is applied here; the ciphertext is decrypted later with the
            // CryptoObject's cipher after the prompt succeeds.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            return BiometricPrompt.CryptoObject(cipher)
        }
    }


    companion object {
        /**
         * simpleName is nullable, so TAG is a String? used by the helper's error logs.
         */
        @JvmField
        val TAG = BiometricCipher::class.simpleName
    }
}
