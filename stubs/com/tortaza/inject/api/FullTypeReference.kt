// Stand-in for com.tortaza.inject (the app's DI container, served by no registry): a type token.
// A subclass (named or anonymous) keeps its type argument in the generic superclass, which `type` reads.
package com.tortaza.inject.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class FullTypeReference<T> protected constructor() {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}

inline fun <reified T> fullType(): FullTypeReference<T> = object : FullTypeReference<T>() {}
