package de.lornevex.sdk.model.payloads.news

/**
 * A news article posted to the match day stream has the article's own shape.
 */
typealias News = de.lornevex.sdk.model.news.News

typealias Orientation = de.lornevex.sdk.model.news.Orientation
