/*
 * Holds three int constants and a source-retained Marker annotation.
 */
package com.app.yuewangame.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IntConstants {

    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {
    }

    /**
     * Interface fields are implicitly public static final, so these are constants usable as switch
     * labels.
     */
    int VALUE_ONE = 1;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;
}
