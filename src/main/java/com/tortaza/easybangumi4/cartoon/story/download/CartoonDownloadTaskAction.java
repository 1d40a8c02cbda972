/*
 * Wraps a start or finish call on the download task manager as a no-argument Kotlin function,
 * binding the manager and request at construction so the call runs only when invoke is called.
 */
package com.tortaza.easybangumi4.cartoon.story.download;

import com.tortaza.easybangumi4.cartoon.entity.CartoonDownloadReq;

import kotlin.jvm.functions.Function0;

public final class CartoonDownloadTaskAction implements Function0<Object> {
    public final int kind;
    public final CartoonDownloadTaskManager manager;
    public final CartoonDownloadReq req;

    public CartoonDownloadTaskAction(CartoonDownloadTaskManager manager, CartoonDownloadReq req, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.req = req;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CartoonDownloadTaskManager.startReq(this.manager, this.req);
            // Any kind other than 0 finishes the request rather than starting it.
            default:
                return CartoonDownloadTaskManager.finishReq(this.manager, this.req);
        }
    }
}
