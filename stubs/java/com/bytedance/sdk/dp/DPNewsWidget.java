package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in news feed: the catalogue's titles and blurbs as plain text items; tapping one reports it. */
public class DPNewsWidget extends Fragment implements IDPWidget {
    private List<DPDrama> items = new ArrayList<>();
    private IDPNewsListener listener = new IDPNewsListener() {
    };

    static DPNewsWidget of(List<DPDrama> items, IDPNewsListener listener) {
        DPNewsWidget widget = new DPNewsWidget();
        widget.items = items;
        if (listener != null) widget.listener = listener;
        return widget;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener.onDPRequestStart(new HashMap<>());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<Map<String, Object>> maps = new ArrayList<>();
        for (DPDrama item : items) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.id);
            map.put("title", item.title);
            maps.add(map);
            TextView text = new TextView(inflater.getContext());
            text.setText(item.title + "\n" + item.desc);
            text.setPadding(32, 24, 32, 24);
            text.setOnClickListener(v -> listener.onDPNewsItemClick(map));
            list.addView(text);
        }
        listener.onDPRequestSuccess(maps);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getCurrentDramaIndex() {
        return 0;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
    }
}
