/*
 * An image reference by type and URL, both blank by default.
 */
package com.symerex.client.rest.data

class ImageData(var type: String = "", var url: String = "")
