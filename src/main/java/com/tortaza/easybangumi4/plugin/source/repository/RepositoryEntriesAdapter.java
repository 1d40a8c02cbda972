package com.tortaza.easybangumi4.plugin.source.repository;

import kotlin.jvm.functions.Function1;

// Maps each entry string through the repository fetch lambda.
public final class RepositoryEntriesAdapter implements Function1<Object, Object> {
    @Override
    public final Object invoke(Object url) {
        // A non-String argument fails the cast and throws ClassCastException.
        return RepositoryController.toEntry((String) url);
    }
}
