/*
 * Holds ad-watch progress as two counts, 0 when absent.
 */
package com.net.httpworker.entity.ad

/**
 * Progress of a watch-ads reward: counts ads watched of total_counts needed.
 */
class ViewConfig {
    var counts: Int = 0
    var total_counts: Int = 0
}
