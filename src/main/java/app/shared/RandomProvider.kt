package app.shared

import app.info.AppInitTask

/**
 * Singleton init task whose behaviour comes entirely from AppInitTask.
 */
object RandomProvider : AppInitTask()
