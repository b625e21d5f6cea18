/*
 * Saves, deletes and reads UserSimpleB rows, fetching the Dao from DaoManager on every call
 * instead of holding it, so the Dao cached there is reused each time. SQL errors are printed and
 * swallowed, leaving reads to return null.
 */
package com.app.model.dao;

import com.app.model.protocol.bean.UserSimpleB;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class UserSimpleDao {

    private static UserSimpleDao userSimpleDao = null;


    private UserSimpleDao() {

    }


    public static UserSimpleDao instance() {
        if (userSimpleDao == null) {
            userSimpleDao = new UserSimpleDao();
        }

        return userSimpleDao;
    }

    public void save(UserSimpleB user) {
        try {
            DaoManager.Instance().getSimpleUserDao().createOrUpdate(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }


    public void saveList(final List<UserSimpleB> list) {
        if (list != null) {

            try {
                // callBatchTasks runs every save in the list as one ORMLite batch task; a null
                // list skips this and does nothing.
                DaoManager.Instance().getSimpleUserDao().callBatchTasks(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        for (int i = 0; i < list.size(); i++) {
                            UserSimpleB user = list.get(i);

                            // save already swallows SQLException, so this catch only sees other
                            // exceptions, and one bad user does not stop the rest of the list.
                            try {
                                save(user);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void delete(UserSimpleB user) {
        try {
            DaoManager.Instance().getSimpleUserDao().delete(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public UserSimpleB findById(int id) {
        UserSimpleB user = null;
        try {
            // Returns null when no row has this id or the query fails.
            user = DaoManager.Instance().getSimpleUserDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return user;
    }

    public List<UserSimpleB> findAll() {
        List<UserSimpleB> users = null;
        try {
            users = DaoManager.Instance().getSimpleUserDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return users;
    }

}
