package clean.ui.view

/**
 * A screen driven by a presenter: the presenter calls back the view's response methods.
 */
interface PresentationView
