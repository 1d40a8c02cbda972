/*
 * Routes one argument to one of five static mappers, chosen by the kind fixed at construction, and
 * casts the argument to the type that mapper takes. Kinds 0 to 3 each pick one mapper; any other
 * value, negatives included, uses mapLineAttempt.
 */
package com.tortaza.easybangumi4.sourcelab;

import yb.l_2;

// One-argument lambda shared by the source lab; kind selects the target body.
public final class LabResultMapper implements l_2 {
    public final int kind;

    public LabResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return switch (kind) {
            case 0 -> LabRun.mapResultPrimary((LabSourceResult) value);
            case 1 -> LabRun.mapResultSecondary((LabSourceResult) value);
            case 2 -> SourceLabPlayProbe$probe$3$listener$1.onThrowable((Throwable) value);
            case 3 -> SourceLabRunner.mapSearchAttempt((LabSearchAttempt) value);
            default -> SourceLabRunner.mapLineAttempt((LabLineAttempt) value);
        };
    }
}
