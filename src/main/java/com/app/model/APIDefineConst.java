package com.app.model;

/**
 * 接口地址
 */
public class APIDefineConst {

    /**
     * Unlike the paths below, this is a version string with no slash, so it is not a route and
     * joining it to a base address yields no endpoint.
     */
    public static final String API_VERSION = "1.5";
    /**
     * Each constant here is a compile-time String constant, so javac copies its value into every
     * class that reads it; after editing a path, the classes that use it must be rebuilt too or
     * they keep sending the old string.
     */
    public static final String API_USER_REGISTER = "/api/users/register";//注册
    public static final String API_USER_LOGIN = "/api/users/login";//登录
    public static final String API_USER_LOGINOUT = "/api/users/logout";//注销
    public static final String API_HX_REGISTER = "/api/users/emchat";//环信注册
    /*
     * 直播间
     */
    public static final String API_ROOM_LIST = "/api/rooms";//获取直播间列表
    public static final String API_ROOM_CREATE = "/api/rooms/create";
    public static final String API_ROOM_DETAILS = "/api/rooms/detail";//直播间详情
    /**
     * Seat operations live under /api/room_seats/ rather than /api/rooms/: this detail query,
     * cancel_up, confirm_up, open, close, up, down, the two microphone switches and the two
     * music-permission switches all share that prefix.
     */
    public static final String API_ROOM_SEATS_DETAILS = "/api/room_seats/detail";//获取直播间座位信息；
    public static final String API_ROOM_TOPIC_DETAILS = "/api/rooms/topic";//获取直播间话题
    public static final String API_ROOM_JOIN_CHANNEL = "/api/rooms/channel_key";//进入房间前获取对应数据
    public static final String API_OSS_CONFIG = "/api/product_channels/mobile_upload_file_oss_config";//阿里云存储服务配置
    public static final String API_AGORA_SIGNALING_KEY = "/api/rooms/signaling_key";//获取声网信令key
    public static final String API_ROOM_ENTER = "/api/rooms/enter";//直播间进入
    public static final String API_ROOM_EXIT = "/api/rooms/exit";//直播间退出
    public static final String API_ROOM_OPEN_CHAT = "/api/rooms/open_chat";//直播间取消禁言
    public static final String API_ROOM_USERS = "/api/rooms/users";//直播间用户列表
    public static final String API_SEND_ROOM_MESSAGE = "/api/rooms/send_message";//直播间发送消息

    /**
     * These four room-manager paths (update, add, delete, list) are distinct from the group-chat
     * manager paths further down, which sit under /api/group_chats/, so a room manager change
     * never reaches a group.
     */
    public static final String API_UPDATA_ROOMS_MONAGERS = "/api/rooms/update_manager"; //设置房间管理员权限
    public static final String API_ADD_ROOMS_MONAGERS = "/api/rooms/add_manager"; //设置房间管理员
    public static final String API_DELETE_ROOMS_MONAGERS = "/api/rooms/delete_manager"; //删除房间管理员
    public static final String API_ROOMS_MONAGERS = "/api/rooms/managers"; //房间管理员列表

    public static final String API_KICK_LIVEROOM = "/api/rooms/kicking";//踢用户出直播间
    /*
     * 直播间会话
     */
    public static final String API_USER_CURRENT_ROOMID = "/api/users/current_room_id";//获取用户当前房间id
    //设置房间的音质
    public static final String API_ROOM_SET_SOUND_QUALITY = "/api/rooms/set_sound_quality";
    /*
     * 个人信息
     */
    public static final String API_USER_BASIC = "/api/users/basic_info";//获取用户基本信息
    public static final String API_USER_DETAILS_OTHER = "/api/users/other_detail";
    public static final String API_USER_DETAILS = "/api/users/detail";//获取用户详细信息
    public static final String API_USER_UPDATE_INFO = "/api/users/update";//用户更新信息
    public static final String API_USER_UPDATE_AVATAR = "/api/users/update_avatar";//用户更新头像信息
    public static final String API_USER_SEARCH = "/api/users/search";//搜索用户
    /**
     * Paths under /m/ are the h5 pages, as this comment marks, while /api/ paths are data
     * endpoints; like the other /api/ and /m/ entries, this one has no scheme or host of its own.
     */
    public static final String API_USER_ACCOUNT_WEB = "/m/users/account"; //账户h5

