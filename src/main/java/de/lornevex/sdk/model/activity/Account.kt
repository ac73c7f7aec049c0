package de.lornevex.sdk.model.activity

/**
 * An activity's social media account has the shape of the news stream's account.
 */
typealias Account = de.lornevex.sdk.model.newsstream.targets.instagram.Account
