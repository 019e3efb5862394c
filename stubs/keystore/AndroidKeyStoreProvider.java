// Stand-in for the device's key store (Android Keystore). Robolectric has no "AndroidKeyStore"
// provider, so the host side (tests and the start command) registers this one by calling
// AndroidKeyStoreProvider.install(). Keys are ordinary software AES keys kept in memory; the
// ciphers themselves come from the host JVM's providers.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers under the name "AndroidKeyStore" a KeyStore, an AES KeyGenerator and an
 * AES/CBC/PKCS7Padding cipher. Keys that the generator makes from a KeyGenParameterSpec go into
 * one static alias map, which every KeyStore instance reads, and the cipher runs on SunJCE. Unlike
 * the Android Keystore, keys are plain, extractable SecretKeySpecs kept only in memory, so they
 * are gone when the JVM ends.
 */
public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** Alias to key; shared by every KeyStore and KeyGenerator instance of this provider. */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();
    private static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Software stand-in for the Android Keystore");
        register("KeyStore", NAME, KeyStoreImpl.class, KeyStoreImpl::new);
        register("KeyGenerator", "AES", AesKeyGenerator.class, AesKeyGenerator::new);
        // The framework names this padding PKCS7Padding; SunJCE only knows PKCS5Padding (same for AES).
        register("Cipher", "AES/CBC/PKCS7Padding", AesCbcPkcs7Cipher.class, AesCbcPkcs7Cipher::new);
    }

    /**
     * Registers the provider once. A provider of this name left by another class loader (an
     * earlier Robolectric sandbox) is replaced, so the active one shares this class's key map.
     */
    public static synchronized void install() {
        Provider existing = Security.getProvider(NAME);
        if (existing instanceof AndroidKeyStoreProvider) {
            return;
        }
        if (existing != null) {
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    // Services build their SPI directly rather than by class name, so no class-loader lookup is involved.
    private void register(String type, String algorithm, Class<?> impl, Supplier<Object> factory) {
        putService(new Service(this, type, algorithm, impl.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return factory.get();
            }
        });
    }

    /** KeyStore "AndroidKeyStore": holds the secret keys made by the key generator. */
    public static final class KeyStoreImpl extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to load: the store lives in memory.
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore cannot be stored");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            SecretKey key = KEYS.get(alias);
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public boolean engineEntryInstanceOf(String alias, Class<? extends KeyStore.Entry> entryClass) {
            return KEYS.containsKey(alias) && entryClass == KeyStore.SecretKeyEntry.class;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are supported");
            }
            KEYS.put(alias, (SecretKey) key);
            CREATED.put(alias, new Date());
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("Encoded key entries are not supported");
        }

        /**
         * Unlike the Android Keystore, which also keeps key pairs with certificate chains, this
         * store holds only secret keys.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }
    }

    /**
     * KeyGenerator "AES": takes an android.security.keystore.KeyGenParameterSpec and stores the
     * new key under its keystore alias. The spec is read by reflection because each Robolectric
     * sandbox loads its own copy of the Android classes. init(int) makes an unstored key.
     */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {

        private String alias;
        private int keySize = 256;
        private SecureRandom random;

        /**
         * The Android Keystore's key generator throws UnsupportedOperationException when
         * initialised without a KeyGenParameterSpec. Here init(SecureRandom) and init(int) succeed
         * and give a key that is never stored.
         */
        @Override
        protected void engineInit(SecureRandom random) {
            this.alias = null;
            this.keySize = 256;
            this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            checkKeySize(keysize);
            this.alias = null;
            this.keySize = keysize;
            this.random = random;
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (params == null
                    || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec, got " + params);
            }
            String newAlias;
            int size;
            // Only the alias and size are read. The spec's purposes, block modes, paddings and
            // authentication settings are ignored, so nothing later limits how the key is used, as
            // the Android Keystore would.
            try {
                Method getAlias = params.getClass().getMethod("getKeystoreAlias");
                Method getSize = params.getClass().getMethod("getKeySize");
                newAlias = (String) getAlias.invoke(params);
                size = (Integer) getSize.invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("Unreadable KeyGenParameterSpec", e);
            }
            if (newAlias == null || newAlias.isEmpty()) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec has no keystore alias");
            }
            // An unset key size (-1) becomes 256 here, whereas the Android Keystore defaults AES
            // keys to 128 bits.
            if (size == -1) {
                size = 256;
            }
            try {
                checkKeySize(size);
            } catch (InvalidParameterException e) {
                throw new InvalidAlgorithmParameterException(e.getMessage());
            }
            this.alias = newAlias;
            this.keySize = size;
            this.random = random;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[keySize / 8];
            (random != null ? random : new SecureRandom()).nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) {
                KEYS.put(alias, key);
                CREATED.put(alias, new Date());
            }
            return key;
        }

        private static void checkKeySize(int size) {
            if (size != 128 && size != 192 && size != 256) {
                throw new InvalidParameterException("Unsupported AES key size: " + size);
            }
        }
    }

    /** Cipher "AES/CBC/PKCS7Padding", done by SunJCE's AES/CBC/PKCS5Padding. */
    public static final class AesCbcPkcs7Cipher extends CipherSpi {

        private final Cipher delegate;

        public AesCbcPkcs7Cipher() {
            try {
                delegate = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
            } catch (Exception e) {
                throw new ProviderException("SunJCE AES/CBC/PKCS5Padding unavailable", e);
            }
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!mode.equalsIgnoreCase("CBC")) {
                throw new NoSuchAlgorithmException("Unsupported mode: " + mode);
            }
        }

        @Override
        protected void engineSetPadding(String padding) throws javax.crypto.NoSuchPaddingException {
            if (!padding.equalsIgnoreCase("PKCS7Padding")) {
                throw new javax.crypto.NoSuchPaddingException("Unsupported padding: " + padding);
            }
        }

        @Override
        protected int engineGetBlockSize() {
            return delegate.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return delegate.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return delegate.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return delegate.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            delegate.init(opmode, key, random);
        }

        /**
         * By default the Android Keystore refuses a caller-supplied IV when encrypting and makes
         * its own. Here any IV given is passed on to SunJCE.
         */
        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            delegate.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            delegate.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return delegate.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return delegate.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            return delegate.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return delegate.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
