package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in short-video feed: each catalogue drama is one video; the feed plays them round. */
public class DPDrawWidget extends DPPlayerWidget {
    private IDPDrawListener listener = new IDPDrawListener() {
    };

    static DPDrawWidget of(List<DPDrama> dramas, IDPDrawListener listener) {
        DPDrawWidget widget = new DPDrawWidget();
        widget.dramas = dramas;
        if (listener != null) widget.listener = listener;
        return widget;
    }

    @Override
    void start() {
        if (dramas.isEmpty()) {
            listener.onDPRequestFail(-1, "no video", new HashMap<>());
            return;
        }
        listener.onDPRequestStart(new HashMap<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < dramas.size(); i++) list.add(map(i));
        listener.onDPRequestSuccess(list);
        playNew();
    }

    @Override
    public int getCurrentDramaIndex() {
        return position;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (dramas.isEmpty()) return;
        position = Math.floorMod(index, dramas.size());
        listener.onDPPageChange(position);
        playNew();
    }

    @Override
    void reportPlay(boolean continued) {
        if (continued) listener.onDPVideoContinue(map(position));
        else listener.onDPVideoPlay(map(position));
    }

    @Override
    void reportPause() {
        listener.onDPVideoPause(map(position));
    }

    @Override
    void onFinished() {
        listener.onDPVideoCompletion(map(position));
        listener.onDPVideoOver(map(position));
        setCurrentDramaIndex(position + 1);
    }

    @Override
    String label() {
        return dramas.isEmpty() ? "" : drama().title + "\n" + drama().desc;
    }

    private Map<String, Object> map(int at) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", dramas.get(at).id);
        map.put("title", dramas.get(at).title);
        map.put("position", at);
        return map;
    }
}
