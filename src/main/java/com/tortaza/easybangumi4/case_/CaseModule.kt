/*
 * Registers SourceStateCase with the injector as a singleton, built through provideSourceStateCase
 * from the SourceController that the scope resolves.
 */
package com.tortaza.easybangumi4.case_

import com.tortaza.inject.api.InjectModule
import com.tortaza.inject.api.InjectScope

/** The cases screens use: the source state. */
class CaseModule : InjectModule {

    override fun InjectScope.registerInjectables() {
        addSingletonFactory<SourceStateCase> { provideSourceStateCase(this) }
    }

    companion object {
        @JvmStatic
        fun provideSourceStateCase(scope: InjectScope): SourceStateCase = SourceStateCase(scope.get())
    }
}
