package app.core

/**
 * Wraps a single AccountService so it can be passed as one object; it adds no behaviour of its own.
 * Public, not internal: the public DeepLinkViewModel takes it as a constructor property.
 */
class AccountServiceHolder(
    val accountService: AccountService
)
