// Stand-in for the Baidu location SDK's BDAbstractLocationListener, under the obfuscated name com.baidu.location.c_2 that the app uses.
package com.baidu.location;

public abstract class c_2 implements BDLocationListener {
}
