/*
 * Builds and runs a chat input bar that is inflated from XML. When inflation finishes, it loads
 * emoji pages from EmojiManager, looks up its child views and registers itself as the click, touch
 * and grid-item listener. It then builds a paged emoji grid with indicator dots. onClick routes
 * clicks by view id to helpers that show one bottom panel at a time (recorder, emoji, gift, game
 * or more), swap button icons between normal and pressed, hide the keyboard and report actions to
 * the OnChatInputListener set by the host. Helper listener classes in the same package use the
 * package-private sendButton and chatInputListener fields.
 */
package com.app.chatinputmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatinputmenu.popwindow.CustomPopupWindow;
import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.CpMessageB;

import java.util.ArrayList;
import java.util.List;

public class ChatInputMenu extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener {

    /**
     * Panel toggled by the more button; hideAllPanels hides it along with the other four panels.
     */
    private View moreLayout;
    /**
     * Holds the gift count as text. The give button parses it with Integer.parseInt, so it only
     * ever receives one of the popup values or the 1 written by resetGift.
     */
    private TextView chooseSizeText;
    private TextView diamondText;
    private TextView goldText;
    private View giveButton;

    /**
     * A new window is stored here each time the size selector opens, and the option clicks dismiss
     * whichever window is current.
     */
    private CustomPopupWindow chooseSizePopup;

    ViewPager viewPager;
    /**
     * Index into faceAdapters, not into the pager. The pager has a spacer at position 0, so at
     * setup pager position 1 pairs with currentPage 0. onItemClick reads the tapped item from
     * faceAdapters.get(currentPage), so this value has to follow the visible page.
     */
    int currentPage = 0;
    /**
     * The same list object as EmojiManager.pages; each inner list is one grid page.
     */
    private List<List<FaceItem>> emojiPages;
    private List<FaceAdapter> faceAdapters;

    private LinearLayout dotLayout;
    private EditText editText;
    /**
     * True while the recorder panel is open from the voice button. toggleVoice reads it to decide
     * whether to show or hide the recorder, and the camera, album, face, text and game actions
     * clear it.
     */
    private boolean voiceMode;
    private boolean textMode = false;
    /**
     * When true, the album button reports onPhotoClick instead of onAlbumClick.
     */
    private boolean cameraEnabled;
    private CpMessageB cpMessage;
    private ImageView voiceButton;
    private ImageView faceButton;
    private ImageView cameraButton;
    private ImageView albumButton;
    /**
     * Package-private so SendButtonWatcher can enable, disable and recolor it.
     */
    TextView sendButton;
    private View emojiLayout;
    private View recorderView;
    private View recorderLayout;
    private View cpButton;
    private View giftLayout;
    private ImageView giftButton;
    private ImageView gameButton;
    private View gameLayout;
    private Context context;

    private FaceItemListener faceListener;

    /**
     * onFaceSelected is called from onItemClick just before a tapped emoji is appended to the
     * field.
     */
    public  interface FaceItemListener {
        public void onFaceSelected(FaceItem item);
        public void onFaceReset();
    }


    /**
     * Pager pages: a blank spacer, one GridView per emoji page, then a second spacer, so emoji
     * page i sits at index i + 1.
     */
    private ArrayList<View> pageViews;
    /**
     * One indicator per entry in pageViews, with the same index; the dots for the two spacers are
     * GONE.
     */
    ArrayList<ImageView> dots;

    private InputMethodManager inputMethodManager;
    /**
     * May be null; the camera, album, voice and send actions check it before calling.
     */
    OnChatInputListener chatInputListener;

    /**
     * Only stores the context. Child views are bound in onFinishInflate, which runs when this view
     * is inflated from a layout containing the expected ids.
     */
    public ChatInputMenu(Context context) {
        super(context);
        this.context = context;
    }