    /**
     * One of the few paths outside both the /api/ and /m/ trees, so any grouping of endpoints by
     * prefix leaves it out of both.
     */
    public static final String API_OSS_STSSERVICE = "/ali_yun/sts_oss_config";//阿里云STS服务

    /*
     * 语音直播
     */
    public static final String API_ROOM_SPEAKER = "/api/users/set_speaker";//设置语音播放


    //ornaments
    public static final String API_ORNAMENTS_STOR = "/api/ornaments";//获取装饰列表
    public static final String API_ORNAMENTS_BUY = "/api/ornaments/buy";//购买装饰品
    public static final String API_ORNAMENTS_WEAR = "/api/ornaments/wear";//佩戴装饰品
    public static final String API_ORNAMENTS_MINE = "/api/ornaments/mine";//我的装饰品列表

    public static final String API_BACK_PACKS = "/api/backpacks";

    public static final String API_SEND_GIFT = "/api/gifts";
    //RoomThemes
    public static final String API_ROOM_THEMES = "/api/room_themes";
    public static final String API_ROOM_THEMES_STORE = "/api/room_themes/store";
    public static final String API_ROOM_THEMES_BUY = "/api/room_themes/buy";
    public static final String API_SET_ROOM_THEMES = "/api/rooms/set_theme";
    /**
     * Holds the same path as API_SEND_GIFT, so both names reach one endpoint; editing either
     * string alone makes them diverge.
     */
    public static final String API_GIFT_STORE = "/api/gifts";
    public static final String API_GIFT_ORDERS = "/api/gift_orders";
    public static final String API_GIFT_RESOURCES = "/api/gift_resources";

    //Channels Menu列表
    public static final String API_MENU_CONFIG = "/api/product_channels/menu_config";


    public static final String API_BOOT_CONFIG = "/api/product_channels/boot_config";
    /**
     * Despite sitting beside API_BOOT_CONFIG, this value is the /m/unions page, an unrelated path
     * under the h5 tree.
     */
    public static final String API_BOOT_CONFING = "/m/unions";


    public static final String API_BANNERS = "/api/banners";
    public static final String API_BANNERS_CLICK = "/api/banners/click";

    public static final String API_POSTER_CLICK = "/api/posters/click";

    public static final String API_EMOTICON_IMAGES = "/api/emoticon_images";


    public static final String API_BARRAGES = "/api/barrages";

    public static final String API_APP_GET_MOBILE_VERIFY_CODE = "/api/users/send_auth";

    //Call
    public static final String API_VOICE_CALL = "/api/voice_calls";

    public static final String API_BIND_MOBILE = "/api/users/bind_mobile";

    //Call
    public static final String API_CALL_ASSESS = "/api/call_histories/assess";

    public static final String API_USER_BLIACK = "/api/blacks";

    //newrooms
    public static final String API_ROOM_CATEGORIES = "/api/room_tags";//房间分类

    public static final String API_RESET_PASSWORD = "/api/users/reset_password";

    //Rooms Hot
    public static final String API_HOT = "/api/rooms/hot";
    public static final String API_HOME = "/api/rooms/home";

    public static final String API_SOFTS_SOCKET_SERVER = "/api/websocket/end_point";//WebSocket连接地址

    public static final String API_AUDIO_CHAPTERS = "/api/audio_chapters";//播放章节列表


    //media
    public static final String API_MUSICS = "/api/musics";//musics list;
    public static final String API_MUSIC_DOWN = "/api/musics/down";

