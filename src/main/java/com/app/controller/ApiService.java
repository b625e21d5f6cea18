/*
 * Declares the app's request surface: almost every method takes its inputs plus a DataCallback
 * typed to the protocol object it delivers, and returns void, so a caller receives results through
 * that callback rather than a return value. DataCallback forwards its three- and two-argument
 * forms down to dataCallback(T), so an implementation may report through any overload and a caller
 * that overrides only the one-argument form still gets the object. A handful of members, such as
 * getUserDetail, isReady, getErrorCode and the set methods, take or return values directly with no
 * callback. Many names differ only by a trailing letter because their parameter lists are
 * identical.
 */
package com.app.controller;

import com.app.form.UserForm;
import com.app.model.MatchCpP;
import com.app.model.ShareParmes;
import com.app.model.UserRequestParms;
import com.app.model.UserSimpleRoomInfoP;
import com.app.model.protocol.AccompanyTalentP;
import com.app.model.protocol.AgoraConfigP;
import com.app.model.protocol.AlbumP;
import com.app.model.protocol.AnchorDetailP;
import com.app.model.protocol.AudioP;
import com.app.model.protocol.BeforeEnterGameP;
import com.app.model.protocol.CallRecordP;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.CoupleP;
import com.app.model.protocol.CpHistoriesP;
import com.app.model.protocol.CreateRuleP;
import com.app.model.protocol.DrawV3HisoriesP;
import com.app.model.protocol.EmojiP;
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.FollowersP;
import com.app.model.protocol.GameDetailsP;
import com.app.model.protocol.GameHallP;
import com.app.model.protocol.GameP;
import com.app.model.protocol.GamesP;
import com.app.model.protocol.GeneralOSSResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.GiftRecordP;
import com.app.model.protocol.GiftResourcesP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.HiCoinsP;
import com.app.model.protocol.HomePingP;
import com.app.model.protocol.IdCardsAuthP;
import com.app.model.protocol.KickUserInfoP;
import com.app.model.protocol.LiveRoomInfoP;
import com.app.model.protocol.LiveSeatP;
import com.app.model.protocol.LiveSimpleP;
import com.app.model.protocol.LiveUserP;
import com.app.model.protocol.LoginRegistP;
import com.app.model.protocol.MatchGameP;
import com.app.model.protocol.MenuConfigP;
import com.app.model.protocol.MobileVerifyCodeP;
import com.app.model.protocol.MusicP;
import com.app.model.protocol.MyGiftP;
import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.OssConfigP;
import com.app.model.protocol.ParticleResultP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.PkHistoryP;
import com.app.model.protocol.ProductChannelsDetailP;
import com.app.model.protocol.QrcodeP;
import com.app.model.protocol.RManagerP;
import com.app.model.protocol.RecommendFriendsP;
import com.app.model.protocol.RoomActivitiesP;
import com.app.model.protocol.RoomListP;
import com.app.model.protocol.RoomPlayReportP;
import com.app.model.protocol.RoomsTypeP;
import com.app.model.protocol.SearchInfoP;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.SignDetailsInfoP;
import com.app.model.protocol.SignInResultP;
import com.app.model.protocol.SignSimpleInfoP;
import com.app.jokes.protocol.SimpleResultP;
import com.app.model.protocol.SoftVersionP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.TalentListP;
import com.app.model.protocol.TalentSettingP;
import com.app.model.protocol.TalentVideoHistoryP;
import com.app.model.protocol.ThemeP;
import com.app.model.protocol.TimbreP;
import com.app.model.protocol.TopicDetailsP;
import com.app.model.protocol.TreasureDetailP;
import com.app.model.protocol.TreasureHistoryP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.UserSearchP;
import com.app.model.protocol.UserTagsP;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.VideoUserInfoP;
import com.app.model.protocol.VoiceCallP;
import com.app.model.protocol.bean.BannerP;
import com.app.model.protocol.bean.BarragesP;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.model.protocol.bean.ChatMessageP;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.HotRoomListP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.PkInitiateInfo;
import com.app.model.protocol.bean.RManagerB;
import com.app.model.protocol.bean.RegisterB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.websocket.SocketP;

import java.util.List;
import java.util.Map;

/**
 * Ids, counts and flags are passed as bare ints, Strings and booleans, so two arguments of the
 * same type can be swapped at a call site and still compile. Match argument order against
 * parameter names: for example, user_id comes first in fetchLiveSeats but second in
 * fetchLiveSeatByTriple.
 */
