package com.bytedance.sdk.dp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in drama player (drama home and drama detail): plays the dramas' episodes in turn. An
 * episode past freeSet, within the lockSet after it, asks isNeedBlock; a blocked episode waits
 * for the reward the app reports through showAdIfNeeded's callback.
 */
public class DPDramaWidget extends DPPlayerWidget {
    private IDPDramaListener listener = new IDPDramaListener() {
    };
    private int freeSet;
    private int lockSet;
    private int index;
    private boolean blocked;

    static DPDramaWidget of(List<DPDrama> dramas, IDPDramaListener listener, int freeSet, int lockSet) {
        DPDramaWidget widget = new DPDramaWidget();
        widget.dramas = dramas;
        if (listener != null) widget.listener = listener;
        widget.freeSet = freeSet;
        widget.lockSet = lockSet;
        return widget;
    }

    @Override
    void start() {
        if (dramas.isEmpty()) {
            listener.onDPRequestFail(-1, "no drama", new HashMap<>());
            return;
        }
        listener.onDPRequestStart(new HashMap<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (DPDrama drama : dramas) list.add(map(drama, drama.current));
        listener.onDPRequestSuccess(list);
        go(Math.max(1, drama().current));
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (!dramas.isEmpty()) go(Math.max(1, Math.min(index, drama().total)));
    }

    private void go(int episode) {
        index = episode;
        listener.onDPPageChange(episode, map(drama(), episode));
        if (episode > freeSet && episode - freeSet <= lockSet && listener.isNeedBlock(drama(), episode, map(drama(), episode))) {
            blocked = true;
            hold();
            listener.showAdIfNeeded(drama(), () -> {
                if (blocked && index == episode) {
                    blocked = false;
                    playNew();
                }
            }, map(drama(), episode));
        } else {
            blocked = false;
            playNew();
        }
    }

    @Override
    void reportPlay(boolean continued) {
        if (continued) listener.onDPVideoContinue(map(drama(), index));
        else listener.onDPVideoPlay(map(drama(), index));
    }

    @Override
    void reportPause() {
        listener.onDPVideoPause(map(drama(), index));
    }

    @Override
    void onFinished() {
        listener.onDPVideoCompletion(map(drama(), index));
        listener.onDPVideoOver(map(drama(), index));
        if (index < drama().total) {
            go(index + 1);
        } else if (position + 1 < dramas.size()) {
            position++;
            go(1);
        }
    }

    @Override
    String label() {
        if (dramas.isEmpty()) return "";
        DPDrama drama = drama();
        return "《" + drama.title + "》第" + (index > 0 ? index : drama.current) + "集 / 共" + drama.total + "集" + (blocked ? "\n待解锁" : "");
    }

    private static Map<String, Object> map(DPDrama drama, int episode) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("title", drama.title);
        map.put("index", episode);
        map.put("total", drama.total);
        return map;
    }
}