    /**
     * The value ends in an open query parameter, so the room id is appended directly: for id 42
     * the result is /m/rooms/wealth_rank_list?room_id=42. Appending nothing leaves room_id empty.
     */
    public static final String API_ROOM_WEALTH_RANK_LIST = "/m/rooms/wealth_rank_list?room_id=";//h5

    /**
     * The /api/ ranking path carries no query suffix, unlike the h5 room ranking above, so nothing
     * is meant to be glued onto its end.
     */
    public static final String API_WEALTH_RANK_LIST = "/api/users/wealth_rank_list";

    public static final String API_TREASURE_BOX_DRAWS = "/api/treasure_box_draws";

    //排行榜 魅力值
    public static final String API_CHARM_RANK_LIST = "/api/users/charm_rank_list";

    //活动
    public static final String API_DRAW_V3_HISORIES = "/api/draw_v3_histories";
    public static final String API_DRAW_V3_HISORIES_DRAW = "/api/draw_v3_histories/draw";
    public static final String API_PRODUCT_CHANNELS_DETAIL = "/api/product_channels/detail";
    public static final String API_ROOM_LOCK = "/api/rooms/lock";
    public static final String API_ROOM_UNLOCK = "/api/rooms/unlock";
    public static final String API_ROOM_UPDATE = "/api/rooms/update";
    public static final String API_ROOM_HISTORY = "/api/rooms/visited_history";
    public static final String API_ROOM_CLEAR_HISTORY = "/api/rooms/clear_visited_history";
    public static final String API_SETTING_INFO = "/api/users/setting_info";
    public static final String API_AGREEMENT = "/m/product_channels/user_agreement";
    public static final String API_PRIVACY = "/m/product_channels/privacy_agreement";
    public static final String API_ABOUT_US = "/m/product_channels/about";
    public static final String API_SOFT_VERSIONS = "/api/soft_versions/upgrade";
    public static final String API_ROOM_ENTRANCE = "/api/rooms/entrance";
    //直播间公屏设置接口
    public static final String API_CLOSE_CHAT = "/api/rooms/close_chat";
    public static final String API_ROOMS_HOT_SEARCH = "/api/rooms/hot_search";
    public static final String API_CUSTOM_CENTER = "/m/product_channels/service";
    public static final String API_ROOMS_MINI_ROOM = "/api/rooms/mini_room";
    public static final String API_ROOMS_TYPES = "/api/rooms/types";
    public static final String API_ROOMS_MATCH = "/api/rooms/match";//搜索框进入直播间

    /**
     * A separate path from API_HOT, not an alias, so moving a screen onto this data means
     * switching which constant it reads.
     */
    public static final String API_HOT_V2 = "/api/rooms/hot_v2";//hot模块首页语音标签栏位数据
    public static final String API_INTEREST_ROOM = "/api/rooms/recommend"; //感兴趣直播间接口
    public static final String API_GANG_UP_ROOMS = "/api/rooms/gang_up_rooms"; //开黑直播间接口
    public static final String API_NEARBY_ROOM = "/api/users/nearby"; //附近的人接口
    /**
     * This value starts without a slash, as do API_PARENT_MONITOR, API_SEND_BACK_PACKS,
     * API_MEDALS, API_USER_EMCHAT and several m/ pages below. Concatenated to a base that lacks a
     * trailing slash, the base's last segment and api fuse into one, so these entries and the
     * slash-prefixed ones need opposite base endings.
     */
    public static final String API_ROOM_HIDE_SEAT = "api/rooms/hide_room_seat"; //隐藏麦位
    public static final String API_HI_COINS_BANG = "/api/users/hi_coin_rank_list"; //Hi币榜
    public static final String API_ROOM_GIFT_RECORDS = "/api/gift_orders/room_gift_list"; //直播间内礼物流水
    public static final String API_TALENT_SETTING = "/api/talent_auth_histories/setting"; //达人设置
    public static final String API_SHARES_GOLDWORKS = "/api/shares/gold_works"; //分享作品集合
    public static final String API_SHATES_RESULT = "/api/shares/result"; //保存分享数据
    public static final String API_SHATES_DETAIL = "/api/shares/detail"; //分享详情
    public static final String API_ROOM_ACTIVITIES = "/api/rooms/activities"; //获取目前活动
    public static final String API_ROOMS_SEARCH = "/api/rooms/search"; //搜索
    //聊天会话列表
    public static final String API_SEND_CHAT_MESSAGE = "/api/chats";
    public static final String API_CHATS_FRIEND_MESSAGE = "/api/chats/friend_message";
    public static final String API_CHATS_DEL_GREET = "/api/chats/del_greet";
    public static final String API_CHATS_DETAIL = "/api/chats/detail";
    public static final String API_CHATS_GREET_LIST = "/api/chats/greet_list";
    public static final String API_CHATS_TRUNCATE_GREET = "/api/chats/truncate_greet";
    public static final String API_CHATS_UNREAD_NUM = "/api/chats/unread_num";
    /**
     * Same path as API_SEND_CHAT_MESSAGE; the two names address one endpoint, so whatever
     * separates sending from notification lists is not carried in this string.
     */
    public static final String API_SYS_NOTIFY_CHATS = "/api/chats";
    //user

