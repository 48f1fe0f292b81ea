package com.symerex.client.connect.core.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/**
 * The app's button; its label is set from the bound item.
 */
class LocalizedButton(context: Context, attrs: AttributeSet?) : Button(context, attrs)
