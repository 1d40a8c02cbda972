/*
 * Defers creation of one DAO of an AppDatabase_Impl until invoke is called, so the object can be
 * stored as a Function0 and run later; kind, fixed in the constructor, decides which factory runs.
 */
package com.tortaza.easybangumi4.cartoon.old.repository.db;

public final class AppDatabaseImplInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final AppDatabase_Impl impl;
    public final int kind;

    public AppDatabaseImplInitializer(AppDatabase_Impl appDatabase_Impl, int i) {
        this.kind = i;
        this.impl = appDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AppDatabase_Impl appDatabase_Impl = this.impl;
        // Kinds 0 to 2 pick a named factory, and every other value, such as 3 or -1, falls through
        // to createCartoonTagDao.
        switch (i) {
            case 0:
                return AppDatabase_Impl.createSearchHistoryDao(appDatabase_Impl);
            case 1:
                return AppDatabase_Impl.createCartoonStarDao(appDatabase_Impl);
            case 2:
                return AppDatabase_Impl.createCartoonHistoryDao(appDatabase_Impl);
            default:
                return AppDatabase_Impl.createCartoonTagDao(appDatabase_Impl);
        }
    }
}
