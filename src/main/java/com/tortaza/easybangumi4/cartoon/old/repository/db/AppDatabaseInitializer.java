/*
 * Wraps one of four DAO accessors of an AppDatabase as a Function0, so the call is postponed until
 * invoke runs; kind, set once in the constructor, decides which accessor it is.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db;

public final class AppDatabaseInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final AppDatabase database;
    public final int kind;

    public AppDatabaseInitializer(AppDatabase appDatabase, int i) {
        this.kind = i;
        this.database = appDatabase;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AppDatabase appDatabase = this.database;
        // Any kind other than 0, 1 or 2 ends in cartoonTagDaoLazy, so kind 3 and out-of-range
        // values behave alike.
        switch (i) {
            case 0:
                return AppDatabase.searchHistoryDaoLazy(appDatabase);
            case 1:
                return AppDatabase.cartoonStarDaoLazy(appDatabase);
            case 2:
                return AppDatabase.cartoonHistoryDaoLazy(appDatabase);
            default:
                return AppDatabase.cartoonTagDaoLazy(appDatabase);
        }
    }
}