    public static final String API_FRIENDS_AGREE = "/api/friends/agree";
    public static final String API_FRIENDS_CLEAR = "/api/friends/clear";
    public static final String API_FRIENDS_REFUSE = "/api/friends/refuse";
    public static final String API_ADD_FRIEND_NOTE = "/api/users/add_friend_note";
    public static final String API_FOLLOWER_LIST = "/api/followers/list";
    public static final String API_FOLLOWERS_SKIP_RECOMMEND_FOLLOWER = "/api/followers/skip_recommend_follower";

    public static final String API_TREASURE_BOX_DRAWS_BUY_TREASURE_BOX_KEY = "/api/treasure_box_draws/buy_treasure_box_key";

    public static final String API_TREASURE_BOX_PRIZE_HISTORIES = "/api/treasure_box_draws/treasure_box_prize_histories";
    public static final String API_TREASURE_BOX_DRAWS_UPDATE = "/api/treasure_box_draws/update";
    public static final String API_TREASURE_BOX_DRAWS_DETAIL = "/api/treasure_box_draws/detail";
    public static final String API_CLOSE_AUTO_DRAW = "/api/treasure_box_draws/close_auto_draw";
    public static final String API_M_ACTIVITIES_TREASURE_BOX = "url://m/activities/treasure_box";


    public static final String API_APP_ACTIVES = "/api/devices/active";
    public static final String API_PUSH_NOTIFY_CLICK = "/api/push/click";

    public static final String API_REPORT_WEB = "/m/complaints";//举报理由页面
    public static final String API_REGISTER_RECOMMEND = "/api/users/new_register_recommend";//新注册推荐用户

    public static final String API_ID_CARD_AUTHS = "/api/id_card_auths";//获取用户真实姓名和身份证信息
    /**
     * Same value as API_ID_CARD_AUTHS, so fetching the stored identity data and uploading card
     * images hit one path; what tells the two calls apart must come from outside this string.
     */
    public static final String API_ID_CARDS_UPLOAD = "/api/id_card_auths";//上传身份证正反面

    public static final String API_CANCLE_SEAT_UP = "/api/room_seats/cancel_up";
    public static final String API_SIGN_IN_SHOW = "/api/users/is_sign_in";
    public static final String API_SIGN_IN_REPORT = "/api/users/sign_in";
    public static final String API_IS_SIGN_IN_V2 = "/api/users/is_sign_in_v2";
    public static final String API_SIGN_IN_V2 = "/api/users/sign_in_v2";

