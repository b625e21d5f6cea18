/*
 * Shows a list of sub-menu entries in a transparent, focusable PopupWindow placed above an anchor
 * view. The constructor inflates the layout, attaches an adapter over the given list and then
 * measures the content, so showAbove can place the popup using its natural width and height.
 * showAtTextView instead recomputes the height from the row count and remembers the text view and
 * drawable, which dismiss puts back on that view. A row click reads the item stored in the row's
 * keyed tag and asks the shared event dispatcher to open the item's URL.
 */
package com.app.yuewangame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.controller.ControllerHub2;
import com.app.model.protocol.bean.SubMenusB;
import com.app.util.ScreenUtils;
import com.kakazhibo.main.R;

import java.util.List;

import com.app.utils.CommonUtils;
public class SubMenuPopup extends PopupWindow {
    private View contentView;
    private ListView listView;
    /**
     * Filled by measurePopup; popupHeight is overwritten by showAtTextView with a row-count
     * estimate, and later showAbove calls use that value.
     */
    private int popupWidth;
    private int popupHeight;
    private SubMenuAdapter adapter;
    private Context context;

    /**
     * Set only by showAtTextView and never cleared, so every later dismiss repeats the reset on
     * the same view.
     */
    private TextView anchorTextView;
    private Drawable anchorDrawable;

    public SubMenuPopup(Context context, List<SubMenusB> subItems) {
        super(context);
        this.context = context;
        initContentView(context);
        // Must run after initContentView, which creates contentView. It runs after the adapter is
        // set, so the measurement includes the list rows.
        initAdapter(context, subItems);
        measurePopup();
    }

    private void initContentView(Context context) {
        contentView = View.inflate(context, R.layout.activity_sysnotify_popmenu, null);
        listView = (ListView) contentView.findViewById(R.id.listView_pop);
        setContentView(contentView);
    }

    private void initAdapter(Context context, List<SubMenusB> subItems) {
        adapter = new SubMenuAdapter(context, subItems);
        listView.setAdapter(adapter);
    }

    /**
     * Measuring with UNSPECIFIED lets the content take its natural size, which becomes popupWidth
     * and popupHeight.
     */
    private void measurePopup() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touches only dismiss a PopupWindow that has a background drawable, so a
        // transparent one is supplied.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Gravity 0 makes x and y absolute screen coordinates. Example: an anchor at (300, 800) with a
     * 200x150 popup puts the popup's top-left at (200, 650), so the popup's center lines up with
     * the anchor's left edge and its bottom with the anchor's top.
     */
    public void showAbove(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        showAtLocation(anchorView, 0, location[0] - popupWidth / 2,
                location[1] - popupHeight);
    }


    public void showAtTextView(TextView textView, Drawable drawable) {
        int count = listView.getAdapter().getCount();
        // Height is estimated as 37 dp per row plus 15 dp instead of being measured; 3 rows give
        // 126 dp, converted to pixels.
        popupHeight = (int) CommonUtils.dpToPx(context, count * 37 + 15);

        this.anchorDrawable = drawable;
        this.anchorTextView = textView;

        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        // Centers the popup on the text view: a view at x 100 with width 80 and a popupWidth of
        // 200 gives 100 + 40 - 100 = 40.
        showAtLocation(textView, 0, location[0] + textView.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this, adapter is null; showAtTextView reads the row count from the list view's
        // adapter instead.
        adapter = null;
        // Only runs after showAtTextView; the view gets tag false and the drawable passed to that
        // call as its right compound drawable.
        if (anchorTextView != null) {
            anchorTextView.setTag(false);
            anchorTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, anchorDrawable, null);
        }
    }

    /**
     * Holds the caller's list itself, so later changes to that list show up after a data refresh;
     * it also serves as the click listener for every row.
     */
    public class SubMenuAdapter extends BaseAdapter implements View.OnClickListener {

        private class ItemViewHolder {
            private TextView nameText;
        }

        private List<SubMenusB> items;
        private LayoutInflater inflater;
        private Context context;

        public SubMenuAdapter(Context context, List<SubMenusB> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        public List<SubMenusB> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            // The list must not be null, since size is called on it directly.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubMenusB item = items.get(position);
            ItemViewHolder holder = null;
            // A recycled row is reused only when its plain tag holds a holder; the item goes under
            // a keyed tag, so the plain tag keeps the holder.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ItemViewHolder) convertView.getTag();
            } else {
                holder = new ItemViewHolder();
                convertView = inflater.inflate(
                        R.layout.activity_sysnotify_item_submenu, parent, false);
                convertView.setTag(null);
                holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
                convertView.setTag(holder);
            }

            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            holder.nameText.setText(item.getName() + "");
            // The layout id serves only as a tag key, so the item sits beside the holder; onClick
            // reads it back with the same key.
            convertView.setTag(R.layout.item_contact_group, item);
            convertView.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            SubMenusB item = (SubMenusB) v.getTag(R.layout.item_contact_group);
            if (item != null) {
                // Rows without an item under that key are ignored.
                ControllerHub2.getEventDispatcher().openWeex(item.getUrl());
            }
        }


    }

}
