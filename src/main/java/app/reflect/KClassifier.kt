package app.reflect

/**
 * Represents a classifier, such as a class.
 */
interface KClassifier
