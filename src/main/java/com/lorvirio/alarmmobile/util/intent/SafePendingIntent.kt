package com.lorvirio.alarmmobile.util.intent

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Wrapper to ensure that the [PendingIntent.FLAG_IMMUTABLE] or [PendingIntent.FLAG_MUTABLE]
 * flag is set for a [PendingIntent].
 */
class SafePendingIntent {
    companion object {
        /**
         * The default flags cancel any matching pending intent and create an immutable
         * replacement.
         */
        @JvmStatic
        @JvmOverloads
        fun getActivity(
            context: Context?,
            requestCode: Int,
            intent: Intent?,
            flags: Int = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ): PendingIntent {
            return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                getSafeFlags(flags),
            )
        }

        @JvmStatic
        @JvmOverloads
        fun getService(
            context: Context?,
            requestCode: Int,
            intent: Intent,
            flags: Int = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ): PendingIntent {
            return PendingIntent.getService(
                context,
                requestCode,
                intent,
                getSafeFlags(flags),
            )
        }

        /**
         * Has no default flags, but the caller's flags still pass through getSafeFlags.
         */
        @JvmStatic
        fun getBroadcast(
            context: Context,
            requestCode: Int,
            intent: Intent,
            flags: Int
        ): PendingIntent {
            return PendingIntent.getBroadcast(context, requestCode, intent, getSafeFlags(flags))
        }

        /**
         * Add [PendingIntent.FLAG_IMMUTABLE] unless a mutability flag is already present.
         */
        private fun getSafeFlags(flags: Int): Int {
            // Either mutability flag counts as an explicit choice, so a MUTABLE-only value is
            // kept mutable on every version.
            val safeFlag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_MUTABLE
            // For example, FLAG_UPDATE_CURRENT alone becomes FLAG_UPDATE_CURRENT or
            // FLAG_IMMUTABLE. A flags value that already has a recognised mutability flag is
            // returned unchanged.
            return if ((flags and safeFlag) == 0) {
                flags or PendingIntent.FLAG_IMMUTABLE
            } else {
                flags
            }
        }
    }
}
