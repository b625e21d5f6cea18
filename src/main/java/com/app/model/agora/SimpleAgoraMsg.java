package com.app.model.agora;

public class SimpleAgoraMsg {

}
