/*
 * Wraps the user phone table Dao with insert, list, delete and an existence check, printing and
 * swallowing SQLException instead of throwing it. The Dao is fetched from DaoManager once, when
 * the lazily created singleton is built.
 */
package com.app.model.dao;

import com.app.model.protocol.bean.UserPhoneB;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * 用户名信息表的操作类
 */
public class UserNameDao {
    private static UserNameDao instance = null;
    private Dao<UserPhoneB, Integer> userPhoneBDao = null;

    public UserNameDao() {
        userPhoneBDao = DaoManager.Instance().getUserPhoneBDao();
    }

    public static UserNameDao getInstance() {
        if (instance == null) {
            instance = new UserNameDao();
        }

        return instance;
    }

    //添加数据
    public void insert(UserPhoneB userPhoneB) {
        try {
            // createOrUpdate inserts a new row or updates the one with the same id.
            userPhoneBDao.createOrUpdate(userPhoneB);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //查询
    public List<UserPhoneB> findAll() {
        List<UserPhoneB> userPhoneBList = null;
        try {
            userPhoneBList = userPhoneBDao.queryForAll();
            // Sorting relies on UserPhoneB's own ordering; a failed query returns null.
            Collections.sort(userPhoneBList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userPhoneBList;
    }

    //删除
    public void delete(UserPhoneB userPhoneB) {
        try {
            userPhoneBDao.delete(userPhoneB);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    //条件查询
    public boolean query(UserPhoneB userPhoneB) {
        List<UserPhoneB> musics = null;
        try {
            // Checks the userphone column for the argument's phone number through a Dao fetched
            // from the helper on each call; true means at least one row matched, while no match or
            // a failed query gives false.
            musics = getHelper().getDao(UserPhoneB.class).queryBuilder().where().eq("userphone", userPhoneB.getUser_phone()).query();
            if (musics.size()>0){
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取数据库表管理类
     *
     * @return DatabaseHelper
     */
    public DatabaseHelper getHelper() {
        return DaoManager.Instance().getHelper();
    }
}
