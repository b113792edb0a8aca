/*
 * Keeps the logged-in user's data in BaseApp.userSP. Login is judged by a non-empty userToken.
 * refreshUserData posts that token to the server and copies the returned fields into the same
 * preferences. The request runs asynchronously, nothing is returned to the caller, and failures
 * are only logged. BaseApp.onCreate must have set userSP before either method is used.
 */
package com.galravio.module_base.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.BaseApp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The login state: a user is logged in while BaseApp.userSP holds a user token.
 */
public class UserStatusUtils {

    private static UserStatusUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static UserStatusUtils getInstance() {
        if (instance == null) {
            instance = new UserStatusUtils();
        }
        return instance;
    }

    public boolean checkLogingStatus() {
        // A missing key reads as empty, so an absent token and an empty token both mean logged
        // out.
        return !TextUtils.isEmpty(BaseApp.userSP.getString("userToken", ""));
    }

    /**
     * Asks the server for the user of the stored token and stores its fields under their own keys.
     */
    public void refreshUserData() {
        // With no stored token, an empty userToken is still sent.
        Request request = new Request.Builder().url(Api.User_RefreshUser)
                .post(new FormBody.Builder().add("userToken", BaseApp.userSP.getString("userToken", "")).build())
                .build();
        // onResponse runs on OkHttp's worker thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("UserStatusUtils", "更新用户信息 失败 --> " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Gson gives every number as a Double, hence the Number casts below.
                Map<String, Object> map = GsonUtils.getInstance().fromJson(response.body().string());
                // Requires the reply to have an object under data and a status of 200, as in
                // {"status":200,"data":{...}}; anything else is logged and dropped.
                if (map == null || !(map.get("data") instanceof Map)
                        || ((Number) map.get("status")).intValue() != 200) {
                    Log.d("UserStatusUtils", "更新用户信息 失败 --> " + map);
                    return;
                }
                SharedPreferences.Editor editor = BaseApp.userSP.edit();
                // Each data key is written under its own name, overwriting its old value. Keys
                // absent from the reply keep their old values, and null values are skipped.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("data")).entrySet()) {
                    if (entry.getValue() instanceof Number) {
                        // Numbers are stored as int: 2.5 becomes 2, and a value above
                        // Integer.MAX_VALUE is stored as Integer.MAX_VALUE.
                        editor.putInt((String) entry.getKey(), ((Number) entry.getValue()).intValue());
                    } else if (entry.getValue() != null) {
                        // Booleans, nested objects and lists are stored as their toString text.
                        editor.putString((String) entry.getKey(), entry.getValue().toString());
                    }
                }
                // apply writes to disk asynchronously, but readers of userSP in this process see
                // the new values at once.
                editor.apply();
            }
        });
    }
}
