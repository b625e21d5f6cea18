/*
 * Wraps the game status table Dao with insert, update, delete, list and lookup calls that print
 * and swallow SQLException instead of throwing it. The Dao is taken from DaoManager once, when the
 * lazily created singleton is built, so DaoManager.init must have run first.
 */
package com.app.model.dao;

import com.app.model.protocol.bean.GameStatusB;
import com.app.utils.CommonUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/***
 * 游戏状态表的操作类
 */
public class GameStatusDao {

    private static GameStatusDao instance = null;
    private Dao<GameStatusB,Integer> gameStatusBDao = null;

    public GameStatusDao(){ gameStatusBDao = DaoManager.Instance().getGameStatusDao();}

    public static GameStatusDao getInstance(){
        if (instance == null){
            instance = new GameStatusDao();
        }

        return instance;
    }

    /**
     * 添加数据
     * @param gameStatusB
     */
    public void insert(GameStatusB gameStatusB){
        try {
            // createOrUpdate updates the row whose id matches and inserts one otherwise, so
            // repeated inserts of the same record add no duplicates.
            gameStatusBDao.createOrUpdate(gameStatusB);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }

    //更新
    public void updata(GameStatusB gameStatusB){
        try {
            gameStatusBDao.update(gameStatusB);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }

    //全部查询
    public List<GameStatusB> findAll(){
        List<GameStatusB> gameStatusBList = null;
        try {
            gameStatusBList = gameStatusBDao.queryForAll();
            // Sorting uses GameStatusB's own ordering; if the query fails the method returns null,
            // not an empty list.
            Collections.sort(gameStatusBList);
        } catch (SQLException e){
            e.printStackTrace();
        }
        return gameStatusBList;
    }

    //删除
    public void delete(GameStatusB gameStatusB){
        try {
            gameStatusBDao.delete(gameStatusB);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }
    public GameStatusB query(GameStatusB gameStatusB){
        GameStatusB result = null;
        try {
            // Finds the first row whose gameid column equals the argument's game id, getting the
            // Dao from the helper on each call rather than from the cached field; null means no
            // match or a failed query.
            result = getHelper().getDao(GameStatusB.class).queryBuilder().where().eq("gameid",gameStatusB.getGame_id()).queryForFirst();
            if (CommonUtils.isNull(result)){
                return null;
            }
        } catch (SQLException e){
            e.printStackTrace();
        }
        return result;
    }

    public DatabaseHelper getHelper(){
        return   DaoManager.Instance().getHelper();
    }
}
