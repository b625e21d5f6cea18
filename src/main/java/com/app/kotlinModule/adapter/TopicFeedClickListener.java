package com.app.kotlinModule.adapter;

import android.content.Intent;
import android.view.View;

import com.app.jokes.protocol.model.TopicInfoB;

import kotlin.Metadata;
import kotlin.jvm.internal.Ref;

final class TopicFeedClickListener implements View.OnClickListener {
    final TopicCollectionAdapter adapter;
    final Ref.ObjectRef itemRef;

    TopicFeedClickListener(TopicCollectionAdapter adapter, Ref.ObjectRef itemRef) {
        this.adapter = adapter;
        this.itemRef = itemRef;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("feedid", ((TopicInfoB) this.itemRef.element).getId());
        intent.putExtra("feedname", ((TopicInfoB) this.itemRef.element).getName());
        this.adapter.getPresenter().toViewItemFeed(intent);
    }
}
