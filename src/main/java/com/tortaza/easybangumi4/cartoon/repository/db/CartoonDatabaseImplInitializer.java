/*
 * Defers building one DAO of a CartoonDatabase_Impl until invoke runs, so an instance can be
 * stored as a Function0 and called later; kind, set in the constructor, names the factory.
 */
package com.tortaza.easybangumi4.cartoon.repository.db;

public final class CartoonDatabaseImplInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final CartoonDatabase_Impl impl;
    public final int kind;

    public CartoonDatabaseImplInitializer(CartoonDatabase_Impl cartoonDatabase_Impl, int i) {
        this.kind = i;
        this.impl = cartoonDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CartoonDatabase_Impl cartoonDatabase_Impl = this.impl;
        // Only 0, 1 and 2 are matched; every other kind, for example 3 or -1, builds the DAO from
        // createOtherDao.
        switch (i) {
            case 0:
                return CartoonDatabase_Impl.createCartoonInfoDao(cartoonDatabase_Impl);
            case 1:
                return CartoonDatabase_Impl.createCartoonTagDao(cartoonDatabase_Impl);
            case 2:
                return CartoonDatabase_Impl.createSearchHistoryDao(cartoonDatabase_Impl);
            default:
                return CartoonDatabase_Impl.createOtherDao(cartoonDatabase_Impl);
        }
    }
}
