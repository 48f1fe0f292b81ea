package com.symerex.client.connect.mobile.recordings.screens

/** Named here only for its log tag. */
class ManageRecordingsContainerFragment
