package app.core

/** The account domain's Moshi (Koin name "account_domain_moshi"). */
typealias AccountMoshi = com.squareup.moshi.Moshi
