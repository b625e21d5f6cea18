/*
 * Holds one shared ORMLite database helper and hands out cached Dao objects for the user, music,
 * phone and game status tables. A caller first runs Instance().init(context), which stores the
 * context and gets the helper through OpenHelperManager. Each Dao getter then creates its Dao from
 * that helper on first use and returns the same object afterwards. onDestroy closes and releases
 * the helper, so the next getHelper call obtains a new one.
 */
package com.app.model.dao;

import android.content.Context;

import com.app.model.protocol.bean.GameStatusB;
import com.app.model.protocol.bean.Music;
import com.app.model.protocol.bean.UserPhoneB;
import com.app.model.protocol.bean.UserSimpleB;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 数据操作层封装
 * 
 */
public class DaoManager {

	private static DaoManager instance = null;
	private Context context = null;
	private DatabaseHelper databaseHelper = null;
	private Dao<UserSimpleB, Integer> simpleUserDao = null;
	private Dao<Music, Integer> musicDao = null;//音乐数据表操作
	private Dao<UserPhoneB,Integer> userPhoneBDao = null;//用户手机号码表操作
	private Dao<GameStatusB,Integer> gameStatusDao = null;//游戏状态表操作

	private DaoManager() {
	}

	/**
	 * The method is already synchronized, so the inner check under the class lock repeats the
	 * guard; either way at most one instance is created.
	 */
	public static synchronized DaoManager Instance() {
		if (instance == null) {
			synchronized (DaoManager.class) {
				if (instance == null) {
					instance = new DaoManager();
				}
			}
		}

		return instance;
	}

	public void init(Context context) {
		// The context must be set before getHelper first runs, because the helper is built from
		// it.
		this.context = context;
		getHelper().init();
	}

	/**
	 * 释放资源
	 */
	public void onDestroy() {
		if (databaseHelper != null) {
			databaseHelper.close();
			// Closing is followed by releaseHelper so OpenHelperManager knows this user is done,
			// and the field is nulled so getHelper fetches a fresh helper.
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}

	public DatabaseHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
		}
		return databaseHelper;
	}

	public Dao<UserSimpleB, Integer> getSimpleUserDao() {
		try {
			// If getDao throws, the exception is dropped and the field stays null, so this returns
			// null and the next call tries again.
			if (simpleUserDao == null) {
				simpleUserDao = getHelper().getDao(UserSimpleB.class);
			}
		} catch (SQLException e) {
		}

		return simpleUserDao;
	}

	/**
	 * 操作音乐表
	 * @return
	 */
	public Dao<Music, Integer> getMusicDao() {
		try {
			if (musicDao == null) {
				musicDao = getHelper().getDao(Music.class);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musicDao;
	}

	/**
	 * 返回音乐表的操作对象
	 * @return
	 */
	public Dao<Music, Integer> getUserNameDao() {
		try {
			if (musicDao == null) {
				musicDao = getHelper().getDao(Music.class);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musicDao;
	}

	/***
	 * 操作用户手机表对象
	 * @return
	 */
	public Dao<UserPhoneB,Integer> getUserPhoneBDao(){
		try{
			if (userPhoneBDao == null){
				userPhoneBDao = getHelper().getDao(UserPhoneB.class);
			}
		}catch (SQLException e){
				e.printStackTrace();
		}

		return userPhoneBDao;
	}

	/***
	 * 操作游戏参数表数据对象
	 * @return
	 */
	public Dao<GameStatusB,Integer> getGameStatusDao(){
		try{
			if (gameStatusDao == null){
				gameStatusDao = getHelper().getDao(GameStatusB.class);
			}
		}catch (SQLException e){
			e.printStackTrace();
		}
		return gameStatusDao;
	}

}
