package unnamed

/** A language row of the language list: the same model the language manager applies. */
typealias LanguageItem = LanguageModel
