package com.bytedance.sdk.dp;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The stand-in factory: widgets over the catalogue DPSdk.init read; answers on the main looper. */
class DPWidgetFactory implements IDPWidgetFactory {
    @Override
    public IDPWidget createDramaHome(DPWidgetDramaHomeParams params) {
        return DPDramaWidget.of(dramas(), params.listener, params.freeSet, params.lockSet);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        List<DPDrama> one = new ArrayList<>();
        one.add(params.drama);
        return DPDramaWidget.of(one, params.listener, 0, Integer.MAX_VALUE);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return DPDrawWidget.of(dramas(), params.listener);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return DPNewsWidget.of(dramas(), params.listener);
    }

    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        List<DPDrama> all = dramas();
        int from = Math.max(0, (page - 1) * count);
        answer(callback, all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (Long id : ids) {
            for (DPDrama drama : dramas()) if (drama.id == id) found.add(drama);
        }
        answer(callback, found);
    }

    private void answer(DramaCallback callback, List<DPDrama> dramas) {
        boolean ready = DPSdk.isInitSuccess();
        List<DPDrama> result = new ArrayList<>(dramas);
        DPSdk.MAIN.post(() -> {
            if (ready) callback.onSuccess(result);
            else callback.onError(-1, "DPSdk is not initialized");
        });
    }

    /** Fresh copies of the catalogue, so callers may change them. */
    static List<DPDrama> dramas() {
        List<DPDrama> dramas = new ArrayList<>();
        JSONArray catalogue = DPSdk.catalogue;
        for (int i = 0; catalogue != null && i < catalogue.length(); i++) {
            dramas.add(DPDrama.fromJson(catalogue.optJSONObject(i)));
        }
        return dramas;
    }
}
