// Stand-in for com.tortaza.inject (the app's DI container, served by no registry): a module registers its
// factories into a scope.
package com.tortaza.inject.api

interface InjectModule {
    fun InjectScope.registerInjectables()

    fun registerWith(scope: InjectScope) {
        scope.registerInjectables()
    }
}
