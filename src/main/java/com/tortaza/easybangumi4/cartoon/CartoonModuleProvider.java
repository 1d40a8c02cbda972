/*
 * Holds back one dependency provider call on a captured InjectScope until invoke, choosing the
 * provider by variant. Numbers 0 to 19 reach the CartoonModule registration bodies, 20 reaches the
 * CaseModule one, and 21 to 23 reach the CloudSyncModule providers. Numbers from 24 upward reach
 * the DanmakuModule providers. The mapping depends only on position, so inserting or reordering a
 * case shifts the meaning of every later number that callers pass in.
 */
package com.tortaza.easybangumi4.cartoon;

import com.tortaza.easybangumi4.case_.CaseModule;
import com.tortaza.easybangumi4.cloudsync.CloudSyncModule;
import com.tortaza.easybangumi4.danmaku.DanmakuModule;
import com.tortaza.inject.api.InjectScope;

import yb.a_2;

public final class CartoonModuleProvider implements a_2 {

    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * This is the only state handed to a provider, and every branch passes it unchanged.
     */
    public final InjectScope scope;

    public CartoonModuleProvider(InjectScope scope, int variant) {
        this.variant = variant;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Variant n from 0 to 19 calls registerWith$lambda$n with the same n. For example,
                // variant 7 runs registerWith$lambda$7.
                return CartoonModule.registerWith$lambda$0(this.scope);
            case 1:
                return CartoonModule.registerWith$lambda$1(this.scope);
            case 2:
                return CartoonModule.registerWith$lambda$2(this.scope);
            case 3:
                return CartoonModule.registerWith$lambda$3(this.scope);
            case 4:
                return CartoonModule.registerWith$lambda$4(this.scope);
            case 5:
                return CartoonModule.registerWith$lambda$5(this.scope);
            case 6:
                return CartoonModule.registerWith$lambda$6(this.scope);
            case 7:
                return CartoonModule.registerWith$lambda$7(this.scope);
            case 8:
                return CartoonModule.registerWith$lambda$8(this.scope);
            case 9:
                return CartoonModule.registerWith$lambda$9(this.scope);
            case 10:
                return CartoonModule.registerWith$lambda$10(this.scope);
            case 11:
                return CartoonModule.registerWith$lambda$11(this.scope);
            case 12:
                return CartoonModule.registerWith$lambda$12(this.scope);
            case 13:
                return CartoonModule.registerWith$lambda$13(this.scope);
            case 14:
                return CartoonModule.registerWith$lambda$14(this.scope);
            case 15:
                return CartoonModule.registerWith$lambda$15(this.scope);
            case 16:
                return CartoonModule.registerWith$lambda$16(this.scope);
            case 17:
                return CartoonModule.registerWith$lambda$17(this.scope);
            case 18:
                return CartoonModule.registerWith$lambda$18(this.scope);
            case 19:
                return CartoonModule.registerWith$lambda$19(this.scope);
            case 20:
                return CaseModule.registerWith$lambda$0(this.scope);
            case 21:
                // Variants 21 to 23 call the cloud sync preferences, codec and manager providers
                // in that order. For example, variant 22 returns the result of
                // provideCloudSyncCodec.
                return CloudSyncModule.providePreferences(this.scope);
            case 22:
                return CloudSyncModule.provideCloudSyncCodec(this.scope);
            case 23:
                return CloudSyncModule.provideCloudSyncManager(this.scope);
            case 24:
                // Variants 24 to 28 call the danmaku preferences, display preferences, storage,
                // DanDanPlay source and inner source registry providers in that order.
                return DanmakuModule.provideDanmakuPreferences(this.scope);
            case 25:
                return DanmakuModule.provideDanmakuDisplayPreferences(this.scope);
            case 26:
                return DanmakuModule.provideDanmakuStorage(this.scope);
            case 27:
                return DanmakuModule.provideDanDanPlaySource(this.scope);
            case 28:
                return DanmakuModule.provideInnerDanmakuSourceRegistry(this.scope);
            // Variant 29 lands here, and so does any number outside 0 to 28, including negatives.
            // An out-of-range variant therefore calls provideDanmakuRepository instead of failing.
            default:
                return DanmakuModule.provideDanmakuRepository(this.scope);
        }
    }
}
