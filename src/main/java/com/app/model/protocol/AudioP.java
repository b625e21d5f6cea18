/*
 * A paged reply whose audio_chapters list is null when the JSON has no such field.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.AudioB;

import java.util.List;

public class AudioP extends BaseListProtocol {
    private List<AudioB> audio_chapters;

    public List<AudioB> getAudio_chapters() {
        return audio_chapters;
    }
}