public interface ApiService {
    /**
     * GeneralResultP is delivered by many methods with unrelated arguments, so the callback's type
     * alone does not show which request answered. Give each call its own DataCallback, or keep
     * track of which call a shared one belongs to.
     */
    void fetchGeneralResult(int id, DataCallback<GeneralResultP> callback);
    void fetchSearchInfo(DataCallback<SearchInfoP> callback);
    void fetchCommomsResult(int id, DataCallback<CommomsResultP> callback);
    void fetchRoomsTypes(DataCallback<RoomsTypeP> callback);
    void fetchRoomActivities(int page, DataCallback<RoomActivitiesP> callback);
    /**
     * Same parameter list and result type as fetchRoomsTypes, so only the method name selects
     * between them, and choosing the wrong one still compiles.
     */
    void fetchRoomsTypeList(DataCallback<RoomsTypeP> callback);
    void fetchUserSimpleRoomInfo(int user_id, DataCallback<UserSimpleRoomInfoP> callback);
    void fetchCreateRules(DataCallback<CreateRuleP> callback);
    void fetchTopicDetails(int mRoomId, DataCallback<TopicDetailsP> callback);
    void fetchGroupChats(DataCallback<GroupChatP> callback);
    void fetchVideoUserInfo(int id, DataCallback<VideoUserInfoP> callback);
    /**
     * Identical in signature to fetchGroupChats. The Page suffix brings no page argument, unlike
     * fetchGroupChat, which takes a GroupChatP.
     */
    void fetchGroupChatPage(DataCallback<GroupChatP> callback);
    void fetchVideoResult(int id, DataCallback<VideoResultP> callback);
    void fetchMenuConfig(DataCallback<MenuConfigP> callback);
    void fetchHotGeneral(int id, DataCallback<GeneralResultP> callback);
    void fetchHotRoomList(DataCallback<HotRoomListP> callback);
    void fetchPkActionInfo(int history_id, DataCallback<PkActionInfoP> callback);
    void fetchSignBox(DataCallback<SignBoxP> callback);
    /**
     * TreasureDetailP is also delivered by fetchTreasureDetails and fetchTreasureByTriple, so the
     * argument count, not the result type, separates these three.
     */
    void fetchTreasureDetail(int num, DataCallback<TreasureDetailP> callback);
    /**
     * fetchSignBox, fetchSignBoxList and fetchSignBoxAll share one signature, so only the method
     * name decides which request is made.
     */
    void fetchSignBoxList(DataCallback<SignBoxP> callback);
    void fetchGeneralByKey(int flag, DataCallback<GeneralResultP> callback);
    void fetchMatchGames(DataCallback<MatchGameP> callback);
    void fetchParticleResult(int id, DataCallback<ParticleResultP> callback);
    void fetchTimbres(DataCallback<TimbreP> callback);
    /**
     * Same (int, DataCallback<ParticleResultP>) shape as fetchParticleResult. fetchParticleByRange
     * and fetchParticleByRangeO add a second int, named duration in one and second_num in the
     * other.
     */
    void fetchParticleByCode(int id, DataCallback<ParticleResultP> callback);
    void fetchTalentList(DataCallback<TalentListP> callback);
    void fetchBeforeEnterGame(int type_id, DataCallback<BeforeEnterGameP> callback);
    void fetchTalentSettings(DataCallback<TalentSettingP> callback);
    void fetchGeneralByIndex(int index, DataCallback<GeneralResultP> callback);
    void fetchTalentVideoHistory(DataCallback<TalentVideoHistoryP> callback);
    void fetchGeneralByPage(int room_id, DataCallback<GeneralResultP> callback);
    void fetchOssConfig(DataCallback<OssConfigP> callback);
    void fetchGeneralByType(int id, DataCallback<GeneralResultP> callback);
    void fetchOrnamentInfo(DataCallback<OrnamentInfoP> callback);
    void fetchBlackRemove(int user_id, DataCallback<GeneralResultP> callback);
    /**
     * Takes no arguments yet delivers a UserDetailP, as fetchUserDetailAll does. The other
     * UserDetailP methods need a UserRequestParms, a UserDetailP, a ThirdAuthB, a RegisterB, a uid
     * String, or a mobile and password.
     */
    void fetchSettingInfo(DataCallback<UserDetailP> callback);
    void fetchGeneralBySlot(int user_id, DataCallback<GeneralResultP> callback);
    void fetchGeneralList(DataCallback<GeneralResultP> callback);
    void fetchGeneralByTab(int type, DataCallback<GeneralResultP> callback);
    void fetchGeneralAll(DataCallback<GeneralResultP> callback);
    /**
     * The int here is named num. fetchDrawHistoriesAll delivers the same DrawV3HisoriesP type with
     * no argument.
     */
    void fetchDrawHistories(int num, DataCallback<DrawV3HisoriesP> callback);
    void fetchTreasureDetails(DataCallback<TreasureDetailP> callback);
    void fetchGeneralByUnit(DataCallback<GeneralResultP> callback);
    void fetchBarrages(DataCallback<BarragesP> callback);
    void fetchSignBoxAll(DataCallback<SignBoxP> callback);
    void fetchSignSimpleInfo(DataCallback<SignSimpleInfoP> callback);
    void fetchSignDetails(DataCallback<SignDetailsInfoP> callback);
    /**
     * setRequestCode, setToken, setStringPair, setUserDetail, setUserDetailB and clearSession
     * take no callback and return nothing, so they report neither success nor failure to the
     * caller.
     */
    void setRequestCode(int phone_num);
    /**
     * phone_num is an int here and in setRequestCode, whereas fetchVerifyCode,
     * fetchUserDetailByPair and fetchGeneralByQuad take mobile as a String. A number held as text
     * has to be parsed before it is passed to these two.
     */
    void fetchLiveSeats(int user_id, int phone_num, int room_id, DataCallback<LiveSeatP> callback);
    /**
     * sendGiftBack and its ByName, ByText and ToUser variants all deliver GiftBackP but take
     * different leading ints and Strings. The fifth argument is an int in sendGiftBack but a second String in
     * sendGiftBackByText, so argument positions do not carry over between them.
     */
    void sendGiftBack(int givenGiftId, int giftNum, int opponentUserId, String history_id, int isRenew, DataCallback<GiftBackP> callback);
    void sendGiftBackByName(int gift_id, int num, int user_id, String history_id, DataCallback<GiftBackP> callback);
    void sendGiftBackByText(int gift_id, int num, int user_id, String voice_history, String src, DataCallback<GiftBackP> callback);
    /**
     * reqMapParams is typed Map<String,String>, so numeric or boolean values must be turned into
     * Strings before they go in. id, type and status travel separately as ints.
     */
    void submitFormMap(int id, int type, int status, Map<String,String> reqMapParams, DataCallback<GeneralResultP> callback);
    void fetchKickUserInfo(int room_id, int user_id, DataCallback<KickUserInfoP> callback);
    /**
     * Like the other paging methods, this one takes an object of the same type it delivers
     * (HotRoomListP) after its two leading ints.
     */
    void fetchHotRoomsPage(int top, int toInt, HotRoomListP currentPage, DataCallback<HotRoomListP> callback);
    /**
     * The opponent id is a String here and comes third with no history_id, whereas sendGiftBack
     * takes it as an int. Convert the id when switching between the two.
     */
    void sendGiftBackToUser(int giftId, int num, String opponentUserId, DataCallback<GiftBackP> callback);
    /**
     * Takes a GiftInfoP and delivers GiftInfoP. tab and user_id are ints and src and type are
     * Strings, all placed ahead of the page object.
     */
    void sendGiftInfo(int tab, int user_id, String src, String type, GiftInfoP currentPage, DataCallback<GiftInfoP> callback);
    void submitGeneral(int user_id, DataCallback<GeneralResultP> callback);
    void fetchGameHall(int scene, GameHallP currentPage, DataCallback<GameHallP> callback);
    void fetchGames(int per_page, GamesP currentPage, DataCallback<GamesP> callback);
    void fetchGiftRecords(int room_id, GiftRecordP currentPage, DataCallback<GiftRecordP> callback);
    void fetchPkHistory(int id, PkHistoryP page, DataCallback<PkHistoryP> callback);
    void fetchUserByCode(int new_, UserP currentPage, DataCallback<UserP> callback);
    void submitGeneralWithCount(int id, String name, int room_id, DataCallback<GeneralResultP> callback);
    void submitGeneralByName(int room_Id, String password, DataCallback<GeneralResultP> callback);
    /**
     * ShareDetailsP is also delivered by fetchShareByParams, which takes one ShareParmes object
     * instead of these four values. Here room_id and game_id are ints, while feed_id and
     * internal_share are Strings.
     */
    void fetchShareDetails(int room_id, String feed_id, String internal_share, int game_id, DataCallback<ShareDetailsP> callback);
    void submitGeneralByText(int id, String tag_names, String topic_content, DataCallback<GeneralResultP> callback);
    /**
     * tag_names and tag_ids each travel as a single String, unlike fetchUserTags and
     * fetchFollowersByTags, which take ids as a List<String>.
     */
    void submitGeneralByTriple(int id, String room_name, String tag_names, String tag_ids, DataCallback<GeneralResultP> callback);
    void fetchSoftVersion(DataCallback<SoftVersionP> callback);
    /**
     * The callback comes before the GameHallP here, the reverse of fetchGameHall and of every
     * other callback-taking method in this interface. There is also no scene int.
     */
    void updateGameHall(DataCallback<GameHallP> callback, GameHallP currentPage);
    /**
     * Takes a UserForm, the only parameter type from com.app.form. fetchLiveRoomInfoByCode reaches
     * the same LiveRoomInfoP from a single int id.
     */
    void fetchLiveRoomInfo(UserForm form, DataCallback<LiveRoomInfoP> callback);
    void fetchShareByParams(ShareParmes params, DataCallback<ShareDetailsP> callback);
    void fetchUserDetailByRequest(UserRequestParms request, DataCallback<UserDetailP> callback);
    /**
     * The page object comes first here, as in fetchGiftInfoByName, fetchLiveUser,
     * fetchSysnotifyChat and fetchUserByNameAndProfile. fetchCouple, fetchHiCoins,
     * fetchMusicByName and fetchGameHall put it after their other inputs, so check the order when
     * adding a paging call.
     */
    void fetchAccompanyTalent(AccompanyTalentP page, int type, DataCallback<AccompanyTalentP> callback);
    void fetchCallRecord(CallRecordP currentPage, DataCallback<CallRecordP> callback);
    void fetchCpHistories(CpHistoriesP page, DataCallback<CpHistoriesP> callback);
    void fetchFollower(FollowerP page, DataCallback<FollowerP> callback);
    void fetchGiftInfo(GiftInfoP currentPage, DataCallback<GiftInfoP> callback);
    void fetchGiftInfoByName(GiftInfoP currentPage, String gift, int user_id, DataCallback<GiftInfoP> callback);
    void fetchGroupChat(GroupChatP page, DataCallback<GroupChatP> callback);
    /**
     * The IdCardsAuthP passed in has the result's own type. fetchIdCardsAuthAll delivers the same
     * type with no input.
     */
    void fetchIdCardsAuth(IdCardsAuthP idCardsAuthP, DataCallback<IdCardsAuthP> callback);
    void fetchLiveUser(LiveUserP currentPage, String keyword, int room_id, DataCallback<LiveUserP> callback);
    void fetchMusic(MusicP currentPage, DataCallback<MusicP> callback);
    void fetchMyGift(MyGiftP currentPage, String request, DataCallback<MyGiftP> callback);
    void fetchOrnamentInfoByItem(OrnamentInfoP currentPage, DataCallback<OrnamentInfoP> callback);
    void fetchRecommendFriends(RecommendFriendsP currentPage, DataCallback<RecommendFriendsP> callback);
    void searchByInfo(SearchInfoP currentPage, DataCallback<SearchInfoP> callback);
    void searchByInfoAndKeys(SearchInfoP currentPage, String search, String showType, DataCallback<SearchInfoP> callback);
    void fetchSysnotifyChat(SysnotifyChatP currentPage, int user_id, DataCallback<SysnotifyChatP> callback);
    /**
     * Differs from fetchTalentSettings by one letter and by taking a TalentSettingP; both deliver
     * TalentSettingP.
     */
    void fetchTalentSetting(TalentSettingP setting, DataCallback<TalentSettingP> callback);
    void fetchThemeByCode(ThemeP theme, int id, DataCallback<ThemeP> callback);
    /**
     * setUserDetail and setUserDetailB have identical signatures. getUserDetail returns a single
     * UserDetailP, while getUserDetailList returns a List of them.
     */
    void setUserDetail(UserDetailP user);
    void fetchUserDetailByInfo(UserDetailP form, DataCallback<UserDetailP> callback);
    void fetchUserByNameAndProfile(UserP currentPage, String tab, DataCallback<UserP> callback);
    void fetchUserByProfile(UserP currentPage, DataCallback<UserP> callback);
    void fetchCallHistories(CallHistoriesP currentPage, DataCallback<CallHistoriesP> callback);
    /**
     * Takes the same ChatMessageP input as fetchSimpleResult. This method delivers ChatResultP,
     * whereas that one delivers SimpleResultP, the only type imported from com.app.jokes.protocol.
     */
    void fetchChatResult(ChatMessageP chatMessageP, DataCallback<ChatResultP> callback);
    void fetchGroupChatByBean(GroupChatB b, DataCallback<GroupChatP> callback);
    void fetchHotRoomListByInfo(HotRoomListP currentPage, DataCallback<HotRoomListP> callback);
    void fetchPkActionByInitiate(PkInitiateInfo activeInfo, DataCallback<PkActionInfoP> callback);
    /**
     * One RegisterB can go to three methods with three result types: LoginRegistP here,
     * UserDetailP from fetchUserByRegister and GeneralResultP from registerUserC. A callback
     * written for one will not compile against another.
     */
    void registerUser(RegisterB request, DataCallback<LoginRegistP> callback);
    void fetchRoomListByType(RoomsTypeB type, RoomListP currentPage, DataCallback<RoomListP> callback);
    void fetchThirdAuthUser(ThirdAuthB third, DataCallback<UserDetailP> callback);
    void setToken(String url);
    void fetchGeneralByNameAndCode(String src, int user_id, DataCallback<GeneralResultP> callback);
    /**
     * index is a String here but an int in fetchGeneralByIndex.
     */
    void submitPushClick(String index, DataCallback<GeneralResultP> callback);
    void fetchCouple(String request, CoupleP currentPage, DataCallback<CoupleP> callback);
    void fetchGroupChatByName(String name, GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchHiCoins(String request, HiCoinsP currentPage, DataCallback<HiCoinsP> callback);
    void fetchMusicByName(String keywords, MusicP currentPage, DataCallback<MusicP> callback);
    void searchByName(String keywords, SearchInfoP currentPage, DataCallback<SearchInfoP> callback);
    void fetchTreasureHistory(String request, TreasureHistoryP currentPage, DataCallback<TreasureHistoryP> callback);
    /**
     * Same two parameter types as fetchUserByNameAndProfile, but in the opposite order: the String
     * comes first here and the UserP comes first there.
     */
    void fetchUserByNameProfile(String keyword, UserP currentPage, DataCallback<UserP> callback);
    void fetchHotRoomsByName(String search, HotRoomListP currentPage, DataCallback<HotRoomListP> callback);
    /**
     * pushToken and provider are both Strings, so swapping them still compiles.
     */
    void setStringPair(String pushToken, String provider);
    void fetchVerifyCode(String mobile, String register, DataCallback<MobileVerifyCodeP> callback);
    void fetchGroupChatByPair(String id, String search, GroupChatP page, DataCallback<GroupChatP> callback);
    /**
     * The only method that delivers GeneralOSSResultP. It takes three String paths followed by two
     * ints named doubleX and doubleY.
     */
    void fetchOssResult(String uploadFilePath, String coverPath, String framePath, int doubleX, int doubleY, DataCallback<GeneralOSSResultP> callback);
    void fetchGeneralByTriple(String game_id, String message_id, String address, DataCallback<GeneralResultP> callback);
    /**
     * This is the one request method that takes no DataCallback, so the forwarding between
     * dataCallback overloads does not apply to handler.
     */
    void submitTripleWithHandler(String url, String savedFile, String taskId, io.github.lizhangqu.coreprogress.ProgressUIListener handler);
    /**
     * All four inputs are Strings, so the order token, code, mobile, password is enforced only by
     * position. fetchUserDetailByPair takes mobile and password in the same relative order but
     * delivers UserDetailP.
     */
    void fetchGeneralByQuad(String token, String code, String mobile, String password, DataCallback<GeneralResultP> callback);
    /**
     * fetchGeneralByFive takes five Strings and an int. fetchGeneralBySix shares its first four
     * String parameters, then takes obtainNum and orderNum as Strings and an int named mobile.
     */
    void fetchGeneralByFive(String fileCallback, String number, String callId, String backPackId, String audio, int frameNum, DataCallback<GeneralResultP> callback);
    void fetchGeneralBySix(String fileCallback, String number, String callId, String backPackId, String obtainNum, String orderNum, int mobile, DataCallback<GeneralResultP> callback);
    /**
     * fetchUserTags and fetchFollowersByTags take the same (String, List<String>) inputs but
     * deliver UserTagsP and FollowersP respectively.
     */
    void fetchUserTags(String tab, List<String> ids, DataCallback<UserTagsP> callback);
    /**
     * The search methods differ in where the keyword goes. searchByName and searchByFlag put it
     * first, searchByInfoAndKeys puts the SearchInfoP first, and searchByInfo takes no keyword.
     */
    void searchByFlag(String keywords, boolean flag, SearchInfoP currentPage, DataCallback<SearchInfoP> callback);
    /**
     * Ids come as a String[], unlike fetchAlbums and fetchUserTags, which take a
     * List<String>. An existing list has to be converted with toArray before this call.
     */
    void fetchGroupChatByNames(String id, String[] usersArray, DataCallback<GroupChatP> callback);
    void fetchAlbums(List<String> albums, DataCallback<AlbumP> callback);
    /**
     * Delivers LiveSeatB, whereas the other live-seat methods deliver LiveSeatP. Its (boolean,
     * int) argument shape matches fetchGiftNotify and fetchGeneralByFlagAndCode.
     */
    void fetchLiveSeatByFlag(boolean flag, int id, DataCallback<LiveSeatB> callback);
    /**
     * fetchGeneralByFlag and fetchGeneralByFlagB have identical signatures.
     */
    void fetchGeneralByFlag(boolean flag, DataCallback<GeneralResultP> callback);
    /**
     * isReady and getErrorCode return their values directly instead of through a callback, so the
     * answer is available on the calling line.
     */
    boolean isReady();
    void fetchDrawHistoriesAll(DataCallback<DrawV3HisoriesP> callback);
    void fetchUserTagsAll(DataCallback<UserTagsP> callback);
    void fetchUserTagsList(DataCallback<UserTagsP> callback);
    void fetchFollowers(DataCallback<FollowersP> callback);
    void fetchIdCardsAuthAll(DataCallback<IdCardsAuthP> callback);
    void fetchHomePing(DataCallback<HomePingP> callback);
    List<UserDetailP> getUserDetailList();
    /**
     * RManagerB comes from this method and fetchRManagerPageB, while fetchRManagerByCode delivers
     * RManagerP. The ints here are user_id, period, id, versus user_id, duration, period in the B
     * variant, so period sits in a different slot.
     */
    void fetchRManagerPage(int user_id, int period, int id, DataCallback<RManagerB> callback);
    void fetchLiveSeatByRange(int user_id, int type, DataCallback<LiveSeatP> callback);
    /**
     * fetchGeneralByKeyB, C, D, F and G each take one int and a GeneralResultP callback. The
     * trailing letter is all that separates them, since Java cannot overload methods with
     * identical parameter lists. KeyJ, K, L, M and R follow the same pattern with a room_Id.
     */
    void fetchGeneralByKeyB(int id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByNameB(int opponentUserId, String remarkName, DataCallback<GeneralResultP> callback);
    /**
     * fetchGameByPair, fetchGameByTriple and fetchGameByQuad share the signature (int game_id,
     * String user_id, String message_id). game_id is an int here but a String in
     * fetchGeneralByTriple, fetchGeneralByPairN and fetchGeneralByPairO.
     */
    void fetchGameByPair(int game_id, String user_id, String message_id, DataCallback<GameP> callback);
    /**
     * fetchGeneralAllB, C, D, F and U, like fetchGeneralAll, fetchGeneralList and
     * fetchGeneralByUnit, take only a GeneralResultP callback.
     */
    void fetchGeneralAllB(DataCallback<GeneralResultP> callback);
    void fetchUserDetailByParams(UserRequestParms form, DataCallback<UserDetailP> callback);
    /**
     * fetchFollower, fetchFollowerB and fetchFollowerC all take a FollowerP and deliver FollowerP.
     */
    void fetchFollowerB(FollowerP page, DataCallback<FollowerP> callback);
    void fetchGiftInfoB(GiftInfoP currentPage, DataCallback<GiftInfoP> callback);
    /**
     * fetchGroupChat and its B, C, D and E variants all share the same signature, taking a
     * GroupChatP and delivering GroupChatP.
     */
    void fetchGroupChatB(GroupChatP page, DataCallback<GroupChatP> callback);
    void setUserDetailB(UserDetailP user);
    /**
     * fetchUserB, fetchUserC and fetchUserByProfile share the (UserP, DataCallback<UserP>)
     * signature.
     */
    void fetchUserB(UserP page, DataCallback<UserP> callback);
    void fetchSimpleResult(ChatMessageP chatMessageP, DataCallback<SimpleResultP> callback);
    void fetchGroupChatByBeanB(GroupChatB b, DataCallback<GroupChatP> callback);
    void fetchUserByRegister(RegisterB request, DataCallback<UserDetailP> callback);
    /**
     * call_no is a String and call_status an int. The shape differs from
     * fetchGeneralByNameAndCode, which takes src and user_id.
     */
    void fetchGeneralByNameAndCodeB(String call_no, int call_status, DataCallback<GeneralResultP> callback);
    void fetchLiveSimple(String room_name, DataCallback<LiveSimpleP> callback);
    void fetchGroupChatByNameB(String id, GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchHiCoinsByName(String request, HiCoinsP currentPage, DataCallback<HiCoinsP> callback);
    void fetchUserDetailByPair(String mobile, String password, DataCallback<UserDetailP> callback);
    void fetchGroupChatByPairB(String groupId, String name, GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchGeneralByTripleB(String user_id, String status, String id, DataCallback<GeneralResultP> callback);
    void fetchGroupChatByQuad(String group_id, String content, String content_type, String file, DataCallback<GroupChatP> callback);
    void fetchFollowersByTags(String tab, List<String> ids, DataCallback<FollowersP> callback);
    void fetchGeneralByPair(String user_ids, String src, DataCallback<GeneralResultP> callback);
    void fetchGeneralByFlagAndCode(boolean flag, int id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByFlagB(boolean flag, DataCallback<GeneralResultP> callback);
    UserDetailP getUserDetail();
    void fetchRManagerPageB(int user_id, int duration, int period, DataCallback<RManagerB> callback);
    /**
     * fetchGeneralByRange and fetchGeneralByRangeD take the same room_id and user_id ints in the
     * same order.
     */
    void fetchGeneralByRange(int room_id, int user_id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByKeyC(int user_id, DataCallback<GeneralResultP> callback);
    void fetchRoomPlayReport(int room_id, String request, DataCallback<RoomPlayReportP> callback);
    void fetchGameByTriple(int game_id, String user_id, String message_id, DataCallback<GameP> callback);
    void fetchGeneralAllC(DataCallback<GeneralResultP> callback);
    void fetchFollowerC(FollowerP currentPage, DataCallback<FollowerP> callback);
    void fetchGroupChatC(GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchUserC(UserP currentPage, DataCallback<UserP> callback);
    void registerUserC(RegisterB request, DataCallback<GeneralResultP> callback);
    /**
     * fetchGroupChatByCode is the only group-chat method that pairs a String id with an int.
     */
    void fetchGroupChatByCode(String id, int type, DataCallback<GroupChatP> callback);
    void fetchPayments(String topup_url, DataCallback<PaymentsP> callback);
    void fetchHiCoinsB(String request, HiCoinsP currentPage, DataCallback<HiCoinsP> callback);
    void fetchGeneralByPairC(String user_id, String self_introduce, DataCallback<GeneralResultP> callback);
    /**
     * Delivers GiftNotifyB, a type from the bean package, rather than a protocol P type.
     */
    void fetchGiftNotify(boolean flag, int id, DataCallback<GiftNotifyB> callback);
    void clearSession();
    void fetchLiveSeatByTriple(int id, int user_id, int room_id, DataCallback<LiveSeatP> callback);
    void fetchGeneralByRangeD(int room_id, int user_id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByKeyD(int user_id, DataCallback<GeneralResultP> callback);
    void fetchGameByQuad(int game_id, String user_id, String message_id, DataCallback<GameP> callback);
    void fetchGeneralAllD(DataCallback<GeneralResultP> callback);
    void fetchGroupChatD(GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchGeneralByNameD(String id, int game_id, DataCallback<GeneralResultP> callback);
    void fetchEmojis(String room, DataCallback<EmojiP> callback);
    void fetchLiveSimpleByPair(String name, String ids, DataCallback<LiveSimpleP> callback);
    /**
     * MatchCpP and UserSimpleRoomInfoP are imported from com.app.model rather than
     * com.app.model.protocol.
     */
    void fetchMatchCp(boolean is_love, int user_id, DataCallback<MatchCpP> callback);
    int getErrorCode();
    void fetchGeneralByTripleE(int user_id, int id, int disturb, DataCallback<GeneralResultP> callback);
    void fetchGeneralByRangeE(int user_id, int period, DataCallback<GeneralResultP> callback);
    /**
     * uid is an int here but a String in fetchUserDetailByNameG, fetchSearchByName and
     * fetchSearchByNameI.
     */
    void fetchUserSearch(int uid, DataCallback<UserSearchP> callback);
    void fetchUserDetailAll(DataCallback<UserDetailP> callback);
    void fetchGroupChatE(GroupChatP page, DataCallback<GroupChatP> callback);
    void fetchGeneralByNameE(String id, int game_id, DataCallback<GeneralResultP> callback);
    void fetchQrcode(String url, DataCallback<QrcodeP> callback);
    /**
     * fetchGroupChatByPairE through M all take two Strings and deliver GroupChatP. The second
     * String is named user_number, user_id, isOpen or isAgree depending on the variant.
     */
    void fetchGroupChatByPairE(String group_id, String user_number, DataCallback<GroupChatP> callback);
    void fetchVoiceCall(int history_id, int type, int user_id, DataCallback<VoiceCallP> callback);
    void fetchAudio(int audio_id, int page, DataCallback<AudioP> callback);
    void fetchGeneralByKeyF(int user_id, DataCallback<GeneralResultP> callback);
    void fetchGeneralAllF(DataCallback<GeneralResultP> callbac);
    void fetchGiftInfoByNameF(String type, DataCallback<GiftInfoP> callback);
    void fetchGroupChatByPairF(String groupId, String user_id, DataCallback<GroupChatP> callback);
    void fetchOrnamentByTriple(int id, int user_id, int period, DataCallback<OrnamentInfoP> callback);
    void fetchCommomsByRange(int room_id, int id, DataCallback<CommomsResultP> callback);
    void fetchGeneralByKeyG(int user_id, DataCallback<GeneralResultP> callback);
    void fetchAgoraConfig(DataCallback<AgoraConfigP> callback);
    void fetchUserDetailByNameG(String uid, DataCallback<UserDetailP> callback);
    void fetchGroupChatByPairG(String groupId, String user_id, DataCallback<GroupChatP> callback);
    void fetchTreasureByTriple(int numOfBoxes, int autoBox, int show_toast, DataCallback<TreasureDetailP> callback);
    void fetchThemeByRange(int theme_id, int id, DataCallback<ThemeP> callback);
    void fetchAgoraConfigByCode(int room_id, DataCallback<AgoraConfigP> callback);
    /**
     * SocketP is imported from com.app.websocket, outside the model packages.
     */
    void fetchSocket(DataCallback<SocketP> callback);
    /**
     * fetchSearchByName and fetchSearchByNameI have the same signature.
     */
    void fetchSearchByName(String uid, DataCallback<SearchInfoP> callback);
    void fetchGroupChatByPairH(String groupId, String user_id, DataCallback<GroupChatP> callback);
    void fetchGeneralByRangeI(int id, int type, DataCallback<GeneralResultP> callback);
    void fetchLiveRoomInfoByCode(int id, DataCallback<LiveRoomInfoP> callback);
    void fetchEmojisAll(DataCallback<EmojiP> callback);
    void fetchSearchByNameI(String uid, DataCallback<SearchInfoP> callback);
    void fetchGroupChatByPairI(String id, String isOpen, DataCallback<GroupChatP> callback);
    void fetchGeneralByRangeJ(int id, int isSatisfied, DataCallback<GeneralResultP> callback);
    void fetchGeneralByKeyJ(int room_Id, DataCallback<GeneralResultP> callback);
    void fetchThemeAll(DataCallback<ThemeP> callback);
    /**
     * fetchGroupChatNameJ and fetchGroupChatByNameK through Q each take a single String id.
     */
    void fetchGroupChatNameJ(String id, DataCallback<GroupChatP> callback);
    void fetchGroupChatByPairJ(String id, String user_id, DataCallback<GroupChatP> callback);
    void fetchVideoResultByRange(int id, int giftId, DataCallback<VideoResultP> callback);
    void fetchGeneralByKeyK(int room_Id, DataCallback<GeneralResultP> callback);
    void fetchProductChannelsDetail(DataCallback<ProductChannelsDetailP> callback);
    void fetchGroupChatByNameK(String id, DataCallback<GroupChatP> callback);
    void fetchGroupChatByPairK(String id, String user_id, DataCallback<GroupChatP> callback);
    void fetchGeneralByRangeL(int mId, int scene, DataCallback<GeneralResultP> callback);
    void fetchGeneralByKeyL(int room_Id, DataCallback<GeneralResultP> callback);
    void fetchBanners(DataCallback<BannerP> callback);
    void fetchGroupChatByNameL(String id, DataCallback<GroupChatP> callback);
    void fetchGroupChatByPairL(String id, String user_id, DataCallback<GroupChatP> callback);
    void fetchGameDetails(int game_id, int scene_type, DataCallback<GameDetailsP> callback);
    void fetchGeneralByKeyM(int room_Id, DataCallback<GeneralResultP> callback);
    void fetchCommomsAll(DataCallback<CommomsResultP> callback);
    void fetchGroupChatByNameM(String id, DataCallback<GroupChatP> callback);
    void fetchGroupChatByPairM(String id, String isAgree, DataCallback<GroupChatP> callback);
    void fetchParticleByRange(int user_id, int duration, DataCallback<ParticleResultP> callback);
    /**
     * fetchLiveSeatByCode and its O, P, Q and S variants each take one room_Id int.
     */
    void fetchLiveSeatByCode(int room_Id, DataCallback<LiveSeatP> callback);
    void fetchGiftResources(DataCallback<GiftResourcesP> callback);
    void fetchGroupChatByNameN(String id, DataCallback<GroupChatP> callback);
    /**
     * fetchGeneralByPairN and fetchGeneralByPairO take the same two Strings, game_id then
     * message_id.
     */
    void fetchGeneralByPairN(String game_id, String message_id, DataCallback<GeneralResultP> callback);
    void fetchParticleByRangeO(int room_id, int second_num, DataCallback<ParticleResultP> callback);
    void fetchLiveSeatByCodeO(int room_Id, DataCallback<LiveSeatP> callback);
    /**
     * fetchCommomsAll and its O, S, T and W variants take only a CommomsResultP callback.
     */
    void fetchCommomsAllO(DataCallback<CommomsResultP> callback);
    void fetchGroupChatByNameO(String id, DataCallback<GroupChatP> callback);
    void fetchGeneralByPairO(String game_id, String message_id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByRangeP(int id, int prior_high_sound_quality, DataCallback<GeneralResultP> callback);
    void fetchLiveSeatByCodeP(int room_Id, DataCallback<LiveSeatP> callback);
    /**
     * fetchSignInResult, fetchSignInResultQ and fetchSignInResultR are identical in signature.
     */
    void fetchSignInResult(DataCallback<SignInResultP> callback);
    void fetchGroupChatByNameP(String id, DataCallback<GroupChatP> callback);
    void fetchLiveSeatByCodeQ(int room_Id, DataCallback<LiveSeatP> callback);
    void fetchSignInResultQ(DataCallback<SignInResultP> callback);
    void fetchGroupChatByNameQ(String id, DataCallback<GroupChatP> callback);
    void fetchGeneralByKeyR(int room_Id, DataCallback<GeneralResultP> callback);
    void fetchSignInResultR(DataCallback<SignInResultP> callback);
    /**
     * fetchGeneralByName and its R, S and X variants each take one String.
     */
    void fetchGeneralByNameR(String id, DataCallback<GeneralResultP> callback);
    void fetchLiveSeatByCodeS(int room_Id, DataCallback<LiveSeatP> callback);
    void fetchCommomsAllS(DataCallback<CommomsResultP> callback);
    void fetchGeneralByNameS(String id, DataCallback<GeneralResultP> callback);
    void fetchVoiceCallByCode(int user_id, DataCallback<VoiceCallP> callback);
    void fetchCommomsAllT(DataCallback<CommomsResultP> callback);
    void fetchAnchorDetail(String userId, DataCallback<AnchorDetailP> callback);
    void fetchRManagerByCode(int room_id, DataCallback<RManagerP> callback);
    void fetchGeneralAllU(DataCallback<GeneralResultP> callback);
    void fetchBarragesByName(String keyword, DataCallback<BarragesP> callback);
    /**
     * Four methods deliver ThemeP: fetchThemeByCode takes a ThemeP and an int, fetchThemeByRange
     * takes two ints, this one takes a room_id, and fetchThemeAll takes nothing.
     */
    void fetchThemeByCodeV(int room_id, DataCallback<ThemeP> callback);
    /**
     * LoginRegistP also comes from registerUser, which takes a RegisterB; this method takes no
     * input.
     */
    void fetchLoginRegist(DataCallback<LoginRegistP> callback);
    void fetchGeneralByName(String name, DataCallback<GeneralResultP> callback);
    /**
     * Same one-int signature as fetchCommomsResult.
     */
    void fetchCommomsByCodeW(int roomId, DataCallback<CommomsResultP> callback);
    void fetchCommomsAllW(DataCallback<CommomsResultP> callback);
    /**
     * date travels as a String, so its format is set entirely by the caller.
     */
    void fetchSignSimpleByName(String date, DataCallback<SignSimpleInfoP> callback);
    /**
     * fetchGeneralByCodeX, Y and Z share a single (int id) signature.
     */
    void fetchGeneralByCodeX(int id, DataCallback<GeneralResultP> callback);
    /**
     * fetchHotRoomList, fetchHotRoomListX and fetchHotRoomListY are identical in signature.
     * fetchHotRoomListByInfo, fetchHotRoomsPage and fetchHotRoomsByName additionally take a
     * HotRoomListP.
     */
    void fetchHotRoomListX(DataCallback<HotRoomListP> callback);
    void fetchGeneralByNameX(String id, DataCallback<GeneralResultP> callback);
    void fetchGeneralByCodeY(int id, DataCallback<GeneralResultP> callback);
    void fetchHotRoomListY(DataCallback<HotRoomListP> callback);
    void fetchGeneralByCodeZ(int id, DataCallback<GeneralResultP> callback);
    /**
     * Same signature as fetchSearchInfo.
     */
    void fetchSearchInfoZ(DataCallback<SearchInfoP> callback);
    /**
     * A push client id arrived: it is kept in RuntimeData and bound to the logged-in user
     * (AppActionHandler.bindCid).
     */
    void onClientId(String cid, String source);
}
