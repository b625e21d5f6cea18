/*
 * A reply carrying emoticon_images, a list of EmojiB entries, which is null when the field is
 * absent.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.EmojiB;

import java.util.List;

public class EmojiP extends BaseProtocol {
    private List<EmojiB> emoticon_images;

    public List<EmojiB> getEmoticon_images() {
        return emoticon_images;
    }
}
