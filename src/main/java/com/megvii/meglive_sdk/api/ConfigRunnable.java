/*
 * Forwards one key/value setting to the object held by the shared SdkLoader for the session
 * context, calling that object's two-string method "cf" by reflection. Reflection errors are only
 * printed, so a missing method or a failing call leaves the setting unapplied without telling the
 * caller.
 */
package com.megvii.meglive_sdk.api;

import com.megvii.meglive_sdk.core.SdkLoader;
import com.megvii.meglive_sdk.core.SessionConfig;

import java.lang.reflect.InvocationTargetException;

final class ConfigRunnable implements Runnable {
    final String key;
    final LivenessFlow outer;
    final String value;

    ConfigRunnable(LivenessFlow livenessFlow, String str, String str2) {
        this.outer = livenessFlow;
        this.key = str;
        this.value = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SdkLoader sdkLoader = SdkLoader.getInstance(SessionConfig.getInstance().context);
        // If either the class or the instance is null, the run does nothing and the setting is
        // dropped without any signal.
        if (sdkLoader.clazz != null && sdkLoader.instance != null) {
            try {
                sdkLoader.clazz.getMethod("cf", String.class, String.class).invoke(sdkLoader.instance, this.key, this.value);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
