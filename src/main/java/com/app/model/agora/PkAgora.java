package com.app.model.agora;

public class PkAgora {

}
