/*
 * Keeps the signed-in user's data and a few device flags in one private SharedPreferences file
 * named "user". init builds the single instance from the application context and must run before
 * getInstance, which otherwise returns null. Every setter writes one key with apply, so the new
 * value is visible to the next get at once while the disk write happens later. The user detail
 * object is stored as Gson JSON text, and clear drops the user's keys while leaving the device
 * flags.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hjq.demo.model.entity.UserDetailData;

/**
 * The signed-in user and the guide flags, kept in SharedPreferences. {@link #init} is called by the
 * Application before any screen runs.
 */
public final class UserManager {

    /**
     * Key names in the file; renaming one makes values stored under the old name unreachable.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_INVITE_CODE = "invite_code";
    private static final String KEY_INVITE_URL = "invite_url";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_USER_DETAIL = "user_detail";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_TASK_GUIDE_SHOWN = "task_guide_shown";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_ACCOUNT = "login_account";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /**
     * Null until init runs; calling init again replaces it with a new instance over the same file.
     */
    private static UserManager sInstance;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private UserManager(Context context) {
        mPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context outlives any Activity, so holding it in a static field does not
        // keep a screen alive.
        sInstance = new UserManager(context.getApplicationContext());
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * Each string getter returns null when its key is absent, for example after clear.
     */
    public String getPhone() {
        return mPreferences.getString(KEY_PHONE, null);
    }

    public void setPhone(String phone) {
        mPreferences.edit().putString(KEY_PHONE, phone).apply();
    }

    public String getUserId() {
        return mPreferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        mPreferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getToken() {
        return mPreferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getInviteCode() {
        return mPreferences.getString(KEY_INVITE_CODE, null);
    }

    public void setInviteCode(String inviteCode) {
        mPreferences.edit().putString(KEY_INVITE_CODE, inviteCode).apply();
    }

    public void setInviteUrl(String inviteUrl) {
        mPreferences.edit().putString(KEY_INVITE_URL, inviteUrl).apply();
    }

    /**
     * False when the key was never written or has been cleared.
     */
    public boolean isLogin() {
        return mPreferences.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean login) {
        mPreferences.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    public UserDetailData getUserDetail() {
        String json = mPreferences.getString(KEY_USER_DETAIL, null);
        // Null when nothing was stored. setUserDetail(null) stores the text "null", which Gson
        // reads back as null, so both cases give null.
        return json == null ? null : mGson.fromJson(json, UserDetailData.class);
    }

    public void setUserDetail(UserDetailData userDetail) {
        mPreferences.edit().putString(KEY_USER_DETAIL, mGson.toJson(userDetail)).apply();
    }

    public boolean isGuideShown() {
        return mPreferences.getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public void setGuideShown(boolean shown) {
        mPreferences.edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
    }

    public boolean isTaskGuideShown() {
        return mPreferences.getBoolean(KEY_TASK_GUIDE_SHOWN, false);
    }

    public void setTaskGuideShown(boolean shown) {
        mPreferences.edit().putBoolean(KEY_TASK_GUIDE_SHOWN, shown).apply();
    }

    /** How the other version's login screen last logged in (2 SMS code, 3 password), 0 if never. */
    public int getLoginType() {
        return mPreferences.getInt(KEY_LOGIN_TYPE, 0);
    }

    public void setLoginType(int type) {
        mPreferences.edit().putInt(KEY_LOGIN_TYPE, type).apply();
    }

    public String getLoginAccount() {
        return mPreferences.getString(KEY_LOGIN_ACCOUNT, null);
    }

    public void setLoginAccount(String account) {
        mPreferences.edit().putString(KEY_LOGIN_ACCOUNT, account).apply();
    }

    public String getRegistrationId() {
        return mPreferences.getString(KEY_REGISTRATION_ID, null);
    }

    public void setRegistrationId(String registrationId) {
        mPreferences.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
    }

    /** Forgets the signed-in user; the guide flags stay, as they belong to this device. */
    public void clear() {
        // Login type and login account are not removed either, so they survive a logout along with
        // the guide flags; the registration id is removed.
        mPreferences.edit()
                .remove(KEY_PHONE)
                .remove(KEY_USER_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_INVITE_CODE)
                .remove(KEY_INVITE_URL)
                .remove(KEY_LOGIN)
                .remove(KEY_USER_DETAIL)
                .remove(KEY_REGISTRATION_ID)
                .apply();
    }
}
