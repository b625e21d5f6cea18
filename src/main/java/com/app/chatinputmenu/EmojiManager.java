/*
 * Loads the emoji table from the "emoji" asset, maps each code to a drawable name, and splits the
 * emojis that have a drawable into pages of 20 cells plus a trailing delete cell for
 * ChatInputMenu's grids. It also turns text into ImageSpans. createEmojiSpan wraps one code picked
 * from the grid, and replaceEmojiText scans bracketed codes and replaces those it can resolve
 * through the code map. One lazily created instance holds the map, list and pages, so all callers
 * share the parsed data.
 */
package com.app.chatinputmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager {


    /**
     * Maps each code to its drawable name without extension. Every parsed line adds an entry, even
     * when the drawable does not exist.
     */
    private HashMap<String, String> emojiCodeMap;
    private List<FaceItem> emojis;
    public List<List<FaceItem>> pages;
    /**
     * Emojis per page; buildPage appends one delete cell, so each page has pageSize + 1 items.
     */
    private int pageSize = 20;

    private static EmojiManager instance;

    private EmojiManager() {
        emojiCodeMap = new HashMap<String, String>();
        emojis = new ArrayList<FaceItem>();
        pages = new ArrayList<List<FaceItem>>();
    }

    public static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Parsing runs only while no pages exist, so repeated calls from each new menu reuse the
        // loaded data.
        if (pages.size() == 0) {
            parseEmojiList(readEmojiFile(context), context);
        }
    }

    public SpannableString replaceEmojiText(Context context, String text) {
        text = TextUtils.isEmpty(text) ? "" : text;
        SpannableString spannableString = new SpannableString(text);
        // Matches a "[" followed by one or more characters other than "]" and then a closing "]".
        String regexEmotion = "\\[[^\\]]+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion, Pattern.CASE_INSENSITIVE);
        try {
            replaceEmoji(context, spannableString, patternEmotion, 0);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    //选择表情的时候调用
    public SpannableString createEmojiSpan(Context context, int res, String text) {
        // Returns null for empty text, so callers check the text first, as ChatInputMenu does.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), res);
        int edge = (int) dpToPx(context, 24.0F);
        bm = Bitmap.createScaledBitmap(bm, edge, edge, true);

        ImageSpan imageSpan = new ImageSpan(context, bm);

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void replaceEmoji(Context context, SpannableString spannableString, Pattern patternEmotion, int start) throws Exception {

        // Each call handles one emoji. A fresh matcher scans from the beginning, skips matches
        // before start and codes that are unknown or have no drawable, applies a span to the first
        // usable match, then recurses from its end and stops. Recursion depth therefore equals the
        // number of replaced codes.
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        int edge = (int) dpToPx(context, 40.0F);
        // 循环遍历表情符号
        while (matcherEmotion.find()) {

            String key = matcherEmotion.group();
            // 跳过起始位置之前的匹配
            if (matcherEmotion.start() < start) {
                continue;
            }

            String imgName = emojiCodeMap.get(key);
            if (TextUtils.isEmpty(imgName)) {
                continue;
            }
            int id = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
            Log.i("", edge + " 表情 resId=" + id);
            if (id == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            bitmap = Bitmap.createScaledBitmap(bitmap, edge, edge, true);
            ImageSpan span = new ImageSpan(bitmap);

            // The bitmap is scaled to 40 dp but drawn inside 24 dp bounds.
            Drawable drawable = new BitmapDrawable(bitmap);
            //设置大小
            drawable.setBounds(0, 0, (int) dpToPx(context, 24.0F), (int) dpToPx(context, 24.0F));
            ImageSpan imageSpan = new ImageSpan(drawable);

            //计算该图片名字的长度，也就是要替换的字符串的长度
            int end = matcherEmotion.start() + key.length();
            //将该图片替换字符串中规定的位置中
            spannableString.setSpan(imageSpan, matcherEmotion.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                replaceEmoji(context, spannableString, patternEmotion, end);
            }
            break;
        }
    }

    public float dpToPx(Context context, float dp) {
        // Adds 0.5 so the later int cast rounds to nearest; at density 1.5, 40 dp gives 60.5,
        // which becomes 60.
        return context.getResources().getDisplayMetrics().density * dp + 0.5f;
    }

    private List<String> readEmojiFile(Context context) {

        List<String> arrayList;

        try {
            arrayList = new ArrayList<String>();
            // Reads the asset line by line as UTF-8. On IOException the result is null and
            // parseEmojiList does nothing.
            InputStream in = context.getResources().getAssets().open("emoji");
            BufferedReader read = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line = null;

            while ((line = read.readLine()) != null) {
                arrayList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            arrayList = null;
        }

        return arrayList;
    }

    private void parseEmojiList(List<String> stringList, Context context) {
        if (stringList != null) {
            try {
                for (String line : stringList) {
                    // 每行格式：图片文件名,表情代码
                    String[] temps = line.split(",");
                    // Strips the extension, so "a.png" becomes "a". A line with no comma or no dot
                    // throws, and the catch below then ends parsing before any page is built.
                    // pages stays empty, so a later init parses again.
                    String fileName = temps[0].substring(0, temps[0].lastIndexOf("."));
                    emojiCodeMap.put(temps[1], fileName);
                    int resId = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
                    if (resId != 0) {
                        FaceItem emoji = new FaceItem();
                        // 找到对应资源，防止资源找不到将程序崩溃
                        emoji.setResId(resId);
                        emoji.setCode(temps[1]);
                        emoji.setFileName(fileName);
                        emojis.add(emoji);
                    }
                }

                // Integer division makes this size / 20 + 1 pages. 45 emojis give ceil(2.1) = 3
                // pages, and exactly 40 also give 3, with the last holding only blanks and the
                // delete cell.
                int page = (int) Math.ceil(emojis.size() / pageSize + 0.1);
                for (int i = 0; i < page; i++) {
                    pages.add(buildPage(i));
                    Log.i("", "emojiLists=" + pages.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies emojis from page * 20 up to min(page * 20 + 20, size), pads with blank FaceItems to
     * 20, then appends the delete item. For example, page 2 of 45 emojis holds items 40 to 44, 15
     * blanks and the delete cell.
     */
    private List<FaceItem> buildPage(int page) {
        int start = page * pageSize;
        int end = pageSize + start;
        end = end > emojis.size() ? emojis.size() : end;
        List<FaceItem> faceItems = new ArrayList<FaceItem>();
        try {
            faceItems.addAll(emojis.subList(start, end));
            if (faceItems.size() < pageSize) {
                for (int i = faceItems.size(); i < pageSize; i++) {
                    faceItems.add(new FaceItem());
                }
            }
            if (faceItems.size() == pageSize) {
                FaceItem faceItem = new FaceItem();
                faceItem.setResId(R.drawable.faceemoji_face_del_icon);
                faceItems.add(faceItem);
            }
        } catch (Exception e) {

        }

        return faceItems;
    }


}
