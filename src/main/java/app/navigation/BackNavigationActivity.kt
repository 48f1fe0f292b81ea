package app.navigation

import android.app.Activity

/** An activity that a screen may leave by going back. */
open class BackNavigationActivity : Activity()