    /**
     * Identical to API_ROOM_OPEN_CHAT above; both names reach the same room endpoint.
     */
    public static final String API_OPEN_CHAT = "/api/rooms/open_chat";
    public static final String API_CAR_GIFT = "/api/gifts/set_car_gift";
    public static final String API_GIFTS_CANCEL_CARGIFT = "/api/gifts/cancel_car_gift";

    /**
     * Three generations of sign-in check exist as separate paths (is_sign_in, is_sign_in_v2,
     * is_sign_in_v3), each reachable only through its own constant, so changing generation means
     * changing the constant a caller reads.
     */
    public static final String API_USER_IS_SIGN_V3 = "/api/users/is_sign_in_v3";
    public static final String API_USER_SIGN_DETAILS_INFO_V3 = "/api/users/sign_in_info_v3";
    public static final String API_USER_SIGN_IN_V3 = "/api/users/sign_in_v3";
    public static final String API_USER_SIGN_SUPPLEMENT_V3 = "/api/users/supplement_sign_in";

    public static final String API_CLOSE_ROOM_THEMES = "/api/rooms/close_theme";

    /**
     * An h5 page path written without a leading slash, so it follows the join rule noted at
     * API_ROOM_HIDE_SEAT.
     */
    public static final String API_PARENT_MONITOR = "m/users/parent_monitor";
    //语聊房游戏
    public static final String API_GAMES = "/api/games";
    public static final String API_GAMES_INITIATE = "/api/games/initiate";
    public static final String API_GAMES_REFUSE = "/api/games/refuse";
    public static final String API_GAMES_INITIATE_CALLBACK = "/api/games/initiate_callback";
    public static final String API_GAMES_AGREE = "/api/games/agree";
    public static final String API_GAMES_CANCEL = "/api/games/cancel";
    public static final String API_GAMES_ENTER = "/api/games/enter";
    public static final String API_GAMES_LEAVE_CHAT = "/api/games/leave_chat";
    public static final String API_GAMES_DETAIL = "/api/games/detail";
    public static final String API_GAMES_HALL = "/api/games/hall";
    public static final String API_GAMES_SCENES = "/api/games/scenes";
    public static final String API_GAMES_RANDOM_MATCH = "/api/games/random_match";
    public static final String API_GAMES_CANCEL_RANDOM_MATCH = "/api/games/cancel_random_match";
    public static final String API_PK_HISTORIES = "/api/rooms/pk_histories";
    public static final String API_MUSIC_DELETE = "/api/musics/delete";
    /**
     * Sits under api/backpacks/ without the leading slash that API_BACK_PACKS has, so the two do
     * not share an identical prefix string.
     */
    public static final String API_SEND_BACK_PACKS = "api/backpacks/send_gift";
    public static final String API_ROOM_MIC = "/api/users/set_microphone";

    public static final String API_LIVE_SEAT_OPEN = "/api/room_seats/open";
    public static final String API_LIVE_SEAT_CLOSE = "/api/room_seats/close";
    public static final String API_LIVE_SEAT_UP = "/api/room_seats/up";
    public static final String API_LIVE_SEAT_DOWN = "/api/room_seats/down";

    public static final String API_LIVE_SEAT_SPEAKER_OPEN = "/api/room_seats/open_microphone";
    public static final String API_LIVE_SEAT_SPEAKER_MUTE = "/api/room_seats/close_microphone";

    /**
     * Call actions go to /api/call_histories/, while the call info update and clear entries
     * further down use /api/voice_calls/, the tree of API_VOICE_CALL.
     */
    public static final String API_CALL_HISTORIES_INVITE = "/api/call_histories/invite";
    public static final String API_CALL_HISTORIES_REFUSE = "/api/call_histories/refuse";
    public static final String API_CALL_HISTORIES_AGREE = "/api/call_histories/agree";
    public static final String API_CALL_HISTORIES_TALENT_VIDEO = "/api/talent_auth_histories/video_upload";

