/*
 * Typed access to the default SharedPreferences through a process-wide singleton: initialize must
 * run once with a Context before getInstance returns anything but null. Every setter goes through
 * insert, which commits synchronously, and each getter reads its key with a fixed default.
 * resetAuthentificationData restores the signed-out state that AppUtils.logout and
 * RealmHelper.getCurrentUser depend on.
 */
package com.melnorix.leakreporter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.Set;

public class SharedPrefs {

    private static SharedPrefs instance;

    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * Later calls return the first instance and ignore their Context.
     */
    public static SharedPrefs initialize(Context pContext) {
        if(instance == null) {
            instance = new SharedPrefs(pContext);
        }

        return instance;
    }

    private SharedPreferences mSharedPreferences;

    public SharedPrefs(Context pContext) {
        if(mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(pContext);
        }
    }

    public void insert(Map<String, Object> pEntries) {
        Set<Map.Entry<String, Object>> set = pEntries.entrySet();
        for (Map.Entry<String, Object> currentValue : set) {
            insert(currentValue.getKey(), currentValue.getValue());
        }
    }

    /**
     * A null value removes the key; a value of any type other than String, Integer, Float, Boolean
     * or Long writes nothing. commit blocks until the write is stored, and insert(Map) commits
     * once per entry.
     */
    public void insert(String pKey, Object pValue) {
        Editor editor = mSharedPreferences.edit();

        if(pValue == null) {
            editor.remove(pKey);
        }

        if (pValue instanceof String) {
            editor.putString(pKey, (String) pValue);
        } else if (pValue instanceof Integer) {
            editor.putInt(pKey, (Integer) pValue);
        } else if(pValue instanceof Float) {
            editor.putFloat(pKey, (Float) pValue);
        } else if(pValue instanceof Boolean) {
            editor.putBoolean(pKey, (Boolean) pValue);
        } else if(pValue instanceof Long) {
            editor.putLong(pKey, (Long) pValue);
        }

        editor.commit();
    }

    public Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }

    /**
     * Matches the requested class by name and reads with a type default: null for String, 0, 0.0f,
     * false or 0L for the others, and null for any unsupported class. Reading a key as a different
     * type than it was stored with makes SharedPreferences throw ClassCastException.
     */
    public <T> T get(String pKey, Class<T> pClazz) {
        T returnValue = null;

        if (pClazz.getName().equals(String.class.getName())) {
            returnValue = (T) mSharedPreferences.getString(pKey, null);
        } else if (pClazz.getName().equals(Integer.class.getName())) {
            returnValue = (T) Integer.valueOf(mSharedPreferences.getInt(pKey, 0));
        } else if (pClazz.getName().equals(Float.class.getName())) {
            returnValue = (T) Float.valueOf(mSharedPreferences.getFloat(pKey, 0.0f));
        } else if (pClazz.getName().equals(Boolean.class.getName())) {
            returnValue = (T) Boolean.valueOf(mSharedPreferences.getBoolean(pKey, false));
        } else if (pClazz.getName().equals(Long.class.getName())) {
            returnValue = (T) Long.valueOf(mSharedPreferences.getLong(pKey, 0));
        }

        return returnValue;
    }

    /**
     * A null token removes the key; the user id becomes -1 and both tutorials are switched back
     * on.
     */
    public void resetAuthentificationData() {
        setToken(null);
        setUserId(-1);
        setShouldShowCampaignTutorial(true);
        setShouldShowLeakTutorial(true);
        setLastSyncDate(0);
    }

    public void setToken(String pToken) {
        insert("Token", pToken);
    }
    public String getToken() {
        return mSharedPreferences.getString("Token", null);
    }

    public void setEmail(String pEmail) {
        insert("Email", pEmail);
    }
    public String getEmail() {
        return mSharedPreferences.getString("Email", "");
    }

    public void setLanguage(String pLanguage) {
        insert("Language", pLanguage);
    }
    public String getLanguage() {
        return mSharedPreferences.getString("Language", "");
    }

    public void setAcceptTOS(Boolean pValue) {
        insert("TOS", pValue);
    }
    public boolean getAcceptTOS() {
        return mSharedPreferences.getBoolean("TOS", false);
    }

    public void setUserId(int pId) {
        insert("UserID", pId);
    }
    public int getUserId() {
        // -1 when no user id has been stored, which getCurrentUser reads as signed out.
        return mSharedPreferences.getInt("UserID", -1);
    }

    public void setCampaingHelpGiven(Boolean pValue) {
        insert("HelpAddCampaign", pValue);
    }
    public boolean getCampaingHelpGiven() {
        return mSharedPreferences.getBoolean("HelpAddCampaign", false);
    }

    public void setLeakHelpGiven(Boolean pValue) {
        insert("HelpAddLeak", pValue);
    }
    public boolean getLeakHelpGiven() {
        return mSharedPreferences.getBoolean("HelpAddLeak", false);
    }

    public void setPopUp(int pValue) {
        insert("PopUp", pValue);
    }
    public int getPopUp() {
        // Defaults to 3 when never set.
        return mSharedPreferences.getInt("PopUp", 3);
    }

    public void setShouldShowLeakTutorial(boolean pState) {
        insert("LeakTutorial", pState);
    }
    public boolean getShouldShowLeakTutorial() {
        // Tutorials show by default until turned off.
        return mSharedPreferences.getBoolean("LeakTutorial", true);
    }

    public void setShouldShowCampaignTutorial(boolean pState) {
        insert("CampaignTutorial", pState);
    }
    public boolean getShouldShowCampaignTutorial() {
        return mSharedPreferences.getBoolean("CampaignTutorial", true);
    }

    public void setLastSyncDate(long pDate) {
        insert("LastSyncDate", pDate);
    }
    public long getLastSyncDate() {
        // 0 when never synced or after a reset.
        return mSharedPreferences.getLong("LastSyncDate", 0);
    }
}
