package app.home2

/** What a fragment component offers HomeMenuFragment (its IdentifyConfig, through the singleton). */
interface HomeMenuFragmentInjector
