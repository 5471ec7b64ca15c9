/*
 * Wraps a NetConfig in a class with no behaviour of its own.
 */
package garririo

import netconfig.NetConfig

class StatConfigHolder(val config: NetConfig)
