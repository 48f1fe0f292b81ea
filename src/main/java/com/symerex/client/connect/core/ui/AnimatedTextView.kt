/*
 * A TextView whose selected state can be vetoed: setSelected passes the framework selected and
 * selectable together, so a non-selectable view never shows as selected. setCustomColor builds a
 * colour state list from three colour resources.
 */
package com.symerex.client.connect.core.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView with its own colours for the normal, focused/selected and disabled states, which may
 * be kept from showing as selected.
 */
open class AnimatedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    private var selectable = true

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        // Clears a selection that is already shown, because the override only filters later calls.
        if (!selectable) isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected && selectable)
    }

    /** Takes colour resource ids. */
    fun setCustomColor(normalColor: Int, focusedColor: Int, disabledColor: Int) {
        // ColorStateList takes the first row that matches. So disabled wins over focused, focused
        // over selected, and the empty row catches every other state.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf())
        val colors = intArrayOf(disabledColor, focusedColor, focusedColor, normalColor)
        setTextColor(ColorStateList(states, colors.map { context.getColor(it) }.toIntArray()))
    }
}
