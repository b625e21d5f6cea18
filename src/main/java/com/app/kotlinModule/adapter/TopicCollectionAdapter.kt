/*
 * Binds paged topic records to the rows of a ListView and forwards page loading to the topic
 * presenter. The pagination base class's firstPageData and nextPageData hooks go straight to the
 * presenter. setData either replaces the adapter's items or clears them. getView reuses each row
 * through its Holder, fills in the icon, title and post and browse counts, marks the first three
 * positions with a rank badge, and attaches a click listener that carries the row's item.
 */
package com.app.kotlinModule.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.app.jokes.protocol.model.TopicInfoB
import com.app.kotlinModule.presenter.TopicPresenter
import com.app.presenter.ImageLoadPresenter
import com.app.widget.CircleImageView
import com.app.widget.PaginationAdapter
import com.example.funnyjokeprojects.R

class TopicCollectionAdapter(ctx: Context, presenter: TopicPresenter, listView: ListView?)
    : PaginationAdapter<TopicInfoB>(listView) {
    var ctx: Context = ctx
    var presenter: TopicPresenter = presenter
    var imagePresenter = ImageLoadPresenter(0)

    override fun firstPageData() {
        presenter.firstPageData()
    }

    override fun nextPageData() {
        presenter.nextPageData()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var view: View
        val holder: Holder
        // A new row is inflated only when the list offers no recycled view. Its Holder is stored
        // in the view's tag, so later binds of that row skip the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_more_topic, viewGroup, false)
            holder = Holder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as Holder
        }

        val item = getItemAt(position) as TopicInfoB?
        if (item != null) {
            // An item with an empty avatar URL falls back to a local topic image. Otherwise the
            // URL is handed to the image presenter together with avatar_default_round.
            if (!TextUtils.isEmpty(item.avatar_small_url)) {
                imagePresenter.displayImage(item.avatar_small_url, holder.img_topic_icon, R.drawable.avatar_default_round)
            } else {
                holder.img_topic_icon.setImageResource(R.drawable.img_base_topic)
            }
            if (!TextUtils.isEmpty(item.name)) {
                holder.txt_topic_tilte.text = item.name
            }
            // Only positive counts are appended. For example, feed_num 12 and browse_num 30 give
            // "帖子：12   浏览次数：30", and feed_num 12 alone gives "帖子：12". With browse_num alone, the
            // text starts with the three spaces.
            val buffer = StringBuffer()
            if (item.feed_num > 0) {
                buffer.append("帖子：").append(item.feed_num)
            }
            if (item.browse_num > 0) {
                buffer.append("   浏览次数：").append(item.browse_num)
            }
            if (!TextUtils.isEmpty(buffer)) {
                holder.txt_topic_info.text = buffer.toString()
            }
            // Positions 0 to 2 get their own rank image and title colour. Every later position
            // hides the badge.
            when (position) {
                0 -> {
                    holder.img_topic_rank.setImageResource(R.drawable.img_topic_rank_1)
                    holder.txt_topic_tilte.setTextColor(ContextCompat.getColor(ctx, R.color.color_topic_title_rank1))
                    holder.img_topic_rank.visibility = View.VISIBLE
                }
                1 -> {
                    holder.img_topic_rank.setImageResource(R.drawable.img_topic_rank_2)
                    holder.txt_topic_tilte.setTextColor(ContextCompat.getColor(ctx, R.color.color_topic_title_rank2))
                    holder.img_topic_rank.visibility = View.VISIBLE
                }
                2 -> {
                    holder.img_topic_rank.setImageResource(R.drawable.img_topic_rank_3)
                    holder.txt_topic_tilte.setTextColor(ContextCompat.getColor(ctx, R.color.color_topic_title_rank3))
                    holder.img_topic_rank.visibility = View.VISIBLE
                }
                else -> holder.img_topic_rank.visibility = View.GONE
            }
            // The listener is set again on every bind, so a recycled row always carries its
            // current item.
            holder.layout_topic_view.setOnClickListener(TopicFeedClickListener(this, item))
        }
        return view
    }

    /**
     * @param feed_topics 数据源
     */
    fun setData(feed_topics: List<TopicInfoB>) {
        // A non-empty list goes through refreshItems. An empty list clears the items and then
        // notifies the list explicitly.
        if (feed_topics.size > 0) {
            refreshItems(feed_topics)
        } else {
            clearItems()
            notifyDataSetChanged()
        }
    }

    /**
     * The `!!` makes construction throw if the inflated layout lacks any of these five ids.
     */
    class Holder(viewItem: View) {
        var img_topic_icon: CircleImageView = viewItem.findViewById<CircleImageView>(R.id.img_topic_icon)!!
        var txt_topic_tilte: TextView = viewItem.findViewById<TextView>(R.id.txt_topic_tilte)!!
        var txt_topic_info: TextView = viewItem.findViewById<TextView>(R.id.txt_topic_info)!!
        var img_topic_rank: ImageView = viewItem.findViewById<ImageView>(R.id.img_topic_rank)!!
        var layout_topic_view: View = viewItem.findViewById<View>(R.id.layout_topic_view)!!
    }

}
