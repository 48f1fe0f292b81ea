/*
 * Checks how version tags split into version, project id and flavor, and which malformed tags are
 * rejected.
 */
package buildsrc.jira

import org.junit.Assert.*
import org.junit.Test

class JiraVersionTagTest {
    @Test
    fun parsesJiraVersionTags() {
        // The first four dot-separated parts form the version, "android.ci" is the project id, and
        // the rest is the flavor.
        val tag = JiraVersionTag("4.43.0.3.android.ci.vod")
        assertEquals(listOf("4.43.0.3", "android.ci", "vod"), listOf(tag.version, tag.projectId, tag.flavor))
        assertFalse(tag.includesAllFlavors())
        // The flavor "all" counts as every flavor, whatever its case.
        assertTrue(JiraVersionTag("1.2.3.4.android.all").includesAllFlavors())
        assertTrue(JiraVersionTag("1.2.3.4.android.ALL").includesAllFlavors())
        // A three-part version and a flavor containing a hyphen both throw, and the message names
        // the expected pattern.
        for (bad in listOf("4.43.0.android.vod", "4.43.0.3.android.vod-x")) {
            val error = assertThrows(IllegalStateException::class.java) { JiraVersionTag(bad) }
            assertTrue(error.message!!.contains("#.#.#.#.ANDROID(.CI)?.FLAVOR"))
        }
    }
}
