/*
 * Lists the items saved in the collection file as rows of a RecyclerView. It re-reads the file
 * each time the screen resumes, so items collected on the detail screen in the meantime appear on
 * return.
 */
package com.fenmetia.android.moneywin.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.adapter.CollectionAdapter;
import com.fenmetia.android.moneywin.shell.util.Util;

/**
 * The user's collected items, one row each. Reloaded whenever the screen shows.
 */
public class CollectionActivity extends AppCompatActivity {

    /**
     * Created with the activity and attached once in onCreate; onResume only replaces its data.
     */
    private final CollectionAdapter adapter = new CollectionAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        RecyclerView recyclerView = findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadCollection returns null when the file is missing or unreadable, so before the first
        // collect this passes null.
        adapter.setData(Util.loadCollection(this));
    }
}
