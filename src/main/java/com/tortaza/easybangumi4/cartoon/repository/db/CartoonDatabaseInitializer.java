/*
 * Postpones a call to one of a CartoonDatabase's DAO accessors behind a Function0, with kind
 * picking the accessor and database passed to it as the only argument.
 */
package com.tortaza.easybangumi4.cartoon.repository.db;

public final class CartoonDatabaseInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final CartoonDatabase database;
    public final int kind;

    public CartoonDatabaseInitializer(CartoonDatabase cartoonDatabase, int i) {
        this.kind = i;
        this.database = cartoonDatabase;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CartoonDatabase cartoonDatabase = this.database;
        // Kinds 0 to 2 are matched explicitly; all others, including 3 and negatives, go to
        // otherDaoLazy.
        switch (i) {
            case 0:
                return CartoonDatabase.cartoonInfoDaoLazy(cartoonDatabase);
            case 1:
                return CartoonDatabase.cartoonTagDaoLazy(cartoonDatabase);
            case 2:
                return CartoonDatabase.searchHistoryDaoLazy(cartoonDatabase);
            default:
                return CartoonDatabase.otherDaoLazy(cartoonDatabase);
        }
    }
}
