/*
 * Holds three Chinese display labels and three lowercase keys, plus two source-retained marker
 * annotations.
 */
package com.app.yuewangame.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TabConstants {

    @Retention(RetentionPolicy.SOURCE)
    @interface LabelMarker {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TagMarker {}

    String LABEL_HOT = "热门";
    String LABEL_NEW = "新秀";
    String LABEL_INTERESTED = "感兴趣的";

    /**
     * Interface fields are implicitly public static final; nothing here pairs a key with a label.
     */
    String KEY_HOT = "hot";
    String KEY_STAR = "star";
    String KEY_RECOMMEND = "recommend";
}
