// Stand-in for com.tortaza.inject (the app's DI container, served by no registry): the app-wide scope.
package com.tortaza.inject.core

import com.tortaza.inject.api.DefaultInjectRegistry
import com.tortaza.inject.api.InjectScope

object Inject : InjectScope(DefaultInjectRegistry())

val inject: InjectScope
    @JvmName("injectScope") get() = Inject

fun getInject(): InjectScope = Inject
