// Stand-in for the platform's blackout policy DTOs: only the action content that Blackout reads.
package com.symerex.platform.core.dto

class BlackoutAction(var content: String? = null)

class TsBlackoutPolicy(var actions: BlackoutAction? = null)

class RangeBlackoutPolicy(var actions: BlackoutAction? = null)