    public static final String API_CALL_ADD_TIMER = "/api/call_histories/add_time";
    public static final String API_CALL_CONNECT = "/api/call_histories/connect";
    public static final String API_CALL_HANGUP = "/api/call_histories/hang_up";
    public static final String API_CALLREFUSE = "/api/call_histories/call_refuse";


    public static final String API_MEDALS = "m/medals";
    public static final String API_USERS_TAGS = "/api/users/tags";
    public static final String API_USERS_UPDATE_TAGS = "/api/users/update_tags";
    public static final String API_USERS_SKIP_UPDATE_TAGS = "/api/users/skip_update_tags";
    public static final String API_CALL_HISTORIES = "/api/call_histories";
    public static final String API_CALLINFO_UPDATE = "/api/voice_calls/update";
    public static final String API_VOICE_CALLS_CLEAR = "/api/voice_calls/clear";
    /**
     * Same value as API_CLOSE_CHAT; both names reach one endpoint.
     */
    public static final String API_ROOM_CLOSE_CHAT = "/api/rooms/close_chat";
    public static final String API_GAMES_MATCH = "/api/games/match";
    public static final String API_GAMES_MATCH_ENTER = "/api/games/match_enter";
    public static final String API_GAMES_MATCH_EXIT = "/api/games/match_exit";
    public static final String API_CONFIRM_SEAT_UP = "/api/room_seats/confirm_up";
    public static final String API_USER_FOLLOWER = "/api/followers";
    public static final String API_USER_FRIENDS = "/api/friends";
    public static final String API_TALENT_AUTH_HISTORIES_VOICE_TAB = "/api/talent_auth_histories/voice_tab";
    /**
     * Same value as API_CALL_HISTORIES_TALENT_VIDEO, so both names upload to one path.
     */
    public static final String API_TALENT_VIDEO_UPLOAD = "/api/talent_auth_histories/video_upload";
    public static final String API_TALENT_VOICE_UPLOAD = "/api/talent_auth_histories/voice_upload";
    public static final String API_TALENT_DESCRIPTION_LIST = "/api/talent_auth_histories/description_list";

    //PK
    public static final String API_PK_HISTORIES_DETAILS = "/api/pk_histories/detail";


    //h5
    public static final String API_TALENT = "m/talent_auth_histories";
    public static final String API_TALENT_BIND = "m/talent_auth_histories/bind";

