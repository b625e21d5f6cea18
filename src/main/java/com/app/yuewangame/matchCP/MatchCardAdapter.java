/*
 * Binds each UserSimpleB in the card deck to a recycled card view, showing the avatar, medal, sex
 * and age badge, name, and distance or region, and wires up the card's buttons. Like and dislike
 * taps are debounced and turned into swipes on the shared CardView, which reports them back to
 * MatchCardPresenter. Avatar taps stop audio and open DetailsActivity. A voice clip is started
 * through MusicClickListener, and the CardRotationAnimator it stores in animator spins the disc
 * and tilts the stick when MatchCardPresenter's audio callbacks call updateRotation. The isPlaying
 * flag decides whether a stick tap starts a new clip or pauses and resumes the current one.
 */
package com.app.yuewangame.matchCP;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.form.UserForm;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.ImageLoadPresenter;
import com.app.service.AudioPlayManager;
import com.app.util.ScreenUtils;
import com.app.views.CircleProgressBarView;
import com.app.yuewangame.DetailsActivity;
import com.kakazhibo.main.R;

import com.app.utils.CommonUtils;
/**
 * 匹配CP卡片适配器
 */
public class MatchCardAdapter extends CardAdapter<UserSimpleB> implements View.OnClickListener {

    private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);

    private Context          context;
    /**
     * Time of the last like or dislike tap, which handleLikeClick uses to drop taps that come too
     * close together.
     */
    private long             lastClickTime    = 0;
    private CardView         cardView;
    private MatchCardPresenter presenter;
    /**
     * Set by MusicClickListener each time a new clip starts; setRotating and stopRotation act only
     * on the animator it currently holds.
     */
    CardRotationAnimator animator;
    /**
     * True while a clip from this adapter is active; it is set by setRotating and setPlaying and
     * read by MusicClickListener and the avatar click.
     */
    boolean  isPlaying      = false;

    public MatchCardAdapter(Context context, CardView cardView, MatchCardPresenter presenter) {
        super(context);
        this.context = context;
        this.cardView = cardView;
        this.presenter = presenter;
    }

    @Override protected View getCardView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;

        // Views are looked up once per inflated card, and later binds reuse the holder kept in the
        // tag, so every field below must be reset for each user.
        if (null == convertView) {
            holder = new CardViewHolder();
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.item_card_view, parent, false);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_user_avatar);
            holder.blackPlateView = (ImageView) convertView.findViewById(R.id.img_music_black_plate);
            holder.musicStickView = (ImageView) convertView.findViewById(R.id.img_music_stick);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_user_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.txt_user_info);
            holder.dislikeButton = (ImageView) convertView.findViewById(R.id.btn_dislike);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.btn_like);
            holder.musicStickView = (ImageView) convertView.findViewById(R.id.img_music_stick);
            holder.sexAgeLayout = (LinearLayout) convertView.findViewById(R.id.view_sex_age);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_sex);
            holder.ageText = (TextView) convertView.findViewById(R.id.txt_age);
            holder.medalView = (ImageView) convertView.findViewById(R.id.img_user_medal);
            holder.progressBar = (CircleProgressBarView) convertView.findViewById(R.id.progress_bar);
            holder.barView = convertView.findViewById(R.id.layout_bar_view);
            holder.totalCardView=convertView.findViewById(R.id.total_card_view);

            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        UserSimpleB user = getData().get(position);
        if (null != user) {
            //头像
            if (!TextUtils.isEmpty(user.getAvatar_small_url())) {
                // onClick reads this user id to open the details page; a null tag, used when there
                // is no avatar URL, makes the tap do nothing.
                holder.avatarView.setTag(user.getId());
                holder.avatarView.setOnClickListener(this);
                imageLoader.displayImage(user.getAvatar_small_url(), holder.avatarView, com.app.hx.R.drawable.avatar_default_round);
            } else {
                holder.avatarView.setTag(null);
                holder.avatarView.setImageResource(com.app.hx.R.drawable.avatar_default_round);
            }
            // When there is a voice URL, the listener captures this holder and user, so a tap
            // plays this card's clip.
            if(TextUtils.isEmpty(user.getVoice_file_url())){
                holder.musicStickView.setVisibility(View.GONE);
            }else {
                holder.musicStickView.setVisibility(View.VISIBLE);
                holder.musicStickView.setOnClickListener(new MusicClickListener(this,holder,user));
            }

            if(!TextUtils.isEmpty(user.getSegment())){
                holder.medalView.setVisibility(View.VISIBLE);
                // The segment text is used as a drawable field name; see getResourceId.
                holder.medalView.setImageResource(getResourceId(user.getSegment()));
            } else {
                holder.medalView.setVisibility(View.GONE);
            }


            //性别
            if (user.getSex() == 0) {
                holder.sexIcon.setImageResource(R.drawable.img_match_sex_girl);
                holder.sexAgeLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_match_sex_gril));
            } else {
                holder.sexIcon.setImageResource(R.drawable.img_match_sex_boy);
                holder.sexAgeLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_match_sex_boy));
            }

            //年龄
            if (user.getAge() == 0) {
                holder.ageText.setVisibility(View.GONE);
                holder.sexAgeLayout.setBackgroundColor(context.getResources().getColor(com.app.hx.R.color.transparent));
            } else {
                holder.ageText.setVisibility(View.VISIBLE);
                holder.ageText.setText(user.getAge() + "");
            }

            //姓名
            holder.nameText.setText(user.getNickname() + "");

            //信息
            if (!TextUtils.isEmpty(user.getDistance())) {
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.img_match_distance), null, null, null);
                holder.infoText.setCompoundDrawablePadding(10);
                holder.infoText.setText(user.getDistance());

            } else if (TextUtils.isEmpty(user.getProvince_name()) || TextUtils.isEmpty(user.getCity_name())) {
                holder.infoText.setVisibility(View.GONE);
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(user.getProvince_name()).append("*").append(user.getCity_name());
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setText(sb.toString());
            }

            //喜欢/不喜欢
            holder.likeButton.setTag(user.getId());
            holder.likeButton.setOnClickListener(this);
            holder.dislikeButton.setTag(user.getId());
            holder.dislikeButton.setOnClickListener(this);

            // MatchCardPresenter.onMusicPlayRequested uses this position to find the card's user
            // in getData().
            holder.totalCardView.setTag(position);

            // The top card starts its clip as soon as it is bound, through the same click path as
            // a manual tap.
            if(position==0&&!TextUtils.isEmpty(user.getVoice_file_url())){
                holder.musicStickView.performClick();
            }
        }

        return convertView;
    }

    // 按段位名称反射查找勋章图片资源
    private int getResourceId(String segment) {
        int id;
        try {
            id = com.kakazhibo.main.R.drawable.class.getField(segment).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            id = 2130837515;
        }
        return id;
    }



    /**
     * musicStickView and barView are package-visible because MusicClickListener builds the
     * animator from them.
     */
    class CardViewHolder {
        private ImageView avatarView;       //头像
        private ImageView blackPlateView;   //黑盘
        ImageView musicStickView;  //音乐棒
        private TextView  nameText;         //姓名
        private TextView  infoText;         //信息
        private ImageView dislikeButton;    //不喜欢
        private ImageView likeButton;       //喜欢

        private LinearLayout sexAgeLayout;  //性别年龄View
        private ImageView sexIcon;          //性别图标
        private TextView ageText;           //年龄
        private ImageView medalView;        //勋章
        private CircleProgressBarView progressBar;
        View barView;
        private View totalCardView;
    }


    @Override public void onClick(View v) {
        //不喜欢
        if (v.getId() == R.id.btn_dislike) {
            handleLikeClick(0);
        }

        //喜欢
        else if (v.getId() == R.id.btn_like) {
            handleLikeClick(1);
        }

        //头像
        else if (v.getId() == R.id.img_user_avatar) {
            if (v.getTag() != null) {
                UserForm form = new UserForm();
                form.user_id = (Integer) v.getTag();
                // Audio is stopped if it is paused, or if this adapter is playing and the player
                // reports playing.
                if(isPlaying&& AudioPlayManager.instance().isPlaying()||AudioPlayManager.instance().isPaused()){
                    AudioPlayManager.instance().stop();
                    stopRotation();
                    isPlaying=false;
                }
                // Unregistering before leaving stops audio callbacks from reaching the presenter
                // while the details page is shown.
                presenter.onStop();
                presenter.getAppController().openActivity(DetailsActivity.class, form);
            }
        }

    }

    void handleLikeClick(int what) {
        long currentClickTime = System.currentTimeMillis();
        // lastClickTime is updated even for ignored taps, so with taps at 1000, 1150 and 1300 ms
        // only the first swipes, because each later tap is just 150 ms after the previous one.
        if (currentClickTime - lastClickTime > 200) {
            if (what == 0) {
                cardView.swipeDislike(true);
            } else {
                cardView.swipeLike(true);
            }
        }
        lastClickTime = currentClickTime;

    }


    public void setPlaying(boolean isPlay){
        this.isPlaying=isPlay;
    }

    /**
     * Spins the disc endlessly while the stick is tilted onto it, and lifts the stick back when
     * playback pauses or stops.
     */
    class CardRotationAnimator {
        private AnimatorSet rotationSet = new AnimatorSet();
        private ObjectAnimator discRotation, tiltForward, tiltBack;

        public CardRotationAnimator(View discView, ImageView penView) {
            // One full turn every 4500 ms, restarting from 0 with no end.
            discRotation = ObjectAnimator.ofFloat(discView, View.ROTATION, 0, 360);
            discRotation.setDuration(4500);
            discRotation.setRepeatMode(ValueAnimator.RESTART);
            discRotation.setRepeatCount(ValueAnimator.INFINITE);

            // The stick pivots 5 dp in from its right edge and 5 dp down from its top; the width
            // is read here, so the view must already be laid out.
            penView.setPivotX(penView.getWidth() - CommonUtils.dpToPx(context, 5f));
            penView.setPivotY(CommonUtils.dpToPx(context, 5f));
            tiltForward = ObjectAnimator.ofFloat(penView, View.ROTATION, 0, 15);
            tiltForward.setDuration(200);
            rotationSet.setInterpolator(new LinearInterpolator());

            tiltBack = ObjectAnimator.ofFloat(penView, View.ROTATION, 15, 0);
            tiltBack.setDuration(200);
            tiltBack.setInterpolator(new LinearInterpolator());

        }

        public void pauseRotation() {
            // Only a running set is paused: the disc freezes at its current angle and the stick
            // tilts back to 0 degrees.
            if (rotationSet.isRunning()) {
                rotationSet.pause();

                discRotation.pause();

                tiltForward.cancel();
                tiltBack.start();
            }
        }

        public void resumeRotation() {
            if (rotationSet.isPaused()) {
                discRotation.resume();

                tiltBack.cancel();
                tiltForward.start();
            }
        }

        public void toggleRotation(boolean isRotating) {
            // Starting plays the 15-degree forward tilt and the disc spin together; stopping acts
            // only on a running set.
            if (isRotating) {
                rotationSet.playTogether(tiltForward, discRotation);
                rotationSet.start();
            } else if (rotationSet != null && rotationSet.isRunning()) {
                rotationSet.cancel();
                tiltBack.start();
                tiltForward.cancel();
                discRotation.end();
            }
        }
    }


    /**
     * Does nothing until MusicClickListener has created an animator, so isPlaying is also left
     * unchanged until then.
     */
    void setRotating(boolean isRotating) {
        if (animator != null) {
            animator.toggleRotation(isRotating);
            isPlaying=isRotating;
        }
    }

    /**
     * Only the animation stops and isPlaying is left as it is, which is why stopAllPlayback also
     * calls setPlaying(false).
     */
    public void stopRotation(){
        if(animator!=null){
            animator.toggleRotation(false);
        }
    }

    public void updateRotation(boolean isRotating){
        setRotating(isRotating);
    }
}
