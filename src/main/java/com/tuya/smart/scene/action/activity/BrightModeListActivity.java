/*
 * Lists backlight modes and returns the chosen mode's data to the caller. The presenter loads the
 * modes and hands them back through showBrightModes. Modes with index 4 to 6 are returned at once;
 * any other mode opens BrightModeSetActivity, and when that screen finishes with result 2000 its
 * intent is passed on unchanged and this screen closes too.
 */
package com.tuya.smart.scene.action.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.action.adapter.BrightModeAdapter;
import com.tuya.smart.scene.action.bean.BrightModeBean;
import com.tuya.smart.scene.action.view.IBrightModeListView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.BrightModeListPresenter;
import unnamed.BrightModeUtils;
import unnamed.R;

public class BrightModeListActivity extends BaseActivity implements IBrightModeListView {

    BrightModeAdapter adapter;

    private RecyclerView recyclerView;
    private BrightModeListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_bright_mode_list);
        initToolbar();
        initTitle();
        initRecyclerView();
        // The presenter is created last so the adapter exists before loadBrightModes can deliver
        // results.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new BrightModeListPresenter(this, this);
        presenter.loadBrightModes();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.function_rv);
        adapter = new BrightModeAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BrightModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BrightModeBean item) {
                int modeIndex = item.getModeIndex();
                // Inclusive range: for index 5 the raw data is modeIndex + 1 = 6 formatted by
                // toHexString with width 2, and the index itself is sent alongside.
                if (modeIndex >= 4 && modeIndex <= 6) {
                    Intent intent = new Intent();
                    intent.putExtra("raw_data", BrightModeUtils.toHexString(modeIndex + 1, 2));
                    intent.putExtra("modeIndex", modeIndex);
                    setResult(2000, intent);
                    finish();
                } else {
                    Intent intent = new Intent(BrightModeListActivity.this, BrightModeSetActivity.class);
                    intent.putExtra("data", item);
                    // Request code 1000 is what onActivityResult checks to recognise the set
                    // screen's answer.
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    private void initTitle() {
        setTitle(getString(R.string.hengyu_action_backlight));
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the set screen, such as backing out, leaves this list open for
        // another choice.
        if (requestCode == 1000 && resultCode == 2000) {
            setResult(2000, data);
            finish();
        }
    }

    @Override
    public void showBrightModes(List<BrightModeBean> modeBeans) {
        // Replaces the whole list and redraws every row.
        adapter.setItems(modeBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return "BrightModeListActivity";
    }
}