    //群组接口
    public static final String API_GROUP_CHATS_CLOSE_CHAT = "/api/group_chats/close_chat";
    public static final String API_GROUP_CHATS = "/api/group_chats";
    public static final String API_GROUP_CHATS_ADD_GROUP_CHAT = "/api/group_chats/add_group_chat";
    public static final String API_GROUP_CHATS_QUIT_GROUP_CHAT = "/api/group_chats/quit_group_chat";
    public static final String API_GROUP_CHATS_MY_GROUP_CHATS = "/api/group_chats/my_group_chats";
    public static final String API_GROUP_CHATS_DETAIL = "/api/group_chats/detail";
    public static final String API_GROUP_CHATS_MEMBERS_INFO = "/api/group_chats/members_info";
    public static final String API_GROUP_CHATS_UPDATE = "/api/group_chats/update";
    public static final String API_GROUP_CHATS_DISBAND = "/api/group_chats/disband";
    public static final String API_GROUP_CHATS_ENTRANCE = "/api/group_chats/entrance";
    public static final String API_GROUP_CHATS_SEND_MSG = "/api/group_chats/send_msg";
    public static final String API_GROUP_CHATS_OPEN_CHAT = "/api/group_chats/open_chat";
    public static final String API_GROUP_CHATS_REVIEW_JOIN = "/api/group_chats/review_join";
    public static final String API_GROUP_CHATS_ADD_MANAGER = "/api/group_chats/add_manager";
    public static final String API_GROUP_CHATS_MANAGER_LIST = "/api/group_chats/manager_list";
    public static final String API_GROUP_CHATS_DELETE_MANAGER = "/api/group_chats/delete_manager";
    public static final String API_GROUP_CHATS_KICK = "/api/group_chats/kick";
    public static final String API_GROUP_CHATS_CLOSE_USER_CHAT = "/api/group_chats/close_user_chat";
    public static final String API_GROUP_CHATS_OPEN_USER_CHAT = "/api/group_chats/open_user_chat";
    public static final String API_GROUP_CHATS_GET_MEMBER_INFO = "/api/group_chats/get_member_info";
    public static final String API_GROUP_CHATS_CREATE_RULE = "/api/group_chats/create_rule";
    public static final String API_GROUP_BANED_USER_LIST = "/api/group_chats/baned_user_list";
    public static final String API_GROUP_CHATS_HOST_INVITE = "/api/group_chats/host_invite";
    public static final String API_GROUP_CHATS_FRIEND_LIST = "/api/group_chats/friend_list";
    public static final String API_GROUP_CHATS_WAIT_REVIEW = "/api/group_chats/wait_review";
    /*
     *公会 接口
     */
    public static final String API_UNIONS_SEARCH = "/api/unions/search";
    public static final String API_UNIONS_RECOMMEND = "/api/unions/recommend";
    /**
     * A dotted name rather than a slash path, so it is not an address at all and must not be
     * joined to a base.
     */
    public static final String BROADCAST_ACTION_NOTIFICATION = "action.notification";
    public static final String URL_DRAW_V3_HISORIES_DRAW_LIST = "url://m/draw_v3_histories/list";
    /**
     * Despite the BANED in its name, the value is the group-chat recommend path, not the
     * banned-user list held by API_GROUP_BANED_USER_LIST.
     */
    public static final String API_GROUP_BANED_RECOMMEND = "/api/group_chats/recommend";
    /**
     * The path ends in a fixed numeric segment, so it is complete as written and, unlike the
     * query-suffix entries, nothing is appended to it.
     */
    public static final String URL_VIP = "/api/products/2";

