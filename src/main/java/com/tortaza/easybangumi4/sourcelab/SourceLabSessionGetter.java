package com.tortaza.easybangumi4.sourcelab;

// No-argument lambda bound to a verification session; kind selects the action.
public final class SourceLabSessionGetter implements kotlin.jvm.functions.Function0<Object> {
    public final SourceLabVerificationHost.Session session;
    public final int kind;

    public SourceLabSessionGetter(SourceLabVerificationHost.Session session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 select the first two actions; every other value runs answerCancelled on the
        // same session.
        return switch (kind) {
            case 0 -> SourceLabVerificationHost.Session.answerCompleted(session);
            case 1 -> SourceLabVerificationHost.Session.answerSkipped(session);
            default -> SourceLabVerificationHost.Session.answerCancelled(session);
        };
    }
}
