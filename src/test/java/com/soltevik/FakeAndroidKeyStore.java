/*
 * Registers a JCA provider named AndroidKeyStore with two services, an AES KeyGenerator and a
 * KeyStore, and both work on one static map from alias to key. Code that inits the generator with
 * a spec exposing getKeystoreAlias() gets a random 256-bit AES key filed under that alias. A
 * KeyStore of this provider then reads the key back from the same map. install() must run before
 * either lookup by provider name. The map is static, so keys outlive any single generator or
 * KeyStore instance.
 */
package com.soltevik;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's Android Keystore, which Robolectric doesn't have: AES keys made by KeyGenerator
 * with a KeyGenParameterSpec, kept in memory under the spec's alias.
 */
public final class FakeAndroidKeyStore extends Provider {

    /**
     * Shared by Generator and every Store instance. ConcurrentHashMap keeps a put from one thread
     * and a get from another consistent.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the Android Keystore");
        // Each entry maps "type.algorithm" to an SPI class name. The JCA creates these classes
        // through their public no-arg constructors, which is why the nested classes are public and
        // static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /**
     * Synchronized and guarded by getProvider, so repeated calls register at most one provider
     * under this name. addProvider puts it last in priority, but lookups that pass the provider
     * name still find it.
     */
    static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new FakeAndroidKeyStore());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // Reflection accepts any spec type with a public getKeystoreAlias(). A spec
                // without that method throws, wrapped as IllegalArgumentException, and a
                // non-String result fails the cast.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only a spec carries the alias the key is filed under, so every init without one is
            // refused.
            throw new UnsupportedOperationException("the Android Keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("the Android Keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // 32 random bytes make an AES-256 key. It is stored under the alias from the latest
            // engineInit and replaces any earlier key with that alias. If init never ran, alias is
            // null and ConcurrentHashMap.put throws NullPointerException.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * Serves the generator's keys from KEYS. Lookups, listing and deletion work, every write
     * throws, and certificate queries report none.
     */
    public static final class Store extends java.security.KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored. An unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set, whose ConcurrentHashMap view tolerates changes made
            // during iteration.
            return Collections.enumeration(KEYS.keySet());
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
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        /**
         * Nothing to read, because the keys already live in KEYS. This lets the usual load(null)
         * call succeed.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }
}
