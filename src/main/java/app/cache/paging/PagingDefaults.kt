package app.cache.paging

/**
 * Default offset used as start position to fetch dynamic data
 */
const val DEFAULT_OFFSET:Int = 0

/**
 * Default page length for fetching dynamic data
 */
const val DEFAULT_PAGE_LENGTH:Int = 100
