/*
 * Holds one int constant, VALUE_ONE, and a Marker annotation.
 */
package com.app.yuewangame.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FlagConstants {

    /**
     * SOURCE retention means Marker cannot be read through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Marker {
    }

    int VALUE_ONE = 1;
}
