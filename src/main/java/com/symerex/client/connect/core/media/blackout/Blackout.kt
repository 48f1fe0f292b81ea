/*
 * Turns a blackout policy's action string, or an error, into an immutable type-and-argument pair.
 * The public constructors feed the private classifier from either policy kind, or record a
 * Throwable as ERROR. The getters return the argument only for the matching type and throw
 * otherwise, so callers should check type first.
 */
package com.symerex.client.connect.core.media.blackout

import android.text.TextUtils
import com.symerex.platform.core.dto.RangeBlackoutPolicy
import com.symerex.platform.core.dto.TsBlackoutPolicy

class Blackout {

    val type: Type
    val argument: String

    /**
     * A null policy, actions or content all end up as NONE.
     */
    constructor(policy: TsBlackoutPolicy?) : this(policy?.actions?.content)
    constructor(policy: RangeBlackoutPolicy?) : this(policy?.actions?.content)
    constructor(throwable: Throwable) {
        type = Type.ERROR
        // A Throwable with no message gets an empty argument.
        argument = throwable.message ?: ""
    }

    companion object {
        const val BLACKOUT_WITH_IMAGE_CODE = "urn:scte:224:action:blackout"
    }

    private constructor(action: String?) {
        when {
            action == null || action.isEmpty() -> {
                type = Type.NONE
                argument = ""
            }
            // The URN code marks an image blackout that carries no URL, so the argument stays
            // empty.
            action == BLACKOUT_WITH_IMAGE_CODE -> {
                type = Type.IMAGE
                argument = ""
            }
            action.startsWith("http") -> {
                type = Type.IMAGE
                argument = action
            }
            !TextUtils.isEmpty(action) -> {
                type = Type.MEDIA
                argument = action
            }
            else -> {
                type = Type.NONE
                argument = ""
            }
        }
    }

    /**
     * Matching on both argument and type keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return argument == (other as Blackout).argument && type == other.type
    }

    fun getImageUrl(): String {
        if (type == Type.IMAGE) {
            return argument
        } else {
            throw IllegalStateException("Calling getImageUrl() on non-image type!")
        }
    }

    fun getMediaId(): String {
        if (type == Type.MEDIA) {
            return argument
        } else {
            throw IllegalStateException("Calling getMedia() on non-media type!")
        }
    }

    override fun hashCode(): Int {
        var result = argument.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    /**
     * ERROR counts as active, as do IMAGE and MEDIA.
     */
    val isActive: Boolean
        get() = type != Type.NONE

    override fun toString(): String {
        return "Blackout(type=$type, argument=$argument)"
    }


    enum class Type {
        MEDIA,
        IMAGE,
        TEXT,
        ERROR,
        NONE
    }

}
