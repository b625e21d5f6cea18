package com.app.hx.chat;

import android.text.TextUtils;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

/**
 * The helper class for pinyin initial
 *
 */
final class PinyinInitialHelper {
    
    /**
     * Returns one upper-case letter A–Z. Empty names, a leading digit, a first character with no
     * pinyin token, or a result outside A–Z all give "#".
     */
    String getPinyinInitial(String name){
        String pinyinInitial = "#";
        if (TextUtils.isEmpty(name)) {
            return pinyinInitial;
        }
        char heading = name.toLowerCase().charAt(0);
        // names starting with a digit are grouped under #
        if (Character.isDigit(heading)) {
            return pinyinInitial;
        }
        // pinyin tokens of the first character
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            
            // the upper-case first letter of the first token's pinyin
            pinyinInitial = token.target.substring(0, 1).toUpperCase();
            
            // Any result outside A–Z falls back to "#", so grouping only ever sees A–Z or "#".
            if (pinyinInitial.charAt(0) < 'A' || pinyinInitial.charAt(0) > 'Z') {
                pinyinInitial = "#";
            }
        }
        return pinyinInitial;
    }

}
