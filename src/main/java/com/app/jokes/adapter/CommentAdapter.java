/*
 * Binds a list of feed comments to rows of two kinds, real comments and a placeholder row, and
 * routes row taps to several listeners that call back into this adapter. The FeedsPresenter is
 * shared state: it loads and pages comments, supplies the current user, and receives the like
 * requests made by rows. One report popup is created lazily and reused across rows, and each time
 * it is shown it is rebound to the tapped comment. Row views are recycled, so every bind resets
 * each listener and visibility it may have changed.
 */
package com.app.jokes.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.presenter.ImageLoadPresenter;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;
import com.app.widget.CircleImageView;
import com.app.widget.ListAdapterBase;
import com.example.funnyjokeprojects.R;

import java.util.List;

public class CommentAdapter extends ListAdapterBase<FeedCommentB> {

	private ImageLoadPresenter imageLoader = new ImageLoadPresenter(0);
	FeedsPresenter commentManager;
	Context context;

	public CommentAdapter(Context context, ListView list, FeedsPresenter commentAssistant) {
		super(list);
		this.context = context;
		this.commentManager = commentAssistant;
	}

	/**
	 * Items whose isHas() is true use type 0 and get a full comment row. All others use type 1,
	 * the placeholder layout, which is why getViewTypeCount returns 2.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItemAt(position).isHas() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Applies the view-holder pattern. A new row is inflated and its child views are cached in the
	 * tag once, and recycled rows reuse that tag.
	 */
	private View getCommentView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (null == convertView) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_comment, parent, false);

			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_comment_name);
			holder.allCountView = (TextView) convertView.findViewById(R.id.txt_comment_all);
			holder.sexView = (ImageView) convertView.findViewById(R.id.iv_comment_sex);
			holder.ageView = (TextView) convertView.findViewById(R.id.txt_comment_age);
			holder.contentView = (TextView) convertView.findViewById(R.id.txt_comment_content);
			holder.timerView = (TextView) convertView.findViewById(R.id.txt_comment_timer);
			holder.statusView = (ImageView) convertView.findViewById(R.id.img_comment_status);
			holder.likeNumsView = (TextView) convertView.findViewById(R.id.txt_comment_nums);
			holder.allPageView = convertView.findViewById(R.id.view_all_page);
			holder.sexBgLayout = (LinearLayout) convertView.findViewById(R.id.layout_sex_bg);
			holder.commentView = convertView.findViewById(R.id.view_feed_comment);
			holder.likeLayout = convertView.findViewById(R.id.layout_like_comment);
			holder.reportView = (ImageView) convertView.findViewById(R.id.img_more_report);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		final FeedCommentB bean = getItemAt(position);
		// Only the first row shows the header with the total count. With 7 items, for example, it
		// reads "(7)". Other rows hide the header, so a recycled first row does not keep it.
		if (position == 0) {
			holder.allPageView.setVisibility(View.VISIBLE);
			holder.allCountView.setText("(" + getCount() + ")");
		} else {
			holder.allPageView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(bean.getAvatar_small_url())) {
			// A listener is attached only when an avatar URL exists. Otherwise the listener is
			// cleared so a recycled row cannot open another comment's author.
			holder.avatarView.setOnClickListener(new CommentAuthorClickListener(this, bean));
			imageLoader.displayImage(bean.getAvatar_small_url(), holder.avatarView, R.drawable.avatar_default_round);
		} else {
			holder.avatarView.setOnClickListener(null);
			holder.avatarView.setImageResource(R.drawable.avatar_default_round);
		}
		holder.nameView.setText(!TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : "");
		// A sex value of 0 selects the girl styling, and any other value selects the boy styling.
		if (bean.getSex() == 0) {
			holder.sexBgLayout.setBackgroundResource(R.drawable.shape_feed_girl);
			holder.sexView.setImageResource(R.drawable.img_sex_girl);
		} else {
			holder.sexBgLayout.setBackgroundResource(R.drawable.shape_feed_boy);
			holder.sexView.setImageResource(R.drawable.img_sex_boy);
		}
		// An age of 0 or below shows empty text instead of a number.
		holder.ageView.setText(bean.getAge() > 0 ? bean.getAge() + "" : "");
		holder.contentView.setText("" + bean.getContent());
		// A created_at of 0 is treated as absent, and the time label is hidden.
		if (bean.getCreated_at() != 0) {
			holder.timerView.setVisibility(View.VISIBLE);
			holder.timerView.setText(CommonUtils.formatTimeAgo((long) bean.getCreated_at()));
		} else {
			holder.timerView.setVisibility(View.GONE);
		}
		holder.likeNumsView.setText("" + bean.getLike_users_num());
		// A comment that is already liked gets no like listener, so repeat taps do nothing. The
		// listener is set to null, not left alone, because the row may be recycled from an unliked
		// comment.
		if (bean.isIs_liked()) {
			holder.statusView.setSelected(true);
			holder.commentView.setOnClickListener(null);
		} else {
			holder.statusView.setSelected(false);
			holder.commentView.setOnClickListener(new CommentLikeClickListener(this, bean));
		}
		// Requires commentManager.getCurrentUser() to be non-null. The report button appears only
		// on other users' comments.
		if (bean.getUser_id() == commentManager.getCurrentUser().getId()) {
			// 自己的评论
			holder.reportView.setVisibility(View.GONE);
		} else {
			holder.reportView.setVisibility(View.VISIBLE);
			holder.reportView.setOnClickListener(new FeedCommentClickListener(this, bean));
		}

		return convertView;
	}

	/**
	 * Inflates a new placeholder view on every call and does not reuse convertView.
	 */
	private View getNullView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.layotu_feed_deatails_null, parent, false);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			return getCommentView(position, convertView, parent);
		} else {
			return getNullView(position, convertView, parent);
		}

	}

	/**
	 * Created on first use by showReportPopup and reused afterwards. It stays null until a report
	 * button is tapped.
	 */
	PopupWindow reportPopup = null;

	/**
	 * The popup is built on the first call only. Later calls show it again, with the report
	 * bound to the comment tapped this time.
	 */
	void showReportPopup(final String id, View parent) {
		if (reportPopup == null) {
			View view = View.inflate(context, R.layout.layout_report_view, null);
			reportPopup = new PopupWindow(view);
			// The popup covers the full screen. A tap anywhere on its root view (pop_total) closes
			// it through CommentDialogCloseListener.
			reportPopup.setWidth(ScreenUtils.getScreenWidth(context));
			reportPopup.setHeight(ScreenUtils.getScreenHeight(context));
			// An empty background drawable is set together with outside-touchable, the usual
			// PopupWindow setup for dismissing on outside touches.
			reportPopup.setBackgroundDrawable(new BitmapDrawable());
			reportPopup.setOutsideTouchable(true);
			TextView quitView = (TextView) view.findViewById(R.id.txt_more_quit);

			view.findViewById(R.id.pop_total).setOnClickListener(new CommentDialogCloseListener(this));

			quitView.setOnClickListener(new CommentDialogCancelListener(this));
		}
		// Rebound on every call because the comment id changes per tap. The close and quit
		// listeners do not depend on the comment, so they are set only once.
		reportPopup.getContentView().findViewById(R.id.txt_more_report).setOnClickListener(new ComplaintClickListener(this, id));
		reportPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Caches the views found on first inflation so recycled rows skip findViewById.
	 */
	public class ViewHolder2 {
		ImageView reportView;
		View unusedView;
		CircleImageView avatarView;
		TextView nameView;
		TextView allCountView;
		ImageView sexView;
		TextView ageView;
		TextView contentView;
		TextView timerView;
		ImageView statusView;
		TextView likeNumsView;
		View allPageView;
		LinearLayout sexBgLayout;
		View commentView;
		View likeLayout;
	}

	/**
	 * Refresh hook from ListAdapterBase that reloads comments from the start through the
	 * presenter.
	 */
	@Override
	protected void onBeginRefresh() {
		commentManager.load();
	}

	/**
	 * Hook that asks the presenter for the next page of comments.
	 */
	@Override
	protected void onEndRefresh() {
		commentManager.loadMore();
	}

	/**
	 * A null list and an empty list are treated the same. Both clear the items and notify the list
	 * view directly.
	 */
	public void updateComments(List<FeedCommentB> list) {
		if (list != null && list.size() > 0) {
			refreshItems(list);
		} else {
			clearItems();
			this.notifyDataSetChanged();
		}
	}

}