    public static final String API_USER_MUSICS = "/api/users/musics";
    /**
     * Same route as API_HX_REGISTER except for the missing leading slash, so the two strings
     * differ and only match once a join supplies the slash.
     */
    public static final String API_USER_EMCHAT = "api/users/emchat";
    /**
     * Same value as API_USER_BLIACK; both names reach the blacklist endpoint.
     */
    public static final String API_USER_BLACKS = "/api/blacks";
    public static final String API_GROUP_CHATS_SET_REMIND_TYPE = "/api/group_chats/set_remind_type";
    public static final String API_GROUP_CHATS_MY_APPLY = "/api/group_chats/my_apply";
    public static final String API_GROUP_CHATS_SET_JOIN_TYPE = "/api/group_chats/set_join_type";
    public static final String API_GROUP_CHATS_REMIND_TYPES = "/api/group_chats/remind_types";
    public static final String API_GROUP_CHATS_JOIN_EXCE_REPORT = "/api/group_chats/join_exce_report";
    public static final String API_GROUP_CHATS_SEARCH = "/api/group_chats/search";
    public static final String API_GROUP_CHATS_SEARCH_USERS = "/api/group_chats/search_users";
    public static final String API_USER_ALBUM = "/api/albums";
    public static final String APP_BIND_MOBILE = "url://m/users/bind_mobile";
    public static final String API_USER_FIND = "/api/users/search_by_uid";
    public static final String API_COUPLE_RANK_LIST = "/api/users/couple_rank_list";
    public static final String API_ROOM_PLAY_REPORT = "/api/rooms/play_report";
    public static final String API_PK_INITIATE = "/api/rooms/initiate_pk";
    public static final String API_OPEN_MUSIC = "/api/room_seats/open_music_permission";
    public static final String API_CLOSE_MUSIC = "/api/room_seats/close_music_permission";
    public static final String API_HI_TAST_SYSTEM = "url://m/users/works";
    /**
     * Five launch_expression paths under /api/rooms/ share one stem and differ only in their
     * suffix: valid, start, set_user, continue and end.
     */
    public static final String API_PARTICLE_LAUNCH_VALID = "/api/rooms/launch_expression_valid";
    public static final String API_PARTICLE_LAUNCH_START = "/api/rooms/launch_expression_start";
    public static final String API_PARTICLE_SEND_USER = "/api/rooms/launch_expression_set_user";
    public static final String API_PARTICLE_REPORT_CONTINUE = "/api/rooms/launch_expression_continue";
    public static final String API_PARTICLE_END = "/api/rooms/launch_expression_end";
    public static final String API_MA_CP_LIST = "/api/cp_histories/my_cp_list";
    public static final String API_CP_MATCH = "/api/cp_histories/match";
    public static final String API_FANS_CALL_UP = "/api/rooms/assemble";
    public static final String API_ACCOMPANY_ANCHOR_DETAIL = "/api/talent_auth_histories/anchor_detail";
    public static final String API_ACCOMPANY_SQUARE = "/api/talent_auth_histories/square";
    public static final String API_CALL_REPORT = "url://m/complaints/call_history?call_history_id=";
    public static final String API_VIDEO_CHAT_REPORT = "/api/call_histories/call";
    public static final String API_USER_LEVEL_INTRODUCE = "/m/users/level_introduce";//等级介绍
    public static final String API_USER_LEVEL_INTRODUCE_NEW = "/m/users/level_info";//等级介绍
    /**
     * Starts without a slash and ends in an open query parameter, so a game id is appended
     * directly: for id 3 the result is m/games/rank?game_id=3.
     */
    public static final String API_GAME_RANK = "m/games/rank?game_id=";
    /**
     * histories_v2 and the histories entry further down are separate pages, neither with a leading
     * slash.
     */
    public static final String API_GAME_HISTORIES2 = "m/games/histories_v2";//游戏历史

    //礼物包
    public static final String API_USER_GIFTS = "/api/user_gifts";
    /**
     * The /m/ page counterpart to the /api/user_gifts data path above; the two are different
     * routes.
     */
    public static final String API_USER_GIFT = "/m/gift_orders";
    public static final String API_GAME_HISTORIES = "m/games/histories";//游戏历史

    public static final String API_CP_DISLIKE = "/api/cp_histories/dislike";//语音匹配
    public static final String API_CP_LIKE = "/api/cp_histories/like";//语音匹配

    /**
     * The /m/ guide page for the matching feature, whose like and dislike actions above go to
     * /api/cp_histories/.
     */
    public static final String API_CP_GUIDE = "/m/cp_histories/guide";//语音匹配

    public static final String API_TALENT_PROTOCOL = "m/talent_auth_histories/protocol";//主播协议
    public static final String API_LIVE_OPEN_USER_CHAT = "/api/rooms/open_user_chat";
    public static final String API_LIVE_CLOSE_USER_CHAT = "/api/rooms/close_user_chat";
    public static final String API_GAME_BILL = "m/games/bills";//游戏账单

    public static final String API_ANTI_FLASHBACK_WEB = "/m/product_channels/anti_flashback";

    public static final String API_THIRD_LOGIN = "/api/users/third_login";

    public static final String API_WITHDRAW_HISTORIES = "/m/withdraw_histories/index";

    public static final String API_PRODUCT_MENUS = "/api/product_menus";
    /**
     * Holds the same path as API_USER_LOGIN, so a request sent through this name reaches the login
     * endpoint.
     */
    public static final String API_USER_FOGOTEPASSWORD = "/api/users/login";

    /**
     * Uses mixed case in its name, unlike the rest, so searches for upper-case constant names miss
     * it; its value is an /m/ page.
     */
    public static final String API_User_rocommend = "/m/users/recommend";
    public static final String API_PRODUCT_CHANNELS = "/m/product_channels/strategies";
}
