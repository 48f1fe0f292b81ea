/*
 * String constants for the screen name argument key and an accessibility statement entry.
 */
package app.screens

const val SCREEN_NAME_ARGUMENT_KEY = "screen_name_argument_key"
const val SCREEN_ACCESSIBILITY_STATEMENT = "screen_accessibility_statement"
