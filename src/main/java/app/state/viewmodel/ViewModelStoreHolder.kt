package app.state.viewmodel

import androidx.lifecycle.ViewModelStore

// 全局共享的 ViewModelStore，首次访问时创建
val store: ViewModelStore by lazy { ViewModelStore() }
