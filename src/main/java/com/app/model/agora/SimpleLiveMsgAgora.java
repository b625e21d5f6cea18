package com.app.model.agora;

public class SimpleLiveMsgAgora {

}
