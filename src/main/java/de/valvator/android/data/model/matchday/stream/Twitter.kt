/*
 * Carries an embedded tweet in a match day stream: the shared activity fields, the posting
 * account, the tweet's own time, its text, media links and a link to the tweet. Unlike the shots
 * entry, it implements only MatchDayActivity. Equality, hashing and text output are hand-written
 * over all thirteen properties, including the private video link.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class Twitter(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val accountName: String,
    val accountImageUrl: String,
    val accountHandle: String,
    val tweetPublishedAt: Instant,
    val textBody: String,
    val imageUrl: String,
    private val videoUrl: String,
    val tweetUrl: String
) : MatchDayActivity {
    /**
     * Two tweets match only when every property agrees, so a changed comment or image link makes
     * an otherwise identical item unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Twitter) return false

        if (id != other.id) return false
        if (publishedAt != other.publishedAt) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false
        if (comment != other.comment) return false
        if (accountName != other.accountName) return false
        if (accountImageUrl != other.accountImageUrl) return false
        if (accountHandle != other.accountHandle) return false
        if (tweetPublishedAt != other.tweetPublishedAt) return false
        if (textBody != other.textBody) return false
        if (imageUrl != other.imageUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (tweetUrl != other.tweetUrl) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold as the shots entry; the two nullable time fields add 0 when
     * null, and the hidden video link still counts.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + (minutesElapsed ?: 0)
        result = 31 * result + (injuryTimeElapsed ?: 0)
        result = 31 * result + comment.hashCode()
        result = 31 * result + accountName.hashCode()
        result = 31 * result + accountImageUrl.hashCode()
        result = 31 * result + accountHandle.hashCode()
        result = 31 * result + tweetPublishedAt.hashCode()
        result = 31 * result + textBody.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + videoUrl.hashCode()
        result = 31 * result + tweetUrl.hashCode()
        return result
    }

    /**
     * The private video link cannot be read from outside, yet it still appears in this text.
     */
    override fun toString(): String {
        return "Twitter(id=$id, publishedAt=$publishedAt, minutesElapsed=$minutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, comment=$comment, accountName=$accountName, accountImageUrl=$accountImageUrl, accountHandle=$accountHandle, tweetPublishedAt=$tweetPublishedAt, textBody=$textBody, imageUrl=$imageUrl, videoUrl=$videoUrl, tweetUrl=$tweetUrl)"
    }
}
