package app.core

/**
 * Holds the account service, whose latest account status the map's account poll reads
 * (DispatchingCallback case 24).
 */
public class AccountHolder3(val repository: AccountService2)
