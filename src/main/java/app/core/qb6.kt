package app.core

/**
 * The dialog state source's obfuscated library name: a LiveData its owner posts to from Rx
 * threads (`m`, postValue) and sets from a main-thread coroutine (`l`, setValue), as `l54` is.
 */
typealias qb6<T> = androidx.lifecycle.MutableLiveData<T>
