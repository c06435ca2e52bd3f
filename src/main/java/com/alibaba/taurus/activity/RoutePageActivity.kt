/*
 * Gives route pages a shared layout: a scrolling vertical column titled from pageTitle, which each
 * subclass fills through fillPage using addText and addButton, in display order.
 */
package com.alibaba.taurus.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** A plain page of a route: its title, the values its caller passed, and its actions. */
abstract class RoutePageActivity : AppCompatActivity() {
    protected lateinit var content: LinearLayout

    protected abstract val pageTitle: Int

    protected abstract fun fillPage(extras: Bundle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        setTitle(pageTitle)
        // fillPage runs last, after content exists and the title is set. A launch without extras
        // passes an empty Bundle, so subclasses can read keys without a null check.
        fillPage(intent.extras ?: Bundle())
    }

    protected fun addText(text: CharSequence?): TextView = TextView(this).also {
        it.text = text
        content.addView(it)
    }

    protected fun addButton(text: Int, onClick: () -> Unit): Button = Button(this).also {
        it.setText(text)
        it.setOnClickListener { onClick() }
        content.addView(it)
    }
}
