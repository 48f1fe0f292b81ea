package com.symerex.client.connect.mobile.recordings

/** Named here only for its log tag. */
class SeriesRecordingsListActivity
