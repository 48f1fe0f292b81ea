package app.client.mobile.core.ui.home

import app.tv.client.core.ui.module.ModuleItemAdapter

/**
 * Names the presenter that creates and binds a module's item holders.
 */
class PresenterSelector(val presenter: ModuleItemAdapter<*, *>)
