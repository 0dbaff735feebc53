/*
 * Holds four fixed lists for one registry; each mapper and fetcher is paired with a Class.
 */
package app.core

class ComponentRegistry private constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Mapper<out Any, *>, Class<out Any>>>,
    val fetchers: List<Pair<SearchResultSource<out Any>, Class<out Any>>>,
    val decoders: List<PaymentHandler>
) {
    /**
     * The primary constructor is private, so code outside the class builds an instance only here,
     * with all four lists empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())
}
