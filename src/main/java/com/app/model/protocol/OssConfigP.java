package com.app.model.protocol;

public class OssConfigP extends BaseProtocol {

}
