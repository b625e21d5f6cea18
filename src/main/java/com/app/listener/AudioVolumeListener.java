/*
 * Callback that receives a list of integer volume levels for volume indication.
 */
package com.app.listener;

import java.util.List;

public interface AudioVolumeListener {
    void onAudioVolumeIndication(List<Integer> volumes);
}
