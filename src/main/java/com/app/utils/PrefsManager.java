/*
 * Stores lists as JSON text in one SharedPreferences file, named from the app config, and reads
 * them back. The constructor opens the file and one editor, and that editor is reused for every
 * write, each committed synchronously. addItem and containsItem treat a stored list as a set of
 * strings, built on loadList and saveList.
 */
package com.app.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.model.RuntimeData;
import com.app.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrefsManager {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public static final String talentOverKey = "talent_over";
    public static final String talentRefuseKey = "talent_refuse";
    public static final String talentAgreeKey = "talent_agree";
    public static final String disturbUsersKey = "disturb_users";
    public static final String shieldGroupsKey = "shieldGroups";
    public static final String recordPlayGiftKey = "recordplaygift";

    public PrefsManager() {
        // The file name is the config's xCode plus _sp, so xCode abc gives abc_sp; RuntimeData
        // must already hold a context and an app config.
        this.prefs = RuntimeData.getInstance().getContext().getSharedPreferences(RuntimeData.getInstance().getAppConfig().xCode + "_sp", 4);
        this.editor = prefs.edit();
    }

    /**
     * A null list is ignored and leaves the key as it was; commit writes on the calling thread
     * before returning.
     */
    public <T> void saveList(String key, List<T> dataList) {
        if (dataList != null) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(dataList);
            this.editor.putString(key, jsonStr);
            this.editor.commit();
        }

    }

    public <T> List<T> loadList(String key) {
        List<T> list = new ArrayList();
        String jsonStr = this.prefs.getString(key, null);
        if (jsonStr != null) {
            Gson gson = new Gson();

            try {
                // T is erased here, so Gson gets no element class: JSON strings come back as
                // String, numbers as Double and objects as maps, whatever T the caller names. On a
                // JsonSyntaxException the key is rewritten as an empty list, and an empty list is
                // returned.
                list = (List)gson.fromJson(jsonStr, (new GenericListToken<T>(this)).getType());
            } catch (JsonSyntaxException e) {
                this.saveList(key, list);
                Logger.info("XX", "群消息提醒设置修复老版本错误");
            }
        }

        return list;
    }

    public List<String> loadStringList(String key) {
        List<String> list = new ArrayList();
        String jsonStr = this.prefs.getString(key, null);
        if (jsonStr != null) {
            Gson gson = new Gson();

            try {
                list = (List)gson.fromJson(jsonStr, (new StringListToken(this)).getType());
            } catch (JsonSyntaxException e) {
                this.saveList(key, list);
                Logger.info("XX", "群消息提醒设置修复老版本错误");
            }
        }

        return list;
    }

    /**
     * Appends data only when the list lacks it, so adding the same value again changes nothing.
     * The list is still written back when unchanged.
     */
    public void addItem(String key, String data) {
        if (data == null) {
            Logger.warn("XX", "BaseSPManager:saveDatadata==null");
        } else {
            List list = this.loadList(key);
            if (!list.contains(data)) {
                list.add(data);
            }

            this.saveList(key, list);
        }

    }

    /**
     * Walks the stored list until an element equals data; empty or null data logs a warning and
     * gives false. Each element is cast to String, so the key must hold a list of strings.
     */
    public boolean containsItem(String key, String data) {
        if (!TextUtils.isEmpty(data)) {
            Iterator localIterator = this.loadList(key).iterator();

            String item;
            do {
                if (!localIterator.hasNext()) {
                    return false;
                }

                item = (String)localIterator.next();
            } while(!data.equals(item));

            return true;
        } else {
            Logger.warn("XX", "BaseSPManager:checkHasData为空");
            return false;
        }
    }

    public void resetKey(String key) {
        // Only key is removed from this preferences file; other keys are kept. On commit the
        // remove is applied before the put, so key ends up holding "".
        this.editor.remove(key);//清除该键数据
        this.editor.putString(key, "");
        this.editor.commit();//全部提交
    }

    public boolean getBooleanOr(String key, boolean defValue) {
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }
}