    public ChatInputMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChatInputMenu(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 对外实现方法
     **/
    public View getCpButton() {
        return cpButton;
    }

    /**
     * Only the true case changes views: the camera button appears and the more button is hidden.
     * Passing false leaves visibility as it was and only makes the album button report
     * onAlbumClick.
     */
    public void setCameraEnabled(boolean enable) {
        cameraEnabled = enable;
        if (cameraEnabled) {
            cameraButton.setVisibility(View.VISIBLE);
            findViewById(R.id.imgBtn_more).setVisibility(View.GONE);
        }
    }

    public CpMessageB getCpMessage() {
        return cpMessage;
    }

    public void setCpMessage(CpMessageB cpMessage) {
        this.cpMessage = cpMessage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.edtTxt_face_moji_content) {
            hideAllPanels();
            resetIcons();
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // EmojiManager must be initialized before its pages are read, and initAll needs emojiPages
        // set before createPageViews runs.
        EmojiManager.getInstance().init(getContext());
        emojiPages = EmojiManager.getInstance().pages;
        initAll();
    }

    private void initAll() {
        // Order matters: the page views need the found views, the dots are counted from pageViews,
        // and the pager needs both.
        findViews();
        createPageViews();
        createDots();
        setupViewPager();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // The nine size options live in the popup content and are wired by setPopupClickListeners;
        // every other id here is wired in bindListeners.
        if (v.getId() == R.id.imgBtn_face_moji_face) {
            showFaceInput();
        } else if (v.getId() == R.id.tv_send) {
            sendMessage();
        } else if (v.getId() == R.id.edtTxt_face_moji_content) {
            showTextInput();
        } else if (v.getId() == R.id.imgBtn_setmode_chat) {
            toggleVoice();
        } else if (v.getId() == R.id.iv_action_album) {
            onAlbumButtonClick();
        } else if (v.getId() == R.id.iv_action_camera) {
            showCamera();
        } else if (v.getId() == R.id.iv_action_cp) {
            if (cpMessage != null && !TextUtils.isEmpty(cpMessage.getUrl())) {
                ControllerHub2.getEventDispatcher().openWeex(cpMessage.getUrl());
            }
        } else if (v.getId() == R.id.iv_action_gift) {//弹出礼物选择框
            showGiftView();
        } else if (v.getId() == R.id.iv_action_game) {
            showGameView();
        } else if (v.getId() == R.id.tv_choose_size) {
            showChooseSizePopup();
        } else if (v.getId() == R.id.v_yixinyiyi) {
            // Each popup option writes its fixed count into chooseSizeText and closes the current
            // popup.
            chooseSizeText.setText("1");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_wufulinmen) {
            chooseSizeText.setText("5");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_shiquanshimei) {
            chooseSizeText.setText("10");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_aini) {
            chooseSizeText.setText("21");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_xiangni) {
            chooseSizeText.setText("38");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_liuliu) {
            chooseSizeText.setText("66");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_baobao) {
            chooseSizeText.setText("188");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_woaini) {
            chooseSizeText.setText("520");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.v_yishengyishi) {
            chooseSizeText.setText("1314");
            if (chooseSizePopup != null)
                chooseSizePopup.dismiss();
        } else if (v.getId() == R.id.tv_give) {
            // Sends the count currently shown; for example, after the option that writes "520",
            // onGiftSend receives 520.
            chatInputListener.onGiftSend(Integer.parseInt(chooseSizeText.getText().toString()));
        } else if (v.getId() == R.id.imgBtn_more) {
            // Acts as a toggle: a visible more panel is closed, otherwise every other panel closes
            // first so only the more panel shows.
            if (moreLayout.getVisibility() == VISIBLE) {
                hideAllPanels();
            } else {
                hideAllPanels();
                moreLayout.setVisibility(VISIBLE);
            }
        }
    }

    private void showChooseSizePopup() {
        // A new popup and content view are created on every open, and listeners are attached to
        // this content so option clicks reach onClick.
        chooseSizePopup = new CustomPopupWindow(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_choose_size, null);
        chooseSizePopup.setBubbleContent(contentView);
        chooseSizePopup.showWithArrow(chooseSizeText, Gravity.TOP, 0.0F);
        setPopupClickListeners(contentView);
    }

    private void setPopupClickListeners(View contentView) {
        contentView.findViewById(R.id.v_yixinyiyi).setOnClickListener(this);
        contentView.findViewById(R.id.v_wufulinmen).setOnClickListener(this);
        contentView.findViewById(R.id.v_shiquanshimei).setOnClickListener(this);
        contentView.findViewById(R.id.v_aini).setOnClickListener(this);
        contentView.findViewById(R.id.v_xiangni).setOnClickListener(this);
        contentView.findViewById(R.id.v_liuliu).setOnClickListener(this);
        contentView.findViewById(R.id.v_baobao).setOnClickListener(this);
        contentView.findViewById(R.id.v_woaini).setOnClickListener(this);
        contentView.findViewById(R.id.v_yishengyishi).setOnClickListener(this);
    }

    public void clearText() {
        this.editText.setText("");
    }

    /**
     * Hides the gift button on the right of the input bar (group chats send no gifts).
     */
    public void setRightPicHidden(boolean hidden) {
        giftButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setInputText(String text) {
        this.editText.setText(text);
    }

    private void showGameView() {
        resetIcons();
        hideAllPanels();
        gameLayout.setVisibility(VISIBLE);
        // Hides the keyboard as well as the other panels, so the game panel is the only thing
        // shown below the bar.
        toggleSoftInput(editText, true);
        voiceMode = false;
    }

    public void showGiftView() {
        resetIcons();
        // resetIcons runs first so the pressed gift icon set here is the only highlighted one;
        // hideAllPanels does not touch icons.
        giftButton.setImageResource(R.drawable.img_gift_icon_press);
        hideAllPanels();
        giftLayout.setVisibility(VISIBLE);
        toggleSoftInput(editText, true);
    }

    public void resetGift() {
        // Restores the default count of 1 and closes only the gift panel, leaving the other panels
        // as they are.
        chooseSizeText.setText("1");
        resetIcons();
        giftButton.setImageResource(R.drawable.img_gift_icon);
        giftLayout.setVisibility(GONE);
    }

    private void showCamera() {
        resetIcons();
        // The pressed camera icon survives the hideAllPanels call below, since that call only
        // changes panel visibility.
        cameraButton.setImageResource(R.drawable.img_camera_icon_press);

        if (chatInputListener != null) {
            chatInputListener.onCameraClick();
        }

        if (recorderLayout.getVisibility() == VISIBLE) {
            recorderLayout.setVisibility(GONE);
            voiceMode = false;
        }

        hideAllPanels();
        voiceMode = false;
    }

    /**
     * Hides the five bottom panels but leaves icons and voiceMode unchanged, so callers reset
     * those themselves.
     */
    public void hideAllPanels() {
        recorderLayout.setVisibility(GONE);
        gameLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        emojiLayout.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
    }

    private void onAlbumButtonClick() {
        resetIcons();

        if (chatInputListener != null) {
            // With camera mode on, the album button reports onPhotoClick instead of onAlbumClick.
            if (cameraEnabled) {
                chatInputListener.onPhotoClick();
            } else {
                chatInputListener.onAlbumClick();
            }
        }

        if (recorderLayout.getVisibility() == VISIBLE) {
            recorderLayout.setVisibility(GONE);
            voiceMode = false;
        }

        hideAllPanels();
        voiceMode = false;
    }

    private void toggleVoice() {
        textMode = !textMode;
        // If text is already typed, every voice toggle sets the send button to the normal color.
        if (editText.getText() != null && editText.getText().toString().length() > 0) {
            sendButton.setTextColor(getResources().getColor(R.color.color_send_normal));
        }
        // hideAllPanels also hides the recorder, so the branch below only has to show it again
        // when entering voice mode.
        hideAllPanels();
        toggleSoftInput(editText, true);
        if (voiceMode) {
            recorderLayout.setVisibility(GONE);
            voiceButton.setImageResource(R.drawable.img_microphone_icon);
            voiceMode = false;
        } else {
            recorderLayout.setVisibility(VISIBLE);
            // Icons are reset before the pressed microphone icon is set, so it is not overwritten.
            resetIcons();
            voiceButton.setImageResource(R.drawable.img_microphone_icon_press);
            voiceMode = true;
        }
        if (chatInputListener != null) {
            chatInputListener.onVoiceClick();
        }
    }

    private void showTextInput() {
        // Runs on a click on the edit text: it closes the panels and leaves voice mode, but unlike
        // the other actions it does not hide the keyboard.
        hideAllPanels();
        resetIcons();
        editText.setVisibility(VISIBLE);
        voiceMode = false;
    }

    private void showFaceInput() {
        // hideAllPanels has just hidden emojiLayout, so toggleFacePanel below always takes its
        // show branch and the face button opens the emoji panel rather than closing it.
        hideAllPanels();
        textMode = false;
        editText.setVisibility(VISIBLE);
        toggleSoftInput(editText, true);
        toggleFacePanel();
        voiceMode = false;
    }

    //发送信息的处理
    private void sendMessage() {
        if (chatInputListener != null) {
            // Empty input is sent as an empty string. The field is cleared only after a listener
            // received the text, so without a listener the text stays.
            final String text = !TextUtils.isEmpty(editText.getText()) ? editText.getText().toString() : "";
            chatInputListener.onMessageSend(text);
            editText.setText("");
        }
    }

    public void setDiamondCount(int count) {
        diamondText.setText(String.valueOf(count));
    }

    public void setGoldCount(int count) {
        goldText.setText(String.valueOf(count));
    }

    /**
     * Called directly, this is a real toggle; in the hide case resetIcons leaves the face icon
     * unpressed.
     */
    public void toggleFacePanel() {
        resetIcons();
        if (emojiLayout.getVisibility() == VISIBLE) {
            emojiLayout.setVisibility(GONE);
        } else {
            faceButton.setImageResource(R.drawable.img_face_icon_press);
            emojiLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns the five action buttons to their unpressed images; callers set any pressed state
     * after this.
     */
    public void resetIcons() {
        voiceButton.setImageResource(R.drawable.img_microphone_icon);
        faceButton.setImageResource(R.drawable.img_face_icon);
        cameraButton.setImageResource(R.drawable.img_camera_icon);
        albumButton.setImageResource(R.drawable.img_picture_icon);
        giftButton.setImageResource(R.drawable.img_gift_icon);
    }

    /**
     * Removes the gift button as well as its panel, whereas setRightPicHidden only changes the
     * button.
     */
    public void hideGiftPanel() {
        giftButton.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
    }

    public void hideGamePanel() {
        gameButton.setVisibility(View.GONE);
        gameLayout.setVisibility(View.GONE);
    }

    private void findViews() {
        // Every id below must exist in the inflated layout. bindListeners runs last because it
        // uses these fields.
        moreLayout = findViewById(R.id.layout_more);
        chooseSizeText = (TextView) findViewById(R.id.tv_choose_size);
        diamondText = (TextView) findViewById(R.id.tv_diamond_rest);
        goldText = (TextView) findViewById(R.id.tv_gold_rest);
        giveButton = findViewById(R.id.tv_give);
        viewPager = (ViewPager) findViewById(R.id.vp_face_moji_contains);
        editText = (EditText) findViewById(R.id.edtTxt_face_moji_content);
        dotLayout = (LinearLayout) findViewById(R.id.layout_face_moji_image);
        voiceButton = (ImageView) findViewById(R.id.imgBtn_setmode_chat);
        faceButton = (ImageView) findViewById(R.id.imgBtn_face_moji_face);
        emojiLayout = findViewById(R.id.layout_emoji_view);
        albumButton = (ImageView) findViewById(R.id.iv_action_album);
        cameraButton = (ImageView) findViewById(R.id.iv_action_camera);
        sendButton = (TextView) findViewById(R.id.tv_send);
        recorderView = findViewById(R.id.v_recorder);
        recorderLayout = findViewById(R.id.rl_recorder);
        giftButton = (ImageView) findViewById(R.id.iv_action_gift);
        cpButton = findViewById(R.id.iv_action_cp);
        giftLayout = findViewById(R.id.layout_gift_view);
        gameButton = (ImageView) findViewById(R.id.iv_action_game);
        gameLayout = findViewById(R.id.linear_game_view);
        bindListeners();
    }

    private void bindListeners() {
        //语音文字切换按钮
        voiceButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        // 发送按钮
        sendButton.setOnClickListener(this);

        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        editText.setOnTouchListener(this);
        // A view keeps only one touch listener, so the MenuTouchListener set at the end of this
        // method replaces this one on recorderView.
        recorderView.setOnTouchListener(this);
        faceButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
        cpButton.setOnClickListener(this);
        chooseSizeText.setOnClickListener(this);
        giveButton.setOnClickListener(this);
        findViewById(R.id.imgBtn_more).setOnClickListener(this);

        // Keeps the send button enabled only while the field has text.
        editText.addTextChangedListener(new SendButtonWatcher(this));

        // Giving the edit text focus closes all panels.
        editText.setOnFocusChangeListener(new InputFocusListener(this));

        recorderView.setOnTouchListener(new MenuTouchListener(this));
    }

    private void createPageViews() {

        pageViews = new ArrayList<>();

        // Blank spacers sit at both ends; createDots hides their dots.
        View firstPageSpacer = new View(context);
        firstPageSpacer.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(firstPageSpacer);

        faceAdapters = new ArrayList<>();
        for (int i = 0; i < emojiPages.size(); i++) {
            // Each grid shows one emoji page. With 21 items per page (20 emojis or blanks plus
            // delete) and 7 columns, a page is 3 full rows.
            GridView appPage = new GridView(context);

            FaceAdapter adapter = new FaceAdapter(context, emojiPages.get(i));

            appPage.setAdapter(adapter);
            faceAdapters.add(adapter);
            // All grids share this menu as item listener, and onItemClick picks the adapter from
            // currentPage rather than from the clicked grid.
            appPage.setOnItemClickListener(this);
            appPage.setNumColumns(7);
            appPage.setBackgroundColor(Color.TRANSPARENT);
            appPage.setHorizontalSpacing(1);
            appPage.setVerticalSpacing(1);
            appPage.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            appPage.setCacheColorHint(0);
            appPage.setPadding(4, 0, 4, 0);
            appPage.setSelector(new ColorDrawable(Color.TRANSPARENT));
            appPage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            appPage.setGravity(Gravity.CENTER);

            pageViews.add(appPage);
        }

        View lastPageSpacer = new View(context);
        lastPageSpacer.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(lastPageSpacer);

    }

    private void createDots() {
        dots = new ArrayList<>();
        // A dot is created for every page view so that dot indices match pager positions.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView lPoint = new ImageView(context);
            lPoint.setBackgroundResource(R.drawable.d1);

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Size and margins are raw pixels: each dot is 8 by 8 px with 10 px on each side.
            lParams.leftMargin = 10;
            lParams.rightMargin = 10;
            lParams.width = 8;
            lParams.height = 8;

            dotLayout.addView(lPoint, lParams);
            if (i == 0 || i == pageViews.size() - 1) {
                lPoint.setVisibility(View.GONE);
            }
            // The dot for position 1, the first emoji grid, starts highlighted to match
            // setupViewPager.
            if (i == 1) {
                lPoint.setBackgroundResource(R.drawable.d2);
            }

            dots.add(lPoint);
        }
    }

    private void setupViewPager() {
        viewPager.setAdapter(new MenuPagerAdapter(pageViews));
        // Opens on the first emoji grid instead of the leading spacer.
        viewPager.setCurrentItem(1);
        currentPage = 0;
        // ChatPageChangeListener handles page changes and holds a reference back to this menu.
        viewPager.setOnPageChangeListener(new ChatPageChangeListener(this));
    }

    public void selectDot(int position) {
        // position is a pager position. The loop starts at 1, so the leading spacer dot is never
        // restyled, and every other dot becomes d1 unless it matches.
        for (int i = 1; i < dots.size(); i++) {
            if (position == i) {
                dots.get(i).setBackgroundResource(R.drawable.d2);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.d1);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is the cell index within the grid, 0 to 20 for a 21-item page, looked up in the
        // adapter for currentPage.
        FaceItem item = (FaceItem) faceAdapters.get(currentPage).getItem(position);

        // The delete cell removes text before the cursor; nothing is removed when the cursor is at
        // the start.
        if (item.getResId() == R.drawable.faceemoji_face_del_icon) {
            int selection = editText.getSelectionStart();
            String text = editText.getText().toString();
            if (selection > 0) {
                String lastChar = text.substring(selection - 1, selection);
                // 光标前是表情代码时整段删除
                int start = text.lastIndexOf("[", selection - 1);
                if ("]".equals(lastChar) && start >= 0) {
                    int end = selection;
                    editText.getText().delete(start, end);
                    return;
                } else {
                    editText.getText().delete(selection - 1, selection);
                }
            }
        }

        // Only cells with text insert anything, so blank padding cells do nothing; the delete cell
        // reaches this check only when it did not return above.
        if (!TextUtils.isEmpty(item.getText())) {
            if (faceListener != null)
                faceListener.onFaceSelected(item);
            // The span covers the item's text, so the field keeps those characters under the
            // image, and they are what the delete branch above inspects.
            SpannableString spannableString = EmojiManager.getInstance().createEmojiSpan(getContext(), item.getResId(), item.getText());
            editText.append(spannableString);
        }
    }

    private void toggleSoftInput(View textView, boolean hide) {
        // The manager is fetched once and cached. Every caller in this class passes true, so this
        // hides the keyboard.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (hide) {
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        } else {
            inputMethodManager.showSoftInputFromInputMethod(textView.getWindowToken(), 0);
        }
    }

    public void setChatInputListener(OnChatInputListener chatInputListener) {
        this.chatInputListener = chatInputListener;
    }

    /**
     * Host callbacks. Through MenuTouchListener, the result of onInputTouch becomes the result of
     * touch handling on the recorder view. onGiftSend receives the count parsed from
     * chooseSizeText.
     */
    public interface OnChatInputListener {
        void onMessageSend(String message);

        void onPhotoClick();

        void onAlbumClick();

        void onCameraClick();

        void onVoiceClick();

        void onGiftSend(int size);

        boolean onInputTouch(View v, MotionEvent event);
    }


}
