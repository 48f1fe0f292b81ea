package com.symerex.client.auth

import app.logging.LogProvider

class AuthController {
    /**
     * The auth classes reach the app's logger as AuthController.mobiLog.log.
     */
    object mobiLog {
        val log: LogProvider.Logger = LogProvider.log
    }
}
