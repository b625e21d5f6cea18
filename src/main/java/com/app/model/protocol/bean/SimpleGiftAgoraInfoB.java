package com.app.model.protocol.bean;

public class SimpleGiftAgoraInfoB {
    private String image_small_url;
    private int ion_effects_num;
    private String ion_effects_position;
}
