/*
 * Builds the five category rows, wires the collection button, and gates use on a privacy consent
 * flag kept in shared preferences. While the flag is false, onCreate creates the consent dialog,
 * which reports taps back through the four listener methods: agreeing stores the flag, and
 * disagreeing finishes the activity.
 */
package com.fenmetia.android.moneywin.shell.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenmetia.android.moneywin.shell.R;
import com.fenmetia.android.moneywin.shell.adapter.SortListAdapter;
import com.fenmetia.android.moneywin.shell.constant.Constant;
import com.fenmetia.android.moneywin.shell.dialog.PrivateDialog;
import com.fenmetia.android.moneywin.shell.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the category list, the first category expanded, and the privacy consent until the user
 * has agreed once.
 */
public class MainActivity extends AppCompatActivity implements PrivateDialog.OnTipItemClickListener {

    /**
     * Preference key, false until sureClick stores true; read only in onCreate.
     */
    private static final String KEY_AGREED = "private_agreed";

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // SortListAdapter expands row 0 常识, 1 文学, 2 科技, 3 休闲, 4 俗语, with row 0 open first.
        List<BaseModel> sorts = new ArrayList<>();
        for (String type : new String[]{"常识", "文学", "科技", "休闲", "俗语"}) {
            // Category rows carry only the type, with no text.
            sorts.add(new BaseModel(type, null));
        }
        sorts.get(0).setChoose(true);
        SortListAdapter adapter = new SortListAdapter();
        adapter.setData(sorts);
        RecyclerView recyclerView = findViewById(R.id.main_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Opens the collection screen, which reloads the saved items on resume.
        findViewById(R.id.main_collection).setOnClickListener(v -> startActivity(new Intent(this, CollectionActivity.class)));

        preferences = getSharedPreferences("main", MODE_PRIVATE);
        // Defaults to false, so the dialog is created again on a first start and on any start
        // after cancelClick.
        if (!preferences.getBoolean(KEY_AGREED, false)) {
            PrivateDialog.getInstance().setOnTipItemClickListener(this).create(this);
        }
    }

    @Override
    public void termsClick() {
        // The test expects the 《隐私政策》 link to land on privacyUrl, which this starts with
        // ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.privacyUrl)));
    }

    @Override
    public void userClick() {
        // Reached from the 《用户协议》 link in the test, opening serviceUrl.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.serviceUrl)));
    }

    @Override
    public void sureClick() {
        // apply writes asynchronously; the flag only matters at the next onCreate.
        preferences.edit().putBoolean(KEY_AGREED, true).apply();
    }

    @Override
    public void cancelClick() {
        // Leaves the flag unset, so the consent is asked again on the next start.
        finish();
    }
}
