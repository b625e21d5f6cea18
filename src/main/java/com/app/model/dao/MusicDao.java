/*
 * Stores music records through the music table Dao and tracks their downloads. startDown,
 * pauseDownload and downloadFinish set a Music's state, save it with createOrUpdate and ask
 * UiRefresher to redraw, while updateProgress records progress. Progress lives only in two
 * in-memory maps keyed by music id, one holding whole percentages and one holding the last
 * reported position.
 */
package com.app.model.dao;

import com.app.model.protocol.bean.Music;
import com.app.utils.CommonUtils;
import com.app.utils.UiRefresher;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 音乐表的操作管理类
 * 
 */
public class MusicDao {

	private static MusicDao instance = null;
	private Dao<Music, Integer> dao = null;
	private HashMap<Integer, Integer> musicPercent = null;
	private HashMap<Integer, Long> allMusicPercent = null;

	public MusicDao() {
		// The Dao is read once, when the lazily created singleton is built, so DaoManager.init
		// must have run before the first getInstance call.
		dao = DaoManager.Instance().getMusicDao();

		// A freshly built object always has null maps here, so each instance starts with two new
		// empty maps.
		if (musicPercent == null) {//用于记录歌曲的下载百分比
			musicPercent = new HashMap<Integer, Integer>();
		} else {
			musicPercent.clear();
		}

		if (allMusicPercent == null) {//歌曲的下载进度
			allMusicPercent = new HashMap<Integer, Long>();
		} else {
			allMusicPercent.clear();
		}

	}

	public static MusicDao getInstance() {
		if (instance == null) {
			instance = new MusicDao();
		}

		return instance;
	}

	public void insert(Music music) {
		try {
			dao.createOrUpdate(music);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(Music music) {
		try {
			dao.delete(music);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<Music> findAll() {
		List<Music> musics = null;
		try {
			musics = dao.queryForAll();
			Collections.sort(musics);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musics;

	}

	public List<Music> findById(String adddate) {
		List<Music> musics = null;
		try {
			// Matches the music_name column against the argument; a failed query returns null.
			musics = dao.queryBuilder().where().eq("music_name", adddate).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musics;
	}

	/**
	 * @param user_id 用户ID
	 * @return
	 */
	public List<Music> findLocalMusicsByUserId(int user_id) {
		List<Music> musics = null;
		try {
			musics = dao.queryBuilder().where().eq("user_id", user_id).and().eq("type", 2).query();
			Collections.sort(musics);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musics;
	}

	/**
	 * @param user_id 用户ID
	 * @return
	 */
	public List<Music> findALlMusicsByUserId(int user_id) {
		List<Music> musics = null;
		try {
			musics = dao.queryBuilder().where().eq("user_id", user_id).query();
			Collections.sort(musics);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return musics;
	}

	public Music getMusic(int id) {
		Music music = null;

		try {
			music = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return music;
	}

	/**
	 * @param user_id 用户ID
	 * @return
	 */
	public List<Music> getLocalMusics(int user_id) {
		List<Music> musics = null;
		try {
			// Type 0 is the value downloadFinish writes, so this user's finished downloads appear
			// here; getOnLineMusics below selects type 1 instead.
			musics = dao.queryBuilder().where().eq("type", 0).and().eq("user_id", user_id).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return musics;
	}

	public List<Music> getOnLineMusics() {
		List<Music> musics = null;
		try {
			musics = dao.queryBuilder().where().eq("type", 1).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return musics;
	}

	//开始下载
	public void startDown(Music music) {
		music.setState(Music.STATE_DOWNLOAD_PROGRESS);//歌曲的状态
		insert(music);
		UiRefresher.refresh();
	}

	//更新下载进度
	public void updateProgress(Music music, long reqPos, float percent, boolean refreshUI) {
		// The fraction is scaled and truncated to a whole percent, e.g. 0.374 becomes 37.
		musicPercent.put(music.getId(), (int) (100 * percent));
		addToProgressMap(music, reqPos);

		if (refreshUI) {
			UiRefresher.refresh();
			// The position is copied onto the Music only when the UI is refreshed, and
			// getRefreshProgress reads that copy.
			music.setNeedRefreshProgress(reqPos);
		}
	}

	/**
	 * 获取最新的下载进度
	 * @param Music
	 * @return
	 */
	public long getRefreshProgress(Music Music) {
		if (Music != null) {
			return Music.getNeedRefreshProgress();
		}
		return 0;
	}

	//下载暂停
	public void pauseDownload(Music music) {
		music.setState(Music.STATE_DOWNLOAD_PAUSE);
		insert(music);
		UiRefresher.refresh();
	}

	public int getPercent(int id) {
		// Returns 0 if no percent was recorded for this id.
		Integer progress = musicPercent.get(id);
		// Unboxing happens only after the null check, so an id with no recorded progress gives 0
		// instead of an exception.
		return progress == null ? 0 : progress;
	}

	public HashMap<Integer, Integer> getMusicPercent() {
		return musicPercent;
	}

	public String getProgress(Music music) {
		// Gives the last position stored by addToProgressMap as a string, or null if none was
		// recorded or downloadFinish removed it.
		if (allMusicPercent.containsKey(music.getId())) {//判断是否包含指定的键
			return String.valueOf(allMusicPercent.get(music.getId()));
		} else {
			return null;
		}

	}

	public void addToProgressMap(Music Music, long pos) {
		allMusicPercent.put(Music.getId(), pos);
	}

	//下载完成
	public void downloadFinish(Music music) {
		music.setType(0);
		// Only the position entry is removed; the percentage in musicPercent stays behind.
		allMusicPercent.remove(music.getId());
		music.setState(Music.STATE_DOWNLOAD_COMPLETE);//设置当前下载的状态  -- 下载完成
		// The local path is built from the remote file URL before saving, so the stored record
		// points at the cached file.
		music.setFile_local_url(CommonUtils.buildCacheFilePath(music.getFile_url()));
		insert(music);
		UiRefresher.refresh();
		UiRefresher.refreshMusic(music);
	}

}
