package com.app.jokes.feeds;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsMessageP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.SimpleResultP;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.protocol.model.FeedsImageInfo;
import com.app.jokes.protocol.model.FeedsNamesValue;
import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.NameValuePair;
import com.app.model.protocol.GeneralOSSResultP;
import com.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Business logic for feed operations.
 * Handles the API calls related to feeds.
 */
public class FeedService extends ApiController {
    
    public static FeedService instance;
    
    /**
     * Created on the first call and reused by every later call.
     */
    public static FeedService getInstance2() {
        if (instance == null) {
            instance = new FeedService();
        }
        return instance;
    }
    
    /**
     * Fetches feed list with pagination.
     *
     * @param feed The filter parameters
     * @param serverData Current feed list state (for pagination)
     * @param callback Callback to handle result
     */
    public void fetchFeeds(FeedsNamesValue feed, FeedsP serverData, DataCallback<FeedsP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEEDS_PATH);
        
        // Asks for the page after the one held in serverData while more pages remain. With null
        // state or the last page reached, it starts again at page 1. For example, current 2 of
        // total 5 gives page 3, and current 5 of 5 gives page 1.
        int page = (serverData != null && serverData.getCurrent_page() < serverData.getTotal_page())
                ? serverData.getCurrent_page() + 1
                : 1;
        
        // Page size is fixed at 10. This step adds the "?", so every filter appended after it must
        // start with "&".
        url += String.format("?page=%d&per_page=%d", page, 10);
        
        // Each filter is added only when it is set. A user_id of 0 or less means no user filter.
        if (!TextUtils.isEmpty(feed.type)) {
            url += "&type=" + feed.type;
        }
        if (!TextUtils.isEmpty(feed.feed_topic_id)) {
            url += "&feed_topic_id=" + feed.feed_topic_id;
        }
        if (feed.user_id > 0) {
            url += "&user_id=" + feed.user_id;
        }
        
