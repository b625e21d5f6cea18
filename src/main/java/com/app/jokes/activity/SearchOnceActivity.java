/*
 * Search screen that binds its search field, clear button and result list from the layout and, in
 * addViewAction, hands clicks on the search text to a SearchEmptyClickListener holding this
 * activity.
 */
package com.app.jokes.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.example.funnyjokeprojects.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchOnceActivity extends YWBaseActivity {

    private XRecyclerView resultList;
    private TextView searchText;
    private  ImageView clearButton;
    EditText searchInput;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchonce);
        super.onCreateContent(savedInstanceState);
        searchText = findViewById(R.id.txt_search);
        searchInput = findViewById(R.id.edit_search_content);
        clearButton = findViewById(R.id.img_delete_search);
        resultList = (XRecyclerView) findViewById(R.id.prl_view_room);

    }


    @Override
    protected void addViewAction() {
        super.addViewAction();

        searchText.setOnClickListener(new SearchEmptyClickListener(this));
    }

    /**
     * Closes the screen; public so listeners outside this class can end it.
     */
    public void backFinish() {
        this.finish();
    }
}
