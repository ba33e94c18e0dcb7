package app.viewmodel

/** Entry points the view-model factories read from the activity, fragment and view-model components. */
interface ActivityEntryPoint

interface FragmentEntryPoint

interface ViewModelMapEntryPoint
