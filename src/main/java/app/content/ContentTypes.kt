/*
 * String labels for tagging content as a movie, a sport or a show.
 */
package app.content

@Suppress("SpellCheckingInspection")
object ContentTypes
{
   const val CONTENT_MOVIE = "Movie"
   const val CONTENT_SPORT = "Sport"
   const val CONTENT_SHOW = "Show"
}
