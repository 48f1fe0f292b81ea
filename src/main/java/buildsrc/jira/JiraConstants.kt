package buildsrc.jira

const val DOT_ANDROID_DOT = ".android."
const val DOT_ANDROID_DOT_CI_DOT = ".android.ci."

// four dot-separated numbers, the project and the flavor. ie matches 1.2.3.4.android.ci.vod
val JIRA_VERSION_REGEX = "(\\d+(?:\\.\\d+){3})\\.(android(?:\\.ci)?)\\.(\\w+)"
.toRegex()

const val ANDROID_PROJECT = "ANDROID"
const val CI_PROJECT = "CI"

/**
 * Compared ignoring case, so tags ending in All or ALL also match.
 */
val ALL_FLAVORS = "all"
