package com.alibaba.taurus.activity

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import unnamed.LanguageAdapter
import unnamed.LanguageManager

/** The language selection page: the app's languages; a confirmed choice is kept for the next start. */
class LanguageSettingActivity : Activity() {
    lateinit var list: RecyclerView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter(this, LanguageManager.currentItem) { LanguageManager.setLanguage(it.id) }
            .apply { setData(LanguageManager.languageItems()) }
        setContentView(list)
    }
}
