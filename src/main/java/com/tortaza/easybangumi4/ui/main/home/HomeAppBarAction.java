package com.tortaza.easybangumi4.ui.main.home;

import functions.ComposeFunction0;

/**
 * Home top bar handlers: id 0 forwards to search, any other id to the menu handler.
 */
public final class HomeAppBarAction implements ComposeFunction0 {
    public final int classId;
    public final ComposeFunction0 callback;

    @Override
    public final Object invoke() {
        Object result;
        switch (this.classId) {
            case 0:
                result = HomeKt$HomeTopAppBar$2.onSearchClick(this.callback);
                break;
            default:
                result = HomeKt$HomeTopAppBar$3.onMenuClick(this.callback);
                break;
        }
        return result;
    }

    public HomeAppBarAction(int i, ComposeFunction0 composeFunction0) {
        this.classId = i;
        this.callback = composeFunction0;
    }
}
