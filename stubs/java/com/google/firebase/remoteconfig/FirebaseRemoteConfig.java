// Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served). It
// keeps the defaults the app sets; a fetch reads the remote values from the JSON file named by the
// system property "bigboss.remoteconfig" (a flat object of key -> value; no property means the
// server has no values), and activate makes the fetched values the ones the getters return.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String REMOTE_VALUES_PROPERTY = "bigboss.remoteconfig";

    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActivated = new HashMap<>();
    private Map<String, String> mFetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Map<String, String> values = new HashMap<>();
        String path = System.getProperty(REMOTE_VALUES_PROPERTY);
        if (path != null) {
            try {
                JSONObject remote = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
                Iterator<String> keys = remote.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    values.put(key, String.valueOf(remote.get(key)));
                }
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }
        mFetched = values;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        mActivated.clear();
        mActivated.putAll(mFetched);
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        if (mActivated.containsKey(key)) {
            return mActivated.get(key);
        }
        if (mDefaults.containsKey(key)) {
            return mDefaults.get(key);
        }
        return "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
