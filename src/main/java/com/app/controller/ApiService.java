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
 * Every method except isReady, getUserDetailList, getUserDetail and getErrorCode returns void, so
 * a caller gets data back only through the DataCallback it passes in. A callback that overrides
 * only dataCallback(T) still receives the two- and three-argument calls because the base class
 * forwards them. It loses the error code and the byte array on the way, so override the wider form
 * when those matter.
 */
public interface ApiService {
    void fetchGeneralResult(int p0, DataCallback<GeneralResultP> p1);
    void fetchSearchInfo(DataCallback<SearchInfoP> p0);
    void fetchCommomsResult(int p0, DataCallback<CommomsResultP> p1);
    void fetchRoomsTypes(DataCallback<RoomsTypeP> p0);
    void fetchRoomActivities(int p0, DataCallback<RoomActivitiesP> p1);
    void fetchRoomsTypeList(DataCallback<RoomsTypeP> p0);
    void fetchUserSimpleRoomInfo(int p0, DataCallback<UserSimpleRoomInfoP> p1);
    void fetchCreateRules(DataCallback<CreateRuleP> p0);
    void fetchTopicDetails(int p0, DataCallback<TopicDetailsP> p1);
    void fetchGroupChats(DataCallback<GroupChatP> p0);
    void fetchVideoUserInfo(int p0, DataCallback<VideoUserInfoP> p1);
    void fetchGroupChatPage(DataCallback<GroupChatP> p0);
    void fetchVideoResult(int p0, DataCallback<VideoResultP> p1);
    void fetchMenuConfig(DataCallback<MenuConfigP> p0);
    void fetchHotGeneral(int p0, DataCallback<GeneralResultP> p1);
    /**
     * HotRoomListP comes from the bean package, not the protocol package that holds most result
     * types. Every hot-room method uses this same type.
     */
    void fetchHotRoomList(DataCallback<HotRoomListP> p0);
    void fetchPkActionInfo(int p0, DataCallback<PkActionInfoP> p1);
    void fetchSignBox(DataCallback<SignBoxP> p0);
    void fetchTreasureDetail(int p0, DataCallback<TreasureDetailP> p1);
    void fetchSignBoxList(DataCallback<SignBoxP> p0);
    /**
     * This has the same signature, (int, DataCallback<GeneralResultP>), as the B, C, D, F, G, J,
     * K, L, M and R key variants and fetchGeneralByCodeX, Y and Z. Calling the wrong one still
     * compiles, so match on the method name, not the types.
     */
    void fetchGeneralByKey(int p0, DataCallback<GeneralResultP> p1);
    void fetchMatchGames(DataCallback<MatchGameP> p0);
    void fetchParticleResult(int p0, DataCallback<ParticleResultP> p1);
    void fetchTimbres(DataCallback<TimbreP> p0);
    void fetchParticleByCode(int p0, DataCallback<ParticleResultP> p1);
    void fetchTalentList(DataCallback<TalentListP> p0);
    void fetchBeforeEnterGame(int p0, DataCallback<BeforeEnterGameP> p1);
    void fetchTalentSettings(DataCallback<TalentSettingP> p0);
    void fetchGeneralByIndex(int p0, DataCallback<GeneralResultP> p1);
    void fetchTalentVideoHistory(DataCallback<TalentVideoHistoryP> p0);
    void fetchGeneralByPage(int p0, DataCallback<GeneralResultP> p1);
    void fetchOssConfig(DataCallback<OssConfigP> p0);
    void fetchGeneralByType(int p0, DataCallback<GeneralResultP> p1);
    void fetchOrnamentInfo(DataCallback<OrnamentInfoP> p0);
    void fetchBlackRemove(int p0, DataCallback<GeneralResultP> p1);
    void fetchSettingInfo(DataCallback<UserDetailP> p0);
    void fetchGeneralBySlot(int p0, DataCallback<GeneralResultP> p1);
    void fetchGeneralList(DataCallback<GeneralResultP> p0);
    void fetchGeneralByTab(int p0, DataCallback<GeneralResultP> p1);
    void fetchGeneralAll(DataCallback<GeneralResultP> p0);
    void fetchDrawHistories(int p0, DataCallback<DrawV3HisoriesP> p1);
    void fetchTreasureDetails(DataCallback<TreasureDetailP> p0);
    void fetchGeneralByUnit(DataCallback<GeneralResultP> p0);
    void fetchBarrages(DataCallback<BarragesP> p0);
    void fetchSignBoxAll(DataCallback<SignBoxP> p0);
    void fetchSignSimpleInfo(DataCallback<SignSimpleInfoP> p0);
    void fetchSignDetails(DataCallback<SignDetailsInfoP> p0);
    /**
     * setRequestCode, setToken, setStringPair, setUserDetail, setUserDetailB and clearSession
     * take no callback and return nothing, so they report neither success nor failure to the
     * caller.
     */
    void setRequestCode(int p0);
    void fetchLiveSeats(int p0, int p1, int p2, DataCallback<LiveSeatP> p3);
    /**
     * sendGiftBack and its ByName, ByText and ToUser variants all deliver GiftBackP but take
     * different leading ints and Strings. p4 is an int in sendGiftBack but a second String in
     * sendGiftBackByText, so argument positions do not carry over between them.
     */
    void sendGiftBack(int p0, int p1, int p2, String p3, int p4, DataCallback<GiftBackP> p5);
    void sendGiftBackByName(int p0, int p1, int p2, String p3, DataCallback<GiftBackP> p4);
    void sendGiftBackByText(int p0, int p1, int p2, String p3, String p4, DataCallback<GiftBackP> p5);
    /**
     * Form values travel as a Map<String,String>, so any numeric or boolean field has to be turned
     * into text before the call.
     */
    void submitFormMap(int p0, int p1, int p2, Map<String,String> p3, DataCallback<GeneralResultP> p4);
    void fetchKickUserInfo(int p0, int p1, DataCallback<KickUserInfoP> p2);
    void fetchHotRoomsPage(int p0, int p1, HotRoomListP p2, DataCallback<HotRoomListP> p3);
    void sendGiftBackToUser(int p0, int p1, String p2, DataCallback<GiftBackP> p3);
    void sendGiftInfo(int p0, int p1, String p2, String p3, GiftInfoP p4, DataCallback<GiftInfoP> p5);
    void submitGeneral(int p0, DataCallback<GeneralResultP> p1);
    void fetchGameHall(int p0, GameHallP p1, DataCallback<GameHallP> p2);
    void fetchGames(int p0, GamesP p1, DataCallback<GamesP> p2);
    void fetchGiftRecords(int p0, GiftRecordP p1, DataCallback<GiftRecordP> p2);
    void fetchPkHistory(int p0, PkHistoryP p1, DataCallback<PkHistoryP> p2);
    void fetchUserByCode(int p0, UserP p1, DataCallback<UserP> p2);
    void submitGeneralWithCount(int p0, String p1, int p2, DataCallback<GeneralResultP> p3);
    void submitGeneralByName(int p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchShareDetails(int p0, String p1, String p2, int p3, DataCallback<ShareDetailsP> p4);
    void submitGeneralByText(int p0, String p1, String p2, DataCallback<GeneralResultP> p3);
    void submitGeneralByTriple(int p0, String p1, String p2, String p3, DataCallback<GeneralResultP> p4);
    void fetchSoftVersion(DataCallback<SoftVersionP> p0);
    /**
     * The callback comes first and the GameHallP second here, the reverse of fetchGameHall and of
     * every other method. The types differ, so swapped arguments fail to compile rather than go to
     * the wrong parameter.
     */
    void updateGameHall(DataCallback<GameHallP> p0, GameHallP p1);
    void fetchLiveRoomInfo(UserForm p0, DataCallback<LiveRoomInfoP> p1);
    void fetchShareByParams(ShareParmes p0, DataCallback<ShareDetailsP> p1);
    void fetchUserDetailByRequest(UserRequestParms p0, DataCallback<UserDetailP> p1);
    void fetchAccompanyTalent(AccompanyTalentP p0, int p1, DataCallback<AccompanyTalentP> p2);
    void fetchCallRecord(CallRecordP p0, DataCallback<CallRecordP> p1);
    void fetchCpHistories(CpHistoriesP p0, DataCallback<CpHistoriesP> p1);
    void fetchFollower(FollowerP p0, DataCallback<FollowerP> p1);
    void fetchGiftInfo(GiftInfoP p0, DataCallback<GiftInfoP> p1);
    void fetchGiftInfoByName(GiftInfoP p0, String p1, int p2, DataCallback<GiftInfoP> p3);
    void fetchGroupChat(GroupChatP p0, DataCallback<GroupChatP> p1);
    void fetchIdCardsAuth(IdCardsAuthP p0, DataCallback<IdCardsAuthP> p1);
    void fetchLiveUser(LiveUserP p0, String p1, int p2, DataCallback<LiveUserP> p3);
    void fetchMusic(MusicP p0, DataCallback<MusicP> p1);
    void fetchMyGift(MyGiftP p0, String p1, DataCallback<MyGiftP> p2);
    void fetchOrnamentInfoByItem(OrnamentInfoP p0, DataCallback<OrnamentInfoP> p1);
    void fetchRecommendFriends(RecommendFriendsP p0, DataCallback<RecommendFriendsP> p1);
    void searchByInfo(SearchInfoP p0, DataCallback<SearchInfoP> p1);
    void searchByInfoAndKeys(SearchInfoP p0, String p1, String p2, DataCallback<SearchInfoP> p3);
    void fetchSysnotifyChat(SysnotifyChatP p0, int p1, DataCallback<SysnotifyChatP> p2);
    void fetchTalentSetting(TalentSettingP p0, DataCallback<TalentSettingP> p1);
    void fetchThemeByCode(ThemeP p0, int p1, DataCallback<ThemeP> p2);
    void setUserDetail(UserDetailP p0);
    void fetchUserDetailByInfo(UserDetailP p0, DataCallback<UserDetailP> p1);
    void fetchUserByNameAndProfile(UserP p0, String p1, DataCallback<UserP> p2);
    void fetchUserByProfile(UserP p0, DataCallback<UserP> p1);
    void fetchCallHistories(CallHistoriesP p0, DataCallback<CallHistoriesP> p1);
    void fetchChatResult(ChatMessageP p0, DataCallback<ChatResultP> p1);
    void fetchGroupChatByBean(GroupChatB p0, DataCallback<GroupChatP> p1);
    void fetchHotRoomListByInfo(HotRoomListP p0, DataCallback<HotRoomListP> p1);
    void fetchPkActionByInitiate(PkInitiateInfo p0, DataCallback<PkActionInfoP> p1);
    /**
     * registerUser, fetchUserByRegister and registerUserC all take a RegisterB. They deliver
     * LoginRegistP, UserDetailP and GeneralResultP respectively, so pick the method by the result
     * type the caller handles.
     */
    void registerUser(RegisterB p0, DataCallback<LoginRegistP> p1);
    void fetchRoomListByType(RoomsTypeB p0, RoomListP p1, DataCallback<RoomListP> p2);
    void fetchThirdAuthUser(ThirdAuthB p0, DataCallback<UserDetailP> p1);
    void setToken(String p0);
    void fetchGeneralByNameAndCode(String p0, int p1, DataCallback<GeneralResultP> p2);
    void submitPushClick(String p0, DataCallback<GeneralResultP> p1);
    void fetchCouple(String p0, CoupleP p1, DataCallback<CoupleP> p2);
    void fetchGroupChatByName(String p0, GroupChatP p1, DataCallback<GroupChatP> p2);
    void fetchHiCoins(String p0, HiCoinsP p1, DataCallback<HiCoinsP> p2);
    void fetchMusicByName(String p0, MusicP p1, DataCallback<MusicP> p2);
    void searchByName(String p0, SearchInfoP p1, DataCallback<SearchInfoP> p2);
    void fetchTreasureHistory(String p0, TreasureHistoryP p1, DataCallback<TreasureHistoryP> p2);
    void fetchUserByNameProfile(String p0, UserP p1, DataCallback<UserP> p2);
    void fetchHotRoomsByName(String p0, HotRoomListP p1, DataCallback<HotRoomListP> p2);
    void setStringPair(String p0, String p1);
    void fetchVerifyCode(String p0, String p1, DataCallback<MobileVerifyCodeP> p2);
    void fetchGroupChatByPair(String p0, String p1, GroupChatP p2, DataCallback<GroupChatP> p3);
    void fetchOssResult(String p0, String p1, String p2, int p3, int p4, DataCallback<GeneralOSSResultP> p5);
    void fetchGeneralByTriple(String p0, String p1, String p2, DataCallback<GeneralResultP> p3);
    /**
     * This is the one request method that takes no DataCallback, so the forwarding between
     * dataCallback overloads does not apply to p3.
     */
    void submitTripleWithHandler(String p0, String p1, String p2, io.github.lizhangqu.coreprogress.ProgressUIListener p3);
    void fetchGeneralByQuad(String p0, String p1, String p2, String p3, DataCallback<GeneralResultP> p4);
    void fetchGeneralByFive(String p0, String p1, String p2, String p3, String p4, int p5, DataCallback<GeneralResultP> p6);
    void fetchGeneralBySix(String p0, String p1, String p2, String p3, String p4, String p5, int p6, DataCallback<GeneralResultP> p7);
    void fetchUserTags(String p0, List<String> p1, DataCallback<UserTagsP> p2);
    void searchByFlag(String p0, boolean p1, SearchInfoP p2, DataCallback<SearchInfoP> p3);
    /**
     * Ids come as a String[], unlike fetchAlbums and fetchUserTags, which take a
     * List<String>. An existing list has to be converted with toArray before this call.
     */
    void fetchGroupChatByNames(String p0, String[] p1, DataCallback<GroupChatP> p2);
    void fetchAlbums(List<String> p0, DataCallback<AlbumP> p1);
    /**
     * This delivers LiveSeatB while the other seat methods deliver LiveSeatP, so a callback typed
     * for one cannot be passed to the other.
     */
    void fetchLiveSeatByFlag(boolean p0, int p1, DataCallback<LiveSeatB> p2);
    void fetchGeneralByFlag(boolean p0, DataCallback<GeneralResultP> p1);
    boolean isReady();
    void fetchDrawHistoriesAll(DataCallback<DrawV3HisoriesP> p0);
    void fetchUserTagsAll(DataCallback<UserTagsP> p0);
    void fetchUserTagsList(DataCallback<UserTagsP> p0);
    void fetchFollowers(DataCallback<FollowersP> p0);
    void fetchIdCardsAuthAll(DataCallback<IdCardsAuthP> p0);
    void fetchHomePing(DataCallback<HomePingP> p0);
    /**
     * getUserDetailList and getUserDetail return their values directly. fetchUserDetail and its
     * variants deliver UserDetailP only through a callback.
     */
    List<UserDetailP> getUserDetailList();
    /**
     * This delivers RManagerB, whereas fetchRManagerByCode delivers RManagerP, so the two need
     * separately typed callbacks.
     */
    void fetchRManagerPage(int p0, int p1, int p2, DataCallback<RManagerB> p3);
    void fetchLiveSeatByRange(int p0, int p1, DataCallback<LiveSeatP> p2);
    void fetchGeneralByKeyB(int p0, DataCallback<GeneralResultP> p1);
    void fetchGeneralByNameB(int p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchGameByPair(int p0, String p1, String p2, DataCallback<GameP> p3);
    void fetchGeneralAllB(DataCallback<GeneralResultP> p0);
    void fetchUserDetailByParams(UserRequestParms p0, DataCallback<UserDetailP> p1);
    void fetchFollowerB(FollowerP p0, DataCallback<FollowerP> p1);
    void fetchGiftInfoB(GiftInfoP p0, DataCallback<GiftInfoP> p1);
    void fetchGroupChatB(GroupChatP p0, DataCallback<GroupChatP> p1);
    void setUserDetailB(UserDetailP p0);
    void fetchUserB(UserP p0, DataCallback<UserP> p1);
    void fetchSimpleResult(ChatMessageP p0, DataCallback<SimpleResultP> p1);
    void fetchGroupChatByBeanB(GroupChatB p0, DataCallback<GroupChatP> p1);
    void fetchUserByRegister(RegisterB p0, DataCallback<UserDetailP> p1);
    void fetchGeneralByNameAndCodeB(String p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchLiveSimple(String p0, DataCallback<LiveSimpleP> p1);
    void fetchGroupChatByNameB(String p0, GroupChatP p1, DataCallback<GroupChatP> p2);
    void fetchHiCoinsByName(String p0, HiCoinsP p1, DataCallback<HiCoinsP> p2);
    void fetchUserDetailByPair(String p0, String p1, DataCallback<UserDetailP> p2);
    void fetchGroupChatByPairB(String p0, String p1, GroupChatP p2, DataCallback<GroupChatP> p3);
    void fetchGeneralByTripleB(String p0, String p1, String p2, DataCallback<GeneralResultP> p3);
    void fetchGroupChatByQuad(String p0, String p1, String p2, String p3, DataCallback<GroupChatP> p4);
    void fetchFollowersByTags(String p0, List<String> p1, DataCallback<FollowersP> p2);
    void fetchGeneralByPair(String p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByFlagAndCode(boolean p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByFlagB(boolean p0, DataCallback<GeneralResultP> p1);
    UserDetailP getUserDetail();
    void fetchRManagerPageB(int p0, int p1, int p2, DataCallback<RManagerB> p3);
    void fetchGeneralByRange(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByKeyC(int p0, DataCallback<GeneralResultP> p1);
    void fetchRoomPlayReport(int p0, String p1, DataCallback<RoomPlayReportP> p2);
    void fetchGameByTriple(int p0, String p1, String p2, DataCallback<GameP> p3);
    void fetchGeneralAllC(DataCallback<GeneralResultP> p0);
    void fetchFollowerC(FollowerP p0, DataCallback<FollowerP> p1);
    void fetchGroupChatC(GroupChatP p0, DataCallback<GroupChatP> p1);
    void fetchUserC(UserP p0, DataCallback<UserP> p1);
    void registerUserC(RegisterB p0, DataCallback<GeneralResultP> p1);
    void fetchGroupChatByCode(String p0, int p1, DataCallback<GroupChatP> p2);
    void fetchPayments(String p0, DataCallback<PaymentsP> p1);
    void fetchHiCoinsB(String p0, HiCoinsP p1, DataCallback<HiCoinsP> p2);
    void fetchGeneralByPairC(String p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchGiftNotify(boolean p0, int p1, DataCallback<GiftNotifyB> p2);
    void clearSession();
    void fetchLiveSeatByTriple(int p0, int p1, int p2, DataCallback<LiveSeatP> p3);
    void fetchGeneralByRangeD(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByKeyD(int p0, DataCallback<GeneralResultP> p1);
    void fetchGameByQuad(int p0, String p1, String p2, DataCallback<GameP> p3);
    void fetchGeneralAllD(DataCallback<GeneralResultP> p0);
    void fetchGroupChatD(GroupChatP p0, DataCallback<GroupChatP> p1);
    void fetchGeneralByNameD(String p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchEmojis(String p0, DataCallback<EmojiP> p1);
    void fetchLiveSimpleByPair(String p0, String p1, DataCallback<LiveSimpleP> p2);
    void fetchMatchCp(boolean p0, int p1, DataCallback<MatchCpP> p2);
    /**
     * The int is read directly. Nothing in the signature ties it to a particular earlier request.
     */
    int getErrorCode();
    /**
     * fetchGeneralByTripleE takes three ints and fetchGeneralByTripleB takes three Strings, yet
     * both deliver GeneralResultP.
     */
    void fetchGeneralByTripleE(int p0, int p1, int p2, DataCallback<GeneralResultP> p3);
    void fetchGeneralByRangeE(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchUserSearch(int p0, DataCallback<UserSearchP> p1);
    void fetchUserDetailAll(DataCallback<UserDetailP> p0);
    void fetchGroupChatE(GroupChatP p0, DataCallback<GroupChatP> p1);
    void fetchGeneralByNameE(String p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchQrcode(String p0, DataCallback<QrcodeP> p1);
    /**
     * The GroupChatByPair variants E through M all take (String, String,
     * DataCallback<GroupChatP>). As with the GeneralByKey family, the compiler cannot catch a
     * mix-up between them.
     */
    void fetchGroupChatByPairE(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchVoiceCall(int p0, int p1, int p2, DataCallback<VoiceCallP> p3);
    void fetchAudio(int p0, int p1, DataCallback<AudioP> p2);
    void fetchGeneralByKeyF(int p0, DataCallback<GeneralResultP> p1);
    void fetchGeneralAllF(DataCallback<GeneralResultP> p0);
    void fetchGiftInfoByNameF(String p0, DataCallback<GiftInfoP> p1);
    void fetchGroupChatByPairF(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchOrnamentByTriple(int p0, int p1, int p2, DataCallback<OrnamentInfoP> p3);
    void fetchCommomsByRange(int p0, int p1, DataCallback<CommomsResultP> p2);
    void fetchGeneralByKeyG(int p0, DataCallback<GeneralResultP> p1);
    void fetchAgoraConfig(DataCallback<AgoraConfigP> p0);
    void fetchUserDetailByNameG(String p0, DataCallback<UserDetailP> p1);
    void fetchGroupChatByPairG(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchTreasureByTriple(int p0, int p1, int p2, DataCallback<TreasureDetailP> p3);
    void fetchThemeByRange(int p0, int p1, DataCallback<ThemeP> p2);
    void fetchAgoraConfigByCode(int p0, DataCallback<AgoraConfigP> p1);
    /**
     * SocketP comes from the websocket package rather than the model packages, and no other method
     * here delivers it.
     */
    void fetchSocket(DataCallback<SocketP> p0);
    void fetchSearchByName(String p0, DataCallback<SearchInfoP> p1);
    void fetchGroupChatByPairH(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchGeneralByRangeI(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchLiveRoomInfoByCode(int p0, DataCallback<LiveRoomInfoP> p1);
    void fetchEmojisAll(DataCallback<EmojiP> p0);
    void fetchSearchByNameI(String p0, DataCallback<SearchInfoP> p1);
    void fetchGroupChatByPairI(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchGeneralByRangeJ(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByKeyJ(int p0, DataCallback<GeneralResultP> p1);
    void fetchThemeAll(DataCallback<ThemeP> p0);
    void fetchGroupChatNameJ(String p0, DataCallback<GroupChatP> p1);
    void fetchGroupChatByPairJ(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchVideoResultByRange(int p0, int p1, DataCallback<VideoResultP> p2);
    void fetchGeneralByKeyK(int p0, DataCallback<GeneralResultP> p1);
    void fetchProductChannelsDetail(DataCallback<ProductChannelsDetailP> p0);
    void fetchGroupChatByNameK(String p0, DataCallback<GroupChatP> p1);
    void fetchGroupChatByPairK(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchGeneralByRangeL(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByKeyL(int p0, DataCallback<GeneralResultP> p1);
    void fetchBanners(DataCallback<BannerP> p0);
    void fetchGroupChatByNameL(String p0, DataCallback<GroupChatP> p1);
    void fetchGroupChatByPairL(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchGameDetails(int p0, int p1, DataCallback<GameDetailsP> p2);
    void fetchGeneralByKeyM(int p0, DataCallback<GeneralResultP> p1);
    void fetchCommomsAll(DataCallback<CommomsResultP> p0);
    void fetchGroupChatByNameM(String p0, DataCallback<GroupChatP> p1);
    void fetchGroupChatByPairM(String p0, String p1, DataCallback<GroupChatP> p2);
    void fetchParticleByRange(int p0, int p1, DataCallback<ParticleResultP> p2);
    /**
     * fetchLiveSeatByCode and its O, P, Q and S variants share one signature, so the compiler
     * cannot tell them apart.
     */
    void fetchLiveSeatByCode(int p0, DataCallback<LiveSeatP> p1);
    void fetchGiftResources(DataCallback<GiftResourcesP> p0);
    void fetchGroupChatByNameN(String p0, DataCallback<GroupChatP> p1);
    void fetchGeneralByPairN(String p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchParticleByRangeO(int p0, int p1, DataCallback<ParticleResultP> p2);
    void fetchLiveSeatByCodeO(int p0, DataCallback<LiveSeatP> p1);
    void fetchCommomsAllO(DataCallback<CommomsResultP> p0);
    void fetchGroupChatByNameO(String p0, DataCallback<GroupChatP> p1);
    void fetchGeneralByPairO(String p0, String p1, DataCallback<GeneralResultP> p2);
    void fetchGeneralByRangeP(int p0, int p1, DataCallback<GeneralResultP> p2);
    void fetchLiveSeatByCodeP(int p0, DataCallback<LiveSeatP> p1);
    void fetchSignInResult(DataCallback<SignInResultP> p0);
    void fetchGroupChatByNameP(String p0, DataCallback<GroupChatP> p1);
    void fetchLiveSeatByCodeQ(int p0, DataCallback<LiveSeatP> p1);
    void fetchSignInResultQ(DataCallback<SignInResultP> p0);
    void fetchGroupChatByNameQ(String p0, DataCallback<GroupChatP> p1);
    void fetchGeneralByKeyR(int p0, DataCallback<GeneralResultP> p1);
    void fetchSignInResultR(DataCallback<SignInResultP> p0);
    void fetchGeneralByNameR(String p0, DataCallback<GeneralResultP> p1);
    void fetchLiveSeatByCodeS(int p0, DataCallback<LiveSeatP> p1);
    void fetchCommomsAllS(DataCallback<CommomsResultP> p0);
    void fetchGeneralByNameS(String p0, DataCallback<GeneralResultP> p1);
    void fetchVoiceCallByCode(int p0, DataCallback<VoiceCallP> p1);
    void fetchCommomsAllT(DataCallback<CommomsResultP> p0);
    void fetchAnchorDetail(String p0, DataCallback<AnchorDetailP> p1);
    void fetchRManagerByCode(int p0, DataCallback<RManagerP> p1);
    void fetchGeneralAllU(DataCallback<GeneralResultP> p0);
    void fetchBarragesByName(String p0, DataCallback<BarragesP> p1);
    void fetchThemeByCodeV(int p0, DataCallback<ThemeP> p1);
    void fetchLoginRegist(DataCallback<LoginRegistP> p0);
    void fetchGeneralByName(String p0, DataCallback<GeneralResultP> p1);
    void fetchCommomsByCodeW(int p0, DataCallback<CommomsResultP> p1);
    void fetchCommomsAllW(DataCallback<CommomsResultP> p0);
    void fetchSignSimpleByName(String p0, DataCallback<SignSimpleInfoP> p1);
    void fetchGeneralByCodeX(int p0, DataCallback<GeneralResultP> p1);
    void fetchHotRoomListX(DataCallback<HotRoomListP> p0);
    void fetchGeneralByNameX(String p0, DataCallback<GeneralResultP> p1);
    void fetchGeneralByCodeY(int p0, DataCallback<GeneralResultP> p1);
    void fetchHotRoomListY(DataCallback<HotRoomListP> p0);
    void fetchGeneralByCodeZ(int p0, DataCallback<GeneralResultP> p1);
    void fetchSearchInfoZ(DataCallback<SearchInfoP> p0);
    /**
     * A push client id arrived: it is kept in RuntimeData and bound to the logged-in user
     * (AppActionHandler.bindCid).
     */
    void onClientId(String p0, String p1);
}
