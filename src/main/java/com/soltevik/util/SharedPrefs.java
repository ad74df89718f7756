package com.soltevik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Wraps one private SharedPreferences file for session and user data. Each write is synchronous
 * and its success result is ignored.
 */
public class SharedPrefs {

    /**
     * Changing this name starts a new, empty preferences file, so values saved under the old name
     * can no longer be read.
     */
    private static String SHARED_PREFS_FILE_NAME = "beautifuljewelleryltd_shared_prefs";

    public static final String UID = "userid";
    public static final String USERNAME = "username";
    public static final String FULL_NAME = "fullname";
    public static final String COMPANY_NAME = "company_name";
    public static final String EMAIL = "email";
    /**
     * This is only the key name; callers write the value under it with saveSecret.
     */
    public static final String PWD = "password";
    public static final String IS_LOGIN = "is_Login";
    public static final String MOMENT_DETAILS = "moment_details";
    public static final String CATEGORY_ID = "categoryId";
    public static final String APP_VERSION = "Version";
    public static final String DEVICE_ID = "DeviceID";
    /**
     * Alias of the AES key in the Android Keystore that encrypts what saveSecret stores.
     */
    private static final String SECRET_KEY_ALIAS = "soltevik_secret_key";
    /**
     * The key store that keeps that key, and the cipher that saveSecret and getSecret must both use.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String SECRET_CIPHER = "AES/GCM/NoPadding";

    /**
     * Each call looks up the same file; the platform returns one shared instance per name.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Checks if specified key exists
     */
    public static boolean contain(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.contains(keyValue);
    }

    /**
     * Clear all values in SharedPreferences
     */
    public static void clearPrefs(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Removes every key in this file, including login state, but leaves the theme file alone.
        prefs.edit().clear().commit();
    }

    /**
     * Saves a boolean value to SharedPreferences
     *
     * @param context    Context
     * @param keyValue   Keys for the values to be saved
     * @param boolValues Values to be saved
     */
    public static void save(Context context, String keyValue, boolean boolValues) {
        SharedPreferences prefs = getPrefs(context);
        // commit blocks until the value is written to disk, so calling it on the main thread
        // stalls the UI during the write.
        prefs.edit().putBoolean(keyValue, boolValues).commit();
    }

    /**
     * Gets a boolean value from sharedpreferences with a default value of false
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return boolean value
     */
    public static boolean getBoolean(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as false, so "never set" and "set to false" look the same.
        return prefs.getBoolean(keyValue, false);
    }

    /**
     * Gets a boolean value from sharedpreferences with a default value
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return boolean Value
     */
    public static boolean getBoolean(Context context, String keyValue, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(keyValue, defValue);
    }

    /**
     * Saves a string value to SharedPreferences
     *
     * @param context     Context
     * @param keyValue    Keys for the values to be saved
     * @param StringValue Values to be saved
     */
    public static void save(Context context, String keyValue, String StringValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(keyValue, StringValue).commit();
    }

    /**
     * Gets a string value from sharedpreferences
     *
     * @param context  Context
     * @param keyValue Keys for the values to be retrieved
     * @return String Value
     */
    public static String getString(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as an empty string, never null.
        return prefs.getString(keyValue, "");
    }

    /**
     * Gets a string value from shared preferences with a default string value
     *
     * @param context      Context
     * @param keyValue     Keys for the values to be retrieved
     * @param default_data default string value
     * @return String Value
     */
    public static String getString(Context context, String keyValue, String default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(keyValue, default_data);
    }

    /**
     * Saves an Integer value to SharedPreferences
     *
     * @param context     Context
     * @param keyValue    Keys for the values to be saved
     * @param IntegerValue Values to be saved
     */
    public static void save(Context context, String keyValue, int IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putInt(keyValue, IntegerValue).commit();
    }

    /**
     * Gets an Integer value from sharedpreferences with a default value of 0
     *
     * @param keyValue Keys for the values to be retrieved
     * @return int Value
     */
    public static int getInt(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key reads as 0, which looks the same as a stored 0.
        return prefs.getInt(keyValue, 0);
    }

    /**
     * Gets an Integer value from sharedpreferences with a default value
     *
     * @param keyValue Keys for the values to be retrieved
     * @return int Value
     */
    public static int getInt(Context context, String keyValue, int default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(keyValue, default_data);
    }

    /**
     * Stores the value as a float, despite the parameter name.
     */
    public static void save(Context context, String keyValue, float IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putFloat(keyValue, IntegerValue).commit();
    }

    public static float getFloat(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        // Reading with a different getter from the one the key was saved with throws
        // ClassCastException.
        return prefs.getFloat(keyValue, 0);
    }

    public static float getFloat(Context context, String keyValue, float default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getFloat(keyValue, default_data);
    }

    /**
     * Stores the value as a long, despite the parameter name.
     */
    public static void save(Context context, String keyValue, long IntegerValue) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putLong(keyValue, IntegerValue).commit();
    }

    public static long getLong(Context context, String keyValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(keyValue, 0);
    }

    public static long getLong(Context context, String keyValue, long default_data) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(keyValue, default_data);
    }

    /**
     * An instance method, unlike the others, so it needs a SharedPrefs object. It uses apply,
     * which writes in the background.
     */
    public void deleteSavedData(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().remove(key).apply();
    }


    /**
     * Saves a object value to SharedPreferences
     *
     * @param context Context
     * @param key     Key for the value to be saved
     * @param object  Value to be saved
     */
    public static void setPreferenceObject(Context context, String key, Object object) {
        Gson gson = new Gson();
        // Gson writes the object's fields, so renaming a field changes the stored keys. A
        // JSONObject or JSONArray is stored as its own JSON text, not as Gson's view of its fields.
        String jsonObject = object instanceof JSONObject || object instanceof JSONArray ? object.toString() : gson.toJson(object);
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, jsonObject).commit();
    }

    public static JSONObject getPreferenceObjectJson(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        // A missing key yields "", so the result can be null.
        String jsonObject = prefs.getString(key, "");
        // The stored text is a JSON document, read as one.
        try {
            return jsonObject.length() == 0 ? null : new JSONObject(jsonObject);
        } catch (JSONException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static JSONArray getPreferenceObjectJsonArray(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        String jsonObject = prefs.getString(key, "");
        // Same as above for arrays: null when the key is missing.
        try {
            return jsonObject.length() == 0 ? null : new JSONArray(jsonObject);
        } catch (JSONException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Saves a secret, such as the login password, encrypted with an AES key that never leaves the
     * Android Keystore. Below Android 6, which has no such key, nothing is kept and getSecret
     * reads "".
     */
    public static void saveSecret(Context context, String keyValue, String secret) {
        String stored = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Cipher cipher = Cipher.getInstance(SECRET_CIPHER);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey());
                byte[] encrypted = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));
                stored = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        save(context, keyValue, stored);
    }

    /**
     * Reads back what saveSecret stored; "" when nothing was kept or it can't be decrypted.
     */
    public static String getSecret(Context context, String keyValue) {
        String[] stored = getString(context, keyValue).split(":");
        if (stored.length != 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(SECRET_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, Base64.decode(stored[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(stored[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The Keystore's key for secrets, made on first use.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private static SecretKey secretKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        keyStore.load(null);
        if (keyStore.containsAlias(SECRET_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(SECRET_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
        generator.init(new KeyGenParameterSpec.Builder(SECRET_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

}
