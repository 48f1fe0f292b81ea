/*
 * Parses a Jira version tag such as 4.43.0.3.android.ci.vod into version, project and flavor,
 * throwing during construction when the whole string does not match.
 */
package buildsrc.jira

class JiraVersionTag(private val jiraTag: String) {
    // ie 4.43.0.3 in 4.43.0.3.android.ci.vod
    val version: String
    // ie android.ci in 4.43.0.3.android.ci.vod
    val projectId: String

    // ie vod in 4.4.0.0.android.ci.vod
    val flavor: String

    init {
        val matcher = JIRA_VERSION_REGEX.matchEntire(jiraTag)
        // matchEntire requires the full tag to match, so text beyond the flavor makes this throw
        // IllegalStateException.
        checkNotNull(matcher) { "Invalid Jira Version $jiraTag. Should be of format:  #.#.#.#.ANDROID(.CI)?.FLAVOR" }

        version = matcher.groupValues[1]
        projectId = matcher.groupValues[2]
        flavor = matcher.groupValues[3]
    }

    fun includesAllFlavors(): Boolean {
        // True only when the flavor reads "all" in any letter case, such as ALL or All.
        return ALL_FLAVORS.equals(flavor, ignoreCase = true)
    }

    fun log() {
        println("JiraVersionTag: $jiraTag version: $version projectId: $projectId flavor: $flavor")
    }
}
