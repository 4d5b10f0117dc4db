package com.bytedance.sdk.dp;

import java.util.List;

/** Stand-in for the content SDK's widget factory and catalogue requests. */
public interface IDPWidgetFactory {
    IDPWidget createDramaHome(DPWidgetDramaHomeParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    /** Pages through the catalogue: page 1 is its first count dramas. */
    void requestAllDrama(int page, int count, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    interface DramaCallback {
        void onError(int code, String message);

        void onSuccess(List<? extends DPDrama> dramas);
    }
}