        HTTPCaller.Instance().get(FeedsP.class, url, callback);
    }
    
    /**
     * Publishes a new feed.
     *
     * @param feed The feed data to publish
     * @param callback Callback to handle result
     */
    public void publishFeed(FeedsB feed, DataCallback<GeneralOSSResultP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEEDS_PATH);
        List<NameValuePair> pairs = new ArrayList<>();
        
        // A null feed still posts, with an empty form.
        if (feed != null) {
            // Add text content
            if (!TextUtils.isEmpty(feed.getContent())) {
                pairs.add(new NameValuePair("content", feed.getContent()));
            }
            
            // Add location
            if (!TextUtils.isEmpty(feed.getLocation())) {
                pairs.add(new NameValuePair("location", feed.getLocation()));
            }
            
            // Add topic
            if (!TextUtils.isEmpty(feed.getFeed_topic_id())) {
                pairs.add(new NameValuePair("feed_topic_id", "" + feed.getFeed_topic_id()));
            }
            
            // Add voice post
            if (feed.getDuration() > 0) {
                pairs.add(new NameValuePair("duration", "" + feed.getDuration()));
            }
            if (!TextUtils.isEmpty(feed.getVoice_file_url())) {
                pairs.add(new NameValuePair("voice_file", feed.getVoice_file_url(), true));
            }
            
            // Add image post
            if (feed.getFeed_images() != null && feed.getFeed_images().size() > 0) {
                // Image fields are numbered by list index, not by how many were added. An empty
                // URL at index 1 leaves a gap: feed_image0, then feed_image2.
                for (int i = 0; i < feed.getFeed_images().size(); i++) {
                    if (!TextUtils.isEmpty(feed.getFeed_images().get(i).image_big_url)) {
                        pairs.add(new NameValuePair(
                                "feed_image" + i, 
                                feed.getFeed_images().get(i).image_big_url, 
                                true
                        ));
                        
                        // Size is sent as "WIDTHxHEIGHT", for example "640x480". It is left out
                        // when getImageSize returns an empty array.
                        int[] widthHeight = CommonUtils.getImageSize(feed.getFeed_images().get(i).image_big_url);
                        if (widthHeight.length > 0) {
                            pairs.add(new NameValuePair(
                                    "feed_image" + i + "_size", 
                                    widthHeight[0] + "x" + widthHeight[1]
                            ));
                        }
                    }
                }
            }
            
            // Add video post
            if (!TextUtils.isEmpty(feed.getVideo_file_url())) {
                // A video post is marked only by file_type here. The video URL itself is not added
                // to the form.
                pairs.add(new NameValuePair("file_type", "video"));
            }
            if (!TextUtils.isEmpty(feed.getVideo_image_file_url())) {
                pairs.add(new NameValuePair("video_image_file", "" + feed.getVideo_image_file_url(), true));
            }
            if (!TextUtils.isEmpty(feed.getVideo_image_size())) {
                pairs.add(new NameValuePair("video_image_size", feed.getVideo_image_size()));
            }
            if (feed.getVideo_duration() > 0) {
                pairs.add(new NameValuePair("video_duration", "" + feed.getVideo_duration()));
            }
        }
        
        // Wrapped so that a publish result fires the refresh event and a toast before it reaches
        // the caller's callback.
        FeedPostCallback formCallback = new FeedPostCallback(this, callback);
        HTTPCaller.Instance().postFile(GeneralOSSResultP.class, url, pairs, formCallback);
    }
    
    /**
     * Sends a follow request.
     *
     * @param uid Id sent to the follow endpoint
     * @param callback Callback to handle result
     */
    public void followUser(String uid, DataCallback<SimpleResultP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_FOLLOW_PATH);
        List<NameValuePair> pairs = new ArrayList<>();
        
        // An empty uid still posts, just without an id field.
        if (!TextUtils.isEmpty(uid)) {
            pairs.add(new NameValuePair("id", "" + uid));
        }
        
        HTTPCaller.Instance().post(SimpleResultP.class, url, pairs, callback);
    }
    
    /**
     * Likes a feed.
     *
     * @param like Either value posts to the like path
     * @param uid Feed ID
     * @param callback Callback to handle result
     */
    public void likeFeed(boolean like, String uid, DataCallback<SimpleResultP> callback) {
        List<NameValuePair> pairs = new ArrayList<>();
        
        String url = like 
                ? RuntimeData.getInstance().getURL(FeedApiPaths.FEED_LIKE_PATH) 
                : RuntimeData.getInstance().getURL(FeedApiPaths.FEED_LIKE_PATH);
        
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid)) {
            pairs.add(new NameValuePair("id", "" + uid));
        }
        
        HTTPCaller.Instance().post(SimpleResultP.class, url, pairs, callback);
    }
    
    /**
     * Posts to the un_like or step path of a feed.
     *
     * @param like True for the un_like path, false for the step path
     * @param uid Feed ID
     * @param callback Callback to handle result
     */
    public void dislikeFeed(boolean like, String uid, DataCallback<SimpleResultP> callback) {
        List<NameValuePair> pairs = new ArrayList<>();
        
        String url = like 
                ? RuntimeData.getInstance().getURL(FeedApiPaths.FEED_UN_LIKE_PATH) 
                : RuntimeData.getInstance().getURL(FeedApiPaths.FEED_STEP_PATH);
        
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid)) {
            pairs.add(new NameValuePair("id", "" + uid));
        }
        
        HTTPCaller.Instance().post(SimpleResultP.class, url, pairs, callback);
    }
    
    /**
     * Fetches feed details.
     *
     * @param feedId Feed ID
     * @param callback Callback to handle result
     */
    public void fetchFeedDetail(String feedId, DataCallback<FeedsB> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_DETAIL_PATH);
        
        // Without a feedId, the detail path is requested with no query at all.
        if (!TextUtils.isEmpty(feedId)) {
            url += "?id=" + feedId;
        }
        
        HTTPCaller.Instance().get(FeedsB.class, url, callback);
    }
    
    /**
     * Posts a comment on a feed.
     *
     * @param fid Feed ID
     * @param content Comment content
     * @param callback Callback to handle result
     */
    public void postPushToken(String fid, String content, DataCallback<FeedCommentB> callback) {
        // Posts to the comments path. feed_id and content are each left out when empty.
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_COMMENTS_PATH);
        List<NameValuePair> pairs = new ArrayList<>();
        
        if (!TextUtils.isEmpty(fid)) {
            pairs.add(new NameValuePair("feed_id", "" + fid));
        }
        
        if (!TextUtils.isEmpty(content)) {
            pairs.add(new NameValuePair("content", content));
        }
        
        HTTPCaller.Instance().post(FeedCommentB.class, url, pairs, callback);
    }
    
    /**
     * Fetches comments for a feed.
     *
     * @param uid Feed ID
     * @param serverData Current comment list state (for pagination)
     * @param callback Callback to handle result
     */
    public void fetchComments(String uid, FeedCommentP serverData, DataCallback<FeedCommentP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_COMMENTS_PATH);
        
        // Same paging rule as fetchFeeds: the next page while more remain, otherwise page 1.
        int page = (serverData != null && serverData.getCurrent_page() < serverData.getTotal_page())
                ? serverData.getCurrent_page() + 1
                : 1;
        
        url += String.format("?page=%d&per_page=%d", page, 10);
        
        if (!TextUtils.isEmpty(uid)) {
            url += "&feed_id=" + uid;
        }
        
        HTTPCaller.Instance().get(FeedCommentP.class, url, callback);
    }
    
    /**
     * Creates a new topic.
     *
     * @param name Topic name
     * @param callback Callback to handle result
     */
    public void createTopic(String name, DataCallback<TopicInfoP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_TOPICS_PATH);
        List<NameValuePair> pairs = new ArrayList<>();
        
        if (!TextUtils.isEmpty(name)) {
            pairs.add(new NameValuePair("name", name));
        }
        
        HTTPCaller.Instance().post(TopicInfoP.class, url, pairs, callback);
    }
    
    /**
     * Fetches topic list with pagination.
     *
     * @param topicInfoP Current topic list state (for pagination)
     * @param keyWord Optional search keyword
     * @param callback Callback to handle result
     */
    public void fetchTopics(TopicInfoP topicInfoP, String keyWord, DataCallback<TopicInfoP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_TOPICS_PATH);
        
        // Same paging rule as fetchFeeds. The keyword, if given, goes in the "name" parameter.
        int page = (topicInfoP != null && topicInfoP.getCurrent_page() < topicInfoP.getTotal_page())
                ? topicInfoP.getCurrent_page() + 1
                : 1;
        
        url += String.format("?page=%d&per_page=%d", page, 10);
        
        if (!TextUtils.isEmpty(keyWord)) {
            url += "&name=" + keyWord;
        }
        
        HTTPCaller.Instance().get(TopicInfoP.class, url, callback);
    }
    
    /**
     * Deletes a feed.
     *
     * @param uid Feed ID
     * @param callback Callback to handle result
     */
    public void deleteFeed(String uid, DataCallback<SimpleResultP> callback) {
        // uid is appended as it is. A null uid produces the literal text "id=null", and an empty
        // one produces "id=".
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEEDS_PATH) + "?id=" + uid;
        // Unlike the other calls, this delete passes the RuntimeData headers explicitly.
        HTTPCaller.Instance().delete(SimpleResultP.class, "", url, RuntimeData.getInstance().getHeaders(), callback);
    }
    
    /**
     * Fetches feed messages.
     *
     * @param serverData Current message list state (for pagination)
     * @param callback Callback to handle result
     */
    public void fetchMessages(FeedsMessageP serverData, DataCallback<FeedsMessageP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_MESSAGES_PATH);
        
        // Same paging rule as fetchFeeds. No other parameters are sent.
        int page = (serverData != null && serverData.getCurrent_page() < serverData.getTotal_page())
                ? serverData.getCurrent_page() + 1
                : 1;
        
        url += String.format("?page=%d&per_page=%d", page, 10);
        
        HTTPCaller.Instance().get(FeedsMessageP.class, url, callback);
    }
    
    /**
     * Clears all feed messages.
     *
     * @param callback Callback to handle result
     */
    public void clearMessages(DataCallback<SimpleResultP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_MESSAGES_CLEAR_PATH);
        // Passes null rather than an empty list for the form pairs.
        HTTPCaller.Instance().post(SimpleResultP.class, url, null, callback);
    }
    
    /**
     * Likes a comment.
     *
     * @param uid Comment ID
     * @param callback Callback to handle result
     */
    public void likeComment(String uid, DataCallback<SimpleResultP> callback) {
        String url = RuntimeData.getInstance().getURL(FeedApiPaths.FEED_COMMENT_LIKE_PATH);
        List<NameValuePair> pairs = new ArrayList<>();
        // Unlike the other posts, id is added even when uid is empty or null.
        pairs.add(new NameValuePair("id", uid));
        HTTPCaller.Instance().post(SimpleResultP.class, url, pairs, callback);
    }
}
