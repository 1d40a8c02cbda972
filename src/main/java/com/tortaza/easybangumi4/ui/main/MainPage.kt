/*
 * Defines a closed set of five main pages, each a singleton object that binds a distinct route
 * string to label, icon and content lambdas taken from `ComposableSingletons$MainKt`. Because the
 * class is sealed, a when over MainPage can cover home, star, history, source_manage and more
 * without an else branch.
 */
package com.tortaza.easybangumi4.ui.main


/**
 * tabLabel and content take two arguments and icon takes three, all typed Any?, so the compiler
 * does not check what callers pass in or get back.
 */
sealed class MainPage(
    val route: String,
    val tabLabel: (Any?, Any?) -> Any?,
    val icon: (Any?, Any?, Any?) -> Any?,
    val content: (Any?, Any?) -> Any?,
) {

    object HomePage : MainPage(
        "home",
        `ComposableSingletons$MainKt`.lambda_1,
        `ComposableSingletons$MainKt`.lambda_2,
        `ComposableSingletons$MainKt`.lambda_4,
    )

    object StarPage : MainPage(
        "star",
        `ComposableSingletons$MainKt`.lambda_5,
        `ComposableSingletons$MainKt`.lambda_6,
        `ComposableSingletons$MainKt`.lambda_8
    )

    object HistoryPage : MainPage(
        "history",
        `ComposableSingletons$MainKt`.lambda_9,
        `ComposableSingletons$MainKt`.lambda_10,
        `ComposableSingletons$MainKt`.lambda_11
    )

    object SourceManagePage : MainPage(
        "source_manage",
        `ComposableSingletons$MainKt`.lambda_12,
        `ComposableSingletons$MainKt`.lambda_13,
        `ComposableSingletons$MainKt`.lambda_14,
    )

    object MorePage : MainPage(
        "more",
        `ComposableSingletons$MainKt`.lambda_15,
        `ComposableSingletons$MainKt`.lambda_16,
        `ComposableSingletons$MainKt`.lambda_17
    )

}
