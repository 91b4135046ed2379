package com.prirero.android.appscripts.custom.navigationaction

/** An app script's result that asks the app to run [events] (prirero functions: {"method", "params"}). */
fun <T> wrapAsMapOfEvents(events: List<T>): Map<String, List<T>> = mapOf("events" to events)

@JvmName("wrapListAsMapOfEvents")
fun <T> List<T>.wrapAsMapOfEvents(): Map<String, List<T>> = wrapAsMapOfEvents(this)
