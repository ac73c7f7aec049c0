package de.lornevex.sdk.model.newsstream.targets

/** What a news stream item points at: a news article, a video or a social media post. */
interface NewsStreamTarget
