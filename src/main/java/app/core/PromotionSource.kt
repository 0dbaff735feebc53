package app.core

/**
 * The promotion service as [PromotionRepository] reaches it: its calls go through the
 * [NetworkAware] helpers.
 */
interface PromotionSource : NetworkAware
