/*
 * Gathers a room's activity extras in one object: banners, a boom gift, a game entry, particle
 * info, a PK record, a rank notice and a red packet. Each is a separate optional object with no
 * setter, so callers check each one for null before using it.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.Blasting_gift;
import com.app.model.protocol.bean.ParticleInfoB;
import com.app.model.protocol.bean.RankNoticeB;
import com.app.model.protocol.bean.Red_packet;

import java.util.List;

public class RoomActivitiesP extends BaseProtocol {
    private List<BannerB> activities;
    private Blasting_gift boom_gift;
    private Game game;
    private ParticleInfoB particle;
    /**
     * Same PkActionInfoP type as LiveRoomInfoP's pk_history.
     */
    private PkActionInfoP pk_history;
    private RankNoticeB rank_list_notice;
    private Red_packet red_packet;

    public List<BannerB> getActivities() {
        return activities;
    }

    public Blasting_gift getBoom_gift() {
        return boom_gift;
    }

    public Game getGame() {
        return game;
    }

    public ParticleInfoB getParticle() {
        return particle;
    }

    public PkActionInfoP getPk_history() {
        return pk_history;
    }

    public RankNoticeB getRank_list_notice() {
        return rank_list_notice;
    }

    public Red_packet getRed_packet() {
        return red_packet;
    }

    /**
     * Static nested holder for a game icon and URL, both read-only strings.
     */
    public static class Game {
        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
