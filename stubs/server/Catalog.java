// Stands in for the app's server: its own catalogue (gifts, cars, ornaments, themes, games, room tags, emoticons, music, prizes).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Catalog {
    public static final int GIFT_COMMON = 1;
    public static final int GIFT_CAR = 2;

    public final List<JsonObject> gifts = new ArrayList<JsonObject>();
    public final List<JsonObject> ornaments = new ArrayList<JsonObject>();
    public final List<JsonObject> themes = new ArrayList<JsonObject>();
    public final List<JsonObject> games = new ArrayList<JsonObject>();
    public final List<JsonObject> roomTags = new ArrayList<JsonObject>();
    public final List<JsonObject> roomTypes = new ArrayList<JsonObject>();
    public final List<JsonObject> emoticons = new ArrayList<JsonObject>();
    public final List<JsonObject> musics = new ArrayList<JsonObject>();
    public final List<JsonObject> banners = new ArrayList<JsonObject>();
    /** Launch posters; the boot config sends the newest (the last). */
    public final List<JsonObject> posters = new ArrayList<JsonObject>();
    public final List<JsonObject> userTags = new ArrayList<JsonObject>();
    public final List<JsonObject> timbres = new ArrayList<JsonObject>();
    /** Banners on the room screen; a url://m/activities/ link opens that activity in the room. */
    public final List<JsonObject> roomActivities = new ArrayList<JsonObject>();
    /** Items of a room's "more" grid; user_role is the highest room role (owner 5 .. audience 20) offered the item. */
    public final List<JsonObject> roomMenus = new ArrayList<JsonObject>();
    /** The menus under the system notices (MenusB); a menu either opens its url or holds sub_menus. */
    public final List<JsonObject> noticeMenus = new ArrayList<JsonObject>();
    /** Sign-in prize in diamonds for day 1..7 of a week's run. */
    public final int[] signPrizes = {5, 5, 10, 10, 15, 15, 30};
    /** Bonus diamonds when a month's count of signed days reaches the first number. */
    public final int[][] cumulativePrizes = {{3, 10}, {7, 30}, {14, 50}, {21, 80}, {30, 150}};
    public final int treasureKeyPrice = 20;
    public final int drawPrice = 10;
    public final int barragePrice = 1;

    public Catalog() {
        // id | name | price | type (1 gift, 2 car) | days the car lasts
        String[] giftRows = {"1|Rose|1|1|0", "2|Heart|10|1|0", "3|Cake|52|1|0", "4|Crown|520|1|0", "5|Rocket|1314|1|0",
                "21|Bicycle|100|2|7", "22|Sports car|1000|2|30", "23|Yacht|5000|2|30"};
        for (String row : giftRows) {
            String[] f = row.split("\\|");
            JsonObject g = item("gift", f[0], f[1]);
            g.addProperty("amount", Integer.parseInt(f[2]));
            g.addProperty("diamond", Integer.parseInt(f[2]));
            g.addProperty("pay_type", "diamond");
            g.addProperty("gift_type", Integer.parseInt(f[3]));
            g.addProperty("expire_day", Integer.parseInt(f[4]));
            g.addProperty("svga_image_url", "/files/catalog/gift/" + f[0] + ".svga");
            g.addProperty("svga_image_name", "gift" + f[0]);
            g.addProperty("render_type", "image");
            gifts.add(g);
        }
        // id | name | price | days | type (1 avatar frame, 2 seat frame)
        String[] ornamentRows = {"31|Silver frame|200|7|1", "32|Gold frame|800|30|1", "33|Star seat|500|30|2"};
        for (String row : ornamentRows) {
            String[] f = row.split("\\|");
            JsonObject o = item("ornament", f[0], f[1]);
            o.addProperty("amount", Integer.parseInt(f[2]));
            o.addProperty("diamond", Integer.parseInt(f[2]));
            o.addProperty("pay_type", "diamond");
            o.addProperty("day_num", Integer.parseInt(f[3]));
            o.addProperty("expire_day", Integer.parseInt(f[3]));
            o.addProperty("type", Integer.parseInt(f[4]));
            o.addProperty("is_permanent", false);
            ornaments.add(o);
        }
        String[] themeRows = {"41|Default|0", "42|Night sky|100", "43|Beach|300"};
        for (String row : themeRows) {
            String[] f = row.split("\\|");
            JsonObject t = item("theme", f[0], f[1]);
            t.addProperty("amount", Integer.parseInt(f[2]));
            t.addProperty("diamond", Integer.parseInt(f[2]));
            t.addProperty("theme_image_url", "/files/catalog/theme/" + f[0] + ".png");
            t.addProperty("icon_url", "/files/catalog/theme/" + f[0] + ".png");
            themes.add(t);
        }
        // id | name | rules | players | diamond fee of a diamond match
        String[] gameRows = {"51|Draw and guess|Draw a word, the others guess it|2|10", "52|Werewolf|Find the wolves before night falls|6|5",
                "53|Gomoku|Five in a row wins|2|20"};
        for (String row : gameRows) {
            String[] f = row.split("\\|");
            JsonObject g = item("game", f[0], f[1]);
            g.addProperty("game_id", Integer.parseInt(f[0]));
            g.addProperty("desc", f[2]);
            g.addProperty("rule_text", f[2]);
            g.addProperty("icon_url", "/files/catalog/game/" + f[0] + ".png");
            g.addProperty("icon_small_url", "/files/catalog/game/" + f[0] + ".png");
            g.addProperty("match_user_num", Integer.parseInt(f[3]));
            g.addProperty("fee", Integer.parseInt(f[4]));
            g.addProperty("url", "/m/games/play?id=" + f[0]);
            games.add(g);
        }
        String[] tagRows = {"61|Chat", "62|Music", "63|Games", "64|Emotion"};
        for (String row : tagRows) {
            String[] f = row.split("\\|");
            roomTags.add(item("tag", f[0], f[1]));
        }
        // room list filters as the app sends them back: "&<type>=<value>"
        String[] typeRows = {"71|Hot|sort|1", "72|New|sort|2"};
        for (String row : typeRows) {
            String[] f = row.split("\\|");
            JsonObject t = item("type", f[0], f[1]);
            t.addProperty("type", f[2]);
            t.addProperty("value", Integer.parseInt(f[3]));
            roomTypes.add(t);
        }
        for (JsonObject tag : roomTags) {
            JsonObject t = tag.deepCopy();
            t.addProperty("type", "tag");
            t.addProperty("value", Store.i(tag, "id"));
            roomTypes.add(t);
        }
        // the dice is a game emoticon: its code is the one the room plays a roll for
        String[] emojiRows = {"81|Smile|[Smile]", "82|Laugh|[Laugh]", "83|Cry|[Cry]", "84|Dice|dice"};
        for (String row : emojiRows) {
            String[] f = row.split("\\|");
            JsonObject e = item("emoticon", f[0], f[1]);
            e.addProperty("dynamic_image_url", "/files/catalog/emoticon/" + f[0] + ".png");
            e.addProperty("duration", 2);
            e.addProperty("code", f[2]);
            emoticons.add(e);
        }
        String[] musicRows = {"91|Morning|Band A|3", "92|Evening|Band B|3", "93|Rain|Singer C|3"};
        for (String row : musicRows) {
            String[] f = row.split("\\|");
            JsonObject m = item("music", f[0], f[1]);
            m.addProperty("singer_name", f[2]);
            m.addProperty("duration", Integer.parseInt(f[3]));
            m.addProperty("file_url", "/files/catalog/music/" + f[0] + ".wav");
            m.addProperty("file_size", 8044);
            m.addProperty("hot", 1);
            musics.add(m);
        }
        String[] bannerRows = {"101|Welcome|app://users/sign_in|1", "102|Games|app://games/match|1", "103|Feeds|app://feed_topics|2"};
        for (String row : bannerRows) {
            String[] f = row.split("\\|");
            JsonObject b = item("banner", f[0], f[1]);
            b.addProperty("url", f[2]);
            b.addProperty("type", Integer.parseInt(f[3]));
            b.addProperty("clicks", 0);
            banners.add(b);
        }
        JsonObject poster = item("poster", "104", "Guide");
        poster.addProperty("url", "url://m/product_channels/strategies");
        poster.addProperty("clicks", 0);
        posters.add(poster);
        String[] userTagRows = {"111|Music", "112|Games", "113|Travel", "114|Movies", "115|Sports", "116|Food"};
        for (String row : userTagRows) {
            String[] f = row.split("\\|");
            JsonObject t = item("tag", f[0], f[1]);
            t.addProperty("text", f[1]);
            userTags.add(t);
        }
        String[] timbreRows = {"121|Sweet", "122|Deep", "123|Bright"};
        for (String row : timbreRows) {
            String[] f = row.split("\\|");
            timbres.add(item("timbre", f[0], f[1]));
        }
        JsonObject treasureBox = item("activity", "131", "Treasure box");
        treasureBox.addProperty("url", "url://m/activities/treasure_box");
        roomActivities.add(treasureBox);
        JsonObject pk = item("menu", "141", "PK");
        pk.addProperty("title", "PK");
        pk.addProperty("icon", Store.s(pk, "image_small_url"));
        pk.addProperty("type", "pk");
        pk.addProperty("user_role", RoomApi.ROLE_MANAGER);
        roomMenus.add(pk);
        noticeMenus.add(Store.o("name", "Guide", "url", "url://m/product_channels/strategies", "sub_menus", new ArrayList<JsonObject>()));
        noticeMenus.add(Store.o("name", "Help", "url", "", "sub_menus", java.util.Arrays.asList(
                Store.o("name", "About", "url", "url://m/product_channels/about"),
                Store.o("name", "Customer service", "url", "url://m/product_channels/service"))));
    }

    /** The gifts an egg draw can give; with none, rooms offer no egg. */
    public List<JsonObject> drawPrizes() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject g : gifts) {
            if (Store.i(g, "gift_type") == GIFT_COMMON && Store.i(g, "amount") <= drawPrice * 10) {
                list.add(g);
            }
        }
        return list;
    }

    private static JsonObject item(String kind, String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(id));
        o.addProperty("name", name);
        o.addProperty("image_url", "/files/catalog/" + kind + "/" + id + ".png");
        o.addProperty("image_small_url", "/files/catalog/" + kind + "/" + id + ".png");
        return o;
    }

    public static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (Store.i(o, "id") == id) {
                return o;
            }
        }
        throw new Req.Fail(-1, "item not found");
    }
}
