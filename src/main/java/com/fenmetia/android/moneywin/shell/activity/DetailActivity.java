package com.fenmetia.android.moneywin.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.model.BaseModel;
import com.fenmetia.android.moneywin.shell.util.Util;

/**
 * Shows one item: its category, its text and, where "position" was given, its number in the
 * category. 收藏 adds it to the user's collection.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        BaseModel data = (BaseModel) getIntent().getSerializableExtra("data");
        TextView typeTv = findViewById(R.id.detail_type);
        TextView descTv = findViewById(R.id.detail_desc);
        typeTv.setText(data.getType());
        descTv.setText(data.getDesc());
        if (getIntent().hasExtra("position")) {
            TextView positionTv = findViewById(R.id.detail_position);
            positionTv.setText(getString(R.string.detail_position, getIntent().getIntExtra("position", 0) + 1));
        }

        findViewById(R.id.detail_collect).setOnClickListener(v -> Util.collect(this, data));
    }
}
