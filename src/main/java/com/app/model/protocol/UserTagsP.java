/*
 * Carries a new-user prize, two string-to-string tag maps and two read-only flags.
 */
package com.app.model.protocol;

import android.support.v4.util.ArrayMap;
import com.app.model.protocol.bean.NewUserPrizeB;

import java.util.Map;

public class UserTagsP extends BaseProtocol {
    private NewUserPrizeB new_user_prize;
    /**
     * tags is declared as the support library ArrayMap, while user_tags is any Map, so whatever
     * fills tags must supply an ArrayMap specifically.
     */
    private ArrayMap<String,String> tags;
    private Map<String,String> user_tags;
    /**
     * Both flags default to false.
     */
    private boolean need_recommend;
    private boolean push_poster;

    public NewUserPrizeB getNew_user_prize() {
        return new_user_prize;
    }

    public ArrayMap<String,String> getTags() {
        return tags;
    }

    public Map<String,String> getUser_tags() {
        return user_tags;
    }

    public boolean isNeed_recommend() {
        return need_recommend;
    }

    public boolean isPush_poster() {
        return push_poster;
    }
}
