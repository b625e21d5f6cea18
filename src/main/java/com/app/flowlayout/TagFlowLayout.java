/*
 * Wraps each adapter item's view in a TagView and adds the wrappers in item order. changeAdapter
 * tears down and rebuilds every child, and it runs from setAdapter and from the adapter's
 * onChanged callback. Checked state lives on each wrapper: the adapter's selected set seeds it on
 * each rebuild, and taps report flips through onSelected and onUnSelected. setAdapter must come
 * before any data change or tap, because the adapter is read without a null check.
 */
package com.app.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FlowLayout whose tags come from a TagAdapter; a tap toggles a selectable tag, then goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangeListener {
    private TagAdapter tagAdapter;
    OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Lets the adapter call onChanged on this layout when its data changes.
        tagAdapter.setOnDataChangeListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Rebuilds from empty, so old wrappers and their checked state are dropped.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagContent = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            TagView tagView = new TagView(getContext());
            // The content takes the wrapper's pressed and checked drawable states, since only the
            // wrapper is Checkable.
            tagContent.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams contentParams = tagContent.getLayoutParams();
            // Moves the content's margins onto a wrap-content wrapper and keeps the content's own
            // width and height inside it. Content without margin params is added unchanged.
            if (contentParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) contentParams;
                MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                tagView.setLayoutParams(params);
                tagContent.setLayoutParams(new FrameLayout.LayoutParams(contentParams.width, contentParams.height));
            }
            tagView.addView(tagContent);
            addView(tagView);
            // Selected items are checked again and announced with onSelected on every rebuild, not
            // only the first.
            if (tagAdapter.getSelectedSet().contains(i)) {
                tagView.setChecked(true);
                tagAdapter.onSelected(i, tagContent);
            }
            // The content is made unclickable so that taps reach the wrapper's click listener.
            tagContent.setClickable(false);
            tagView.setOnClickListener(new TagViewClickListener(this, tagView, i));
        }
    }

    @SuppressWarnings("unchecked")
    void handleTagClick(TagView tagView, int position) {
        // Unselectable items ignore taps entirely: there is no toggle and no adapter callback.
        if (!tagAdapter.isSelectable(position, tagAdapter.getItem(position))) {
            return;
        }
        tagView.toggle();
        if (tagView.isChecked()) {
            tagAdapter.onSelected(position, tagView.getTagView());
        } else {
            tagAdapter.onUnSelected(position, tagView.getTagView());
        }
    }
}
