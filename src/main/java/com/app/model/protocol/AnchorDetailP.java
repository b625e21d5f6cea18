/*
 * A reply with two gift lists, video_gifts and voice_gifts, filled by Gson; mediaState can be set
 * from code as well as from a JSON field of the same name.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftB;

import java.util.List;

public class AnchorDetailP extends BaseProtocol {
    private List<GiftB> video_gifts;
    private List<GiftB> voice_gifts;
    private boolean mediaState;

    public List<GiftB> getVideo_gifts() {
        return video_gifts;
    }

    public List<GiftB> getVoice_gifts() {
        return voice_gifts;
    }

    public void setMediaState(boolean mediaState) {
        this.mediaState = mediaState;
    }
}
