package com.tortaza.easybangumi4.plugin.source.utils.network;

// No-argument lambda that produces one of OkhttpHelperImpl's values, selected by kind.
public final class OkhttpHelperGetter implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final OkhttpHelperImpl helper;

    /**
     * Argument order is helper first, then kind.
     */
    public OkhttpHelperGetter(OkhttpHelperImpl helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 map to the first six factories; any other value, negative ones included,
        // falls through to createSeventhValue.
        return switch (kind) {
            case 0 -> OkhttpHelperImpl.createFirstValue(helper);
            case 1 -> OkhttpHelperImpl.createSecondValue(helper);
            case 2 -> OkhttpHelperImpl.createThirdValue(helper);
            case 3 -> OkhttpHelperImpl.createFourthValue(helper);
            case 4 -> OkhttpHelperImpl.createFifthValue(helper);
            case 5 -> OkhttpHelperImpl.createSixthValue(helper);
            default -> OkhttpHelperImpl.createSeventhValue(helper);
        };
    }
}
